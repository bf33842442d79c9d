/*
 * Holds one OTO report as a plain bean that Gson turns into a JSON object. Each field is written
 * under the key given by its @SerializedName. The object is filled through setters after the
 * no-argument constructor. Most values travel as strings; otoTypeId is written as a number and
 * espCI as a nested JSON object. Instances can also be batched inside SendPendingOtoReportRequest,
 * which holds a list of them under one token.
 */
package cylator.cp.pe.com.data.net.request;

import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

public class SendOtoReportRequest {

    /**
     * Field names are English while the JSON keys keep the server's names. Renaming a field does
     * not change the payload, but changing an annotation value changes the wire format.
     */
    @SerializedName("turno")
    private String turnId;

    @SerializedName("guardia")
    private String guardId;

    @SerializedName("area")
    private String area;

    @SerializedName("dependencia")
    private String dependency;

    @SerializedName("sector_zona")
    private String sectorZone;

    @SerializedName("aspecto")
    private String aspect;

    @SerializedName("sub_proceso")
    private String subProcess;

    @SerializedName("tarea_observada")
    private String observedWork;

    /**
     * The questionnaire travels as one string, so any structured answers have to be encoded by the
     * caller before they are set here.
     */
    @SerializedName("cuestionario")
    private String questionary;

    @SerializedName("idOTO")
    private String otoId;

    @SerializedName("tipo")
    private String otoType;

    /**
     * As a primitive int this defaults to 0 when never set, and it is written as a JSON number,
     * unlike the string ids around it.
     */
    @SerializedName("idTipoOTO")
    private int otoTypeId;

    /**
     * Uses the same codigo_unico key that SendOtoReportResponse reads into its own uniqueCode
     * field.
     */
    @SerializedName("codigo_unico")
    private String uniqueCode;

    @SerializedName("observados")
    private String observeds;

    /**
     * This field has no annotation, so Gson writes it under its field name, token.
     */
    private String token;

    /**
     * The plain-text note for the CI specification goes here as a string, while the specification
     * itself goes in espCI below.
     */
    @SerializedName("observacionEspecificacionCI")
    private String obsEspCI;

    /**
     * Being a JsonObject, this is embedded as a nested JSON object rather than as a quoted string
     * like the other fields.
     */
    @SerializedName("especificacionCI")
    private JsonObject espCI;

    @SerializedName("fecha")
    private String date;

    @SerializedName("hora")
    private String hour;

    /**
     * This is a third time value, separate from date and hour, sent under its own key.
     */
    @SerializedName("hora_dispositivo")
    private String dateDevice;


    /**
     * No-argument constructor: nothing is initialised or validated, so every field stays null (or
     * 0) until its setter is called.
     */
    public SendOtoReportRequest() {
    }


    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getUniqueCode() {
        return uniqueCode;
    }

    public void setUniqueCode(String uniqueCode) {
        this.uniqueCode = uniqueCode;
    }

    public int getOtoTypeId() {
        return otoTypeId;
    }

    public void setOtoTypeId(int otoTypeId) {
        this.otoTypeId = otoTypeId;
    }

    public String getDependency() {
        return dependency;
    }

    public void setDependency(String dependency) {
        this.dependency = dependency;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getGuardId() {
        return guardId;
    }

    public void setGuardId(String guardId) {
        this.guardId = guardId;
    }

    public String getTurnId() {
        return turnId;
    }

    public void setTurnId(String turnId) {
        this.turnId = turnId;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getHour() {
        return hour;
    }

    public void setHour(String hour) {
        this.hour = hour;
    }

    public String getObservedWork() {
        return observedWork;
    }

    public void setObservedWork(String observedWork) {
        this.observedWork = observedWork;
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

    public String getObserveds() {
        return observeds;
    }

    public void setObserveds(String observeds) {
        this.observeds = observeds;
    }


    public String getObsEspCI() {
        return obsEspCI;
    }

    public void setObsEspCI(String obsEspCI) {
        this.obsEspCI = obsEspCI;
    }


    public JsonObject getEspCI() {
        return espCI;
    }

    public void setEspCI(JsonObject espCI) {
        this.espCI = espCI;
    }

    public String getAspect() {
        return aspect;
    }

    public void setAspect(String aspect) {
        this.aspect = aspect;
    }

    public String getSubProcess() {
        return subProcess;
    }

    public void setSubProcess(String subProcess) {
        this.subProcess = subProcess;
    }


    public String getOtoId() {
        return otoId;
    }

    public void setOtoId(String otoId) {
        this.otoId = otoId;
    }

    public String getOtoType() {
        return otoType;
    }

    public void setOtoType(String otoType) {
        this.otoType = otoType;
    }

    public String getDateDevice() {
        return dateDevice;
    }

    public void setDateDevice(String dateDevice) {
        this.dateDevice = dateDevice;
    }
}
