/*
 * Describes one action plan as both a Room row and a Gson JSON object. Each field maps to a table
 * column and, through its SerializedName, to the key used in the JSON payload. The plan links to
 * its inspection only through inspectionId, and its photo's columns are flattened into the same
 * row. Getters and setters are plain field access with no checks.
 */
package cylator.cp.pe.com.data.entity;

import android.arch.persistence.room.Embedded;
import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;
import android.support.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

@Entity
public class ActionPlanEntity {
    /**
     * Room requires this non-null primary key, so each plan needs its id set before insert; Gson
     * reads and writes it as txtIdDispositivoPlanAccion.
     */
    @SerializedName("txtIdDispositivoPlanAccion")
    @PrimaryKey
    @NonNull
    private String localId;
    /**
     * Without a SerializedName, Gson uses the field name itself as the key; Room does not check
     * that it matches an existing inspection.
     */
    private String inspectionId;
    @SerializedName("txtQue")
    private String what;
    @SerializedName("dteCuando")
    private String when;
    @SerializedName("txtQuien")
    private String who;
    /**
     * Embedded adds the FileEntity's fields as extra columns of this table, so a null photo stores
     * nulls in all of them; ManagerialInspectionEntity.hasImagesToSend tests this field for null.
     */
    @Embedded
    private FileEntity photo;
    @SerializedName(value = "txtProblema")
    private String problem;
    @SerializedName("sltNivelRiesgo")
    private int riskId;
    @SerializedName("txtDonde")
    private String where;//where
    @SerializedName("sltCausa")
    private int causeId;
    private String whoFullname;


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

    public String getWho() {
        return who;
    }

    public void setWho(String who) {
        this.who = who;
    }

    public FileEntity getPhoto() {
        return photo;
    }

    public void setPhoto(FileEntity photo) {
        this.photo = photo;
    }

    public String getWhoFullname() {
        return whoFullname;
    }

    public void setWhoFullname(String whoFullname) {
        this.whoFullname = whoFullname;
    }
}
