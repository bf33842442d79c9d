/*
 * Holds one observation report as a Room row and as a Gson-serialized JSON object, with its
 * answered questions kept in a list that ReportQuestionConverter turns into a single column. Two
 * derived methods read that list: getSpecicationsCIJsonObject collects observations of questions
 * whose answer matches ANSWER_RESULT_INSECURE, and getSpecificationsCiObservationsString builds a
 * comma-joined summary string. Both methods share the question objects. The string method rewrites
 * the ids of title questions first, so calling it changes the keys the JSON method produces on
 * later calls. The unit, area, guard and turn fields and the two CI result fields carry no
 * @SerializedName.
 */
package cylator.cp.pe.com.data.entity;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;
import android.arch.persistence.room.TypeConverters;

import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import cylator.cp.pe.com.data.database.ReportQuestionConverter;
import cylator.cp.pe.com.domain.model.ReportQuestionModel;

@Entity
public class ReportOtoEntity {


    /**
     * Room treats an id of 0 as unset and assigns the next key on insert, so new reports should
     * leave it at 0.
     */
    @PrimaryKey(autoGenerate = true)
    @SerializedName("id")
    private int id;

    @SerializedName("code")
    private String code;

    @SerializedName("reporter")
    private String reporter;

    @SerializedName("date_register")
    private String dateRegister;

    @SerializedName("hour_register")
    private String hourRegister;

    @SerializedName("sub_process")
    private String subProcess;

    @SerializedName("work_observer")
    private String workObserver;

    @SerializedName("sector_zone")
    private String sectorZone;

    @SerializedName("questionary")
    private String questionary;

    @SerializedName("observers")
    private String observers;

    @SerializedName("aspect")
    private String aspect;

    /**
     * Room cannot store a list column directly; the converter decides how the list is written to
     * and read from one column.
     */
    @SerializedName("questions")
    @TypeConverters(ReportQuestionConverter.class)
    private ArrayList<ReportQuestionEntity> questions;

    @SerializedName("photo")
    private String photo;

    @SerializedName("state")
    private String state;

    @SerializedName("date_device")
    private String dateDevice;

    @SerializedName("type")
    private String type;

    @SerializedName("type_oto")
    private int typeOto;

    private String unitId;
    private String unitName;
    private String areaId;
    private String areaName;
    private String areaCenterId;
    private String unitCenterId;
    private String guardId;
    private String guardName;
    private String turnId;
    private String turnName;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getReporter() {
        return reporter;
    }

    public void setReporter(String reporter) {
        this.reporter = reporter;
    }

    public String getDateRegister() {
        return dateRegister;
    }

    public void setDateRegister(String dateRegister) {
        this.dateRegister = dateRegister;
    }

    public String getHourRegister() {
        return hourRegister;
    }

    public void setHourRegister(String hourRegister) {
        this.hourRegister = hourRegister;
    }

    public String getSubProcess() {
        return subProcess;
    }

    public void setSubProcess(String subProcess) {
        this.subProcess = subProcess;
    }

    public String getWorkObserver() {
        return workObserver;
    }

    public void setWorkObserver(String workObserver) {
        this.workObserver = workObserver;
    }

    public String getSectorZone() {
        return sectorZone;
    }

    public void setSectorZone(String sectorZone) {
        this.sectorZone = sectorZone;
    }

    public String getQuestionary() {
        return questionary;
    }

    public void setQuestionary(String questionary) {
        this.questionary = questionary;
    }

    public String getObservers() {
        return observers;
    }

    public void setObservers(String observers) {
        this.observers = observers;
    }

    public String getAspect() {
        return aspect;
    }

    public void setAspect(String aspect) {
        this.aspect = aspect;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getDateDevice() {
        return dateDevice;
    }

    public void setDateDevice(String dateDevice) {
        this.dateDevice = dateDevice;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getTypeOto() {
        return typeOto;
    }

    public void setTypeOto(int typeOto) {
        this.typeOto = typeOto;
    }

    public String getUnitId() {
        return unitId;
    }

    public void setUnitId(String unitId) {
        this.unitId = unitId;
    }

    public String getUnitName() {
        return unitName;
    }

    public void setUnitName(String unitName) {
        this.unitName = unitName;
    }

    public String getAreaId() {
        return areaId;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public String getAreaCenterId() {
        return areaCenterId;
    }

    public void setAreaCenterId(String areaCenterId) {
        this.areaCenterId = areaCenterId;
    }

    public String getUnitCenterId() {
        return unitCenterId;
    }

    public void setUnitCenterId(String unitCenterId) {
        this.unitCenterId = unitCenterId;
    }

    public String getGuardId() {
        return guardId;
    }

    public void setGuardId(String guardId) {
        this.guardId = guardId;
    }

    public String getGuardName() {
        return guardName;
    }

    public void setGuardName(String guardName) {
        this.guardName = guardName;
    }

    public String getTurnId() {
        return turnId;
    }

    public void setTurnId(String turnId) {
        this.turnId = turnId;
    }

    public String getTurnName() {
        return turnName;
    }

    public void setTurnName(String turnName) {
        this.turnName = turnName;
    }

    public ArrayList<ReportQuestionEntity> getQuestions() {
        return questions;
    }

    public void setQuestions(ArrayList<ReportQuestionEntity> questions) {
        this.questions = questions;
    }


    /**
     * Returns an empty object when questions is null or no answer matches. Every question's answer
     * must be non-null, since contentEquals is called on it. When two matching questions share an
     * id, addProperty keeps only the later observation.
     */
    public JsonObject getSpecicationsCIJsonObject() {
        JsonObject jsonObject = new JsonObject();
        if (questions != null) {
            for (int i = 0; i < questions.size(); i++) {
                if (questions.get(i).getAnswer().contentEquals(ReportQuestionModel.ANSWER_RESULT_INSECURE)) {
                    jsonObject.addProperty(questions.get(i).getId(), questions.get(i).getObservation());
                }
            }
        }
        return jsonObject;
    }

    /**
     * Works in two passes over the same list, and it changes the data it reads. The first pass
     * gives title questions the ids "1", "2", … in list order. The second pass then uses those new
     * ids as prefixes.
     */
    public String getSpecificationsCiObservationsString() {
        //Editar Id
        int titleCounter = 1;
        if (questions != null) {
            for (int i = 0; i < questions.size(); i++) {
                // Renumbering overwrites the ids stored on the shared question objects, not on a
                // copy.
                if (questions.get(i).getType() == ReportQuestionModel.TYPE_TITLE_GENERAL) {
                    questions.get(i).setId(String.valueOf(titleCounter));
                    titleCounter++;
                }
            }
        }

        // cumuString holds the id of the most recent title seen. It stays empty for matching
        // questions that come before any title.
        String cumuString = "", resString = "";
        if (questions != null) {
            for (int i = 0; i < questions.size(); i++) {
                if (questions.get(i).getType() == ReportQuestionModel.TYPE_TITLE_GENERAL) {
                    cumuString = questions.get(i).getId();
                }
                // A title whose own answer matches is also included, with its own id as the
                // prefix.
                if (questions.get(i).getAnswer().contentEquals(ReportQuestionModel.ANSWER_RESULT_INSECURE)) {
                    // Takes only the first character of the question id, so every id must be
                    // non-empty. For example, after title "2" a question with id "5.1" and
                    // observation "Loose cable" gives "2 5:Loose cable".
                    String itemRes = cumuString + " " + questions.get(i).getId().substring(0, 1) + ":" + questions.get(i).getObservation();
                    // The first item goes in with no leading comma, so the result looks like "1
                    // 3:a,2 5:b". When nothing matches, the result is an empty string.
                    if (resString.length() == 0) {
                        resString = itemRes;
                    } else {
                        resString += "," + itemRes;
                    }
                }
            }
        }
        return resString;
    }


    //Especificacion CI
    private String observationSpecificationCIResult;
    /**
     * Neither CI result field is computed in this class; each holds only what its setter was
     * given.
     */
    private String especificacionCIresultadoString;

    public String getObservationSpecificationCIResult() {
        return observationSpecificationCIResult;
    }

    public void setObservationSpecificationCIResult(String observationSpecificationCIResult) {
        this.observationSpecificationCIResult = observationSpecificationCIResult;
    }

    public String getEspecificacionCIresultadoString() {
        return especificacionCIresultadoString;
    }

    public void setEspecificacionCIresultadoString(String especificacionCIresultadoString) {
        this.especificacionCIresultadoString = especificacionCIresultadoString;
    }
}
