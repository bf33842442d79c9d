/*
 * Holds one action plan entry: what, when, where and who, a problem text, cause and risk ids, and
 * an optional photo. Each new instance gets its own local id from the constructor. The
 * inspectionId field links the plan to an inspection, the same kind of id passed to
 * getActionPlanListFromLocal.
 */
package cylator.cp.pe.com.domain.model;

import java.io.Serializable;

import cylator.cp.pe.com.domain.ObjectUtils;

public class ActionPlanModel implements Serializable{
    /**
     * Prefix of every generated local id. Ids take the form ACPL-<code>, where the code comes from
     * ObjectUtils.createUniqueCodeString.
     */
    public static final String PREFIX_ID = "ACPL";

    private String localId;
    private String what;
    private String when;
    private String where;
    private String who;
    private String whoFullname;
    private String inspectionId;
    private FileModel photo;
    /**
     * Plain ints, so an unset cause or risk reads as 0 rather than null.
     */
    private int causeId;
    private int riskId;
    private String problem;

    public ActionPlanModel(){
        // Built as prefix, dash, then a generated code. setLocalId can later overwrite this value
        // with any string.
        localId = PREFIX_ID + "-" + ObjectUtils.createUniqueCodeString();
    }

    public String getProblem() {
        return problem;
    }

    public void setProblem(String problem) {
        this.problem = problem;
    }

    public String getWhere() {
        return where;
    }

    public void setWhere(String where) {
        this.where = where;
    }

    public int getRiskId() {
        return riskId;
    }

    public void setRiskId(int riskId) {
        this.riskId = riskId;
    }

    public int getCauseId() {
        return causeId;
    }

    public void setCauseId(int causeId) {
        this.causeId = causeId;
    }

    public String getWhat() {
        return what;
    }

    public void setWhat(String what) {
        this.what = what;
    }

    public String getWhen() {
        return when;
    }

    public void setWhen(String when) {
        this.when = when;
    }

    public String getLocalId() {
        return localId;
    }

    public void setLocalId(String localId) {
        this.localId = localId;
    }

    public String getInspectionId() {
        return inspectionId;
    }

    public void setInspectionId(String inspectionId) {
        this.inspectionId = inspectionId;
    }

    public String getWho() {
        return who;
    }

    public void setWho(String who) {
        this.who = who;
    }

    public FileModel getPhoto() {
        return photo;
    }

    public void setPhoto(FileModel photo) {
        this.photo = photo;
    }

    public String getWhoFullname() {
        return whoFullname;
    }

    public void setWhoFullname(String whoFullname) {
        this.whoFullname = whoFullname;
    }
}
