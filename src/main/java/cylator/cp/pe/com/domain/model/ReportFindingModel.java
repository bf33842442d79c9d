/*
 * Holds one finding report: reporter, registration date and hour, a state, a unit, two groups of
 * area fields, a classification, event details, description and cause, type and risk values, a
 * corrective measure, two assigned users, a device date and a token. It also keeps photo lists and
 * option lists. The constructor sets every String except reporter to an empty string and creates
 * every list empty, so a new report has no null fields apart from whatever reporter is passed in.
 * All later values arrive through setters, which store what they receive without checks.
 */
package cylator.cp.pe.com.domain.model;

import java.io.Serializable;
import java.util.ArrayList;

public class ReportFindingModel implements Serializable {
    /**
     * Int id, 0 until setId is called. code is the only String whose empty default comes from an
     * initializer rather than the constructor.
     */
    private int               id;
    private String            code                 = "";
    private String            reporter;
    private String            dateRegister;
    private String            hourRegister;
    private String            message;
    /**
     * Free text with no state constants in this class. A new report starts with an empty string.
     */
    private String            state;
    /**
     * Two separate photo lists of Strings, listPhotos and listPhotosCorrect. Each starts empty,
     * and the setters replace the whole list rather than merging into it.
     */
    private ArrayList<String> listPhotos;
    private ArrayList<String> listPhotosCorrect;

    /**
     * Unit, area and classification each come as an id with a matching name. The setters keep no
     * link between the two, so updating one without the other leaves them out of step.
     */
    private String            unitId;
    private String            unitName;
    private String            areaIdI;
    private String            areaNameI;
    private String            areaIdCenterI;
    private String            areaIdC;
    private String            areaNameC;
    private String            areaIdCenterC;
    private String            classificationId;
    private String            classificationName;
    private String            typeEvent;
    private String            placeEvent;
    private String            description;
    private String            descriptionWhy;
    private String            accordingType;
    private String            accordingDescription;
    /**
     * levelRisk stores one chosen value as a String, while listLevelRisk holds UnitModel entries.
     * Nothing in this class checks that the chosen value is among them.
     */
    private String            levelRisk;
    /**
     * A String rather than a boolean, so any text can be stored. It starts empty.
     */
    private String            switchMeasure;
    private String            dateFinding;//es la fecha que se hizo el otji
    private String            measureCorrect;//medida correctiva
    /**
     * Both user slots start as empty strings, so an unassigned slot is "" and not null. listUser
     * holds UnitModel entries for choosing them.
     */
    private String            userAssignedUserOne;//usuario asignado
    private String            userAssignedUserTwo;//usuario asignado compartido
    private String            dateDevice;
    /**
     * A token carried inside the report itself, starting empty. The interactor's send method also
     * takes a separate token argument.
     */
    private String            token;

    //Listas
    private ArrayList<UnitModel> listAccordingType;
    /**
     * All three option lists hold UnitModel entries, whether they list types, risk levels or
     * users, so one item type serves every list.
     */
    private ArrayList<UnitModel> listLevelRisk;
    private ArrayList<UnitModel> listUser;

    /**
     * Only the reporter is taken as input. Every other String becomes "" and every list a new
     * empty ArrayList, so getters return non-null values for every field except possibly reporter,
     * which is stored as given.
     */
    public ReportFindingModel(String reporter) {
        this.reporter = reporter;
        this.dateRegister = "";
        this.hourRegister = "";
        this.message = "";
        this.state = "";
        this.unitId = "";
        this.unitName = "";
        this.areaIdI = "";
        this.areaNameI = "";
        this.areaIdCenterI = "";
        this.areaIdC = "";
        this.areaNameC = "";
        this.areaIdCenterC = "";
        this.classificationId = "";
        this.classificationName = "";
        this.typeEvent = "";
        this.placeEvent = "";
        this.description = "";
        this.descriptionWhy = "";
        this.accordingType = "";
        this.accordingDescription = "";
        this.levelRisk = "";
        this.switchMeasure = "";
        this.dateFinding = "";
        this.measureCorrect = "";
        this.userAssignedUserOne = "";
        this.userAssignedUserTwo = "";
        this.dateDevice = "";
        this.token = "";
        // Each list gets its own instance, so two reports share a list only if a setter later
        // passes the same one to both.
        this.listPhotos = new ArrayList<>();
        this.listPhotosCorrect = new ArrayList<>();
        this.listAccordingType = new ArrayList<>();
        this.listLevelRisk = new ArrayList<>();
        this.listUser = new ArrayList<>();
    }

    /**
     * Returns 0 for a report whose id was never set.
     */
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCode() {
        return code;
    }

    /**
     * Accepts null, which replaces the empty default that code starts with.
     */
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

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Returns the stored list itself, so adding to it changes this report directly.
     */
    public ArrayList<String> getListPhotos() {
        return listPhotos;
    }

    /**
     * Replaces the list outright. Passing null discards the empty list the constructor created.
     */
    public void setListPhotos(ArrayList<String> listPhotos) {
        this.listPhotos = listPhotos;
    }

    public ArrayList<String> getListPhotosCorrect() {
        return listPhotosCorrect;
    }

    public void setListPhotosCorrect(ArrayList<String> listPhotosCorrect) {
        this.listPhotosCorrect = listPhotosCorrect;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getTypeEvent() {
        return typeEvent;
    }

    public void setTypeEvent(String typeEvent) {
        this.typeEvent = typeEvent;
    }

    public String getPlaceEvent() {
        return placeEvent;
    }

    public void setPlaceEvent(String placeEvent) {
        this.placeEvent = placeEvent;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDescriptionWhy() {
        return descriptionWhy;
    }

    public void setDescriptionWhy(String descriptionWhy) {
        this.descriptionWhy = descriptionWhy;
    }

    public String getDateFinding() {
        return dateFinding;
    }

    public void setDateFinding(String dateFinding) {
        this.dateFinding = dateFinding;
    }

    public String getMeasureCorrect() {
        return measureCorrect;
    }

    public void setMeasureCorrect(String measureCorrect) {
        this.measureCorrect = measureCorrect;
    }

    public String getUserAssignedUserOne() {
        return userAssignedUserOne;
    }

    public void setUserAssignedUserOne(String userAssignedUserOne) {
        this.userAssignedUserOne = userAssignedUserOne;
    }

    public String getUserAssignedUserTwo() {
        return userAssignedUserTwo;
    }

    public void setUserAssignedUserTwo(String userAssignedUserTwo) {
        this.userAssignedUserTwo = userAssignedUserTwo;
    }

    public String getDateDevice() {
        return dateDevice;
    }

    public void setDateDevice(String dateDevice) {
        this.dateDevice = dateDevice;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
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

    public String getAreaIdI() {
        return areaIdI;
    }

    public void setAreaIdI(String areaIdI) {
        this.areaIdI = areaIdI;
    }

    public String getAreaNameI() {
        return areaNameI;
    }

    public void setAreaNameI(String areaNameI) {
        this.areaNameI = areaNameI;
    }

    public String getAreaIdCenterI() {
        return areaIdCenterI;
    }

    public void setAreaIdCenterI(String areaIdCenterI) {
        this.areaIdCenterI = areaIdCenterI;
    }

    public String getClassificationId() {
        return classificationId;
    }

    public void setClassificationId(String classificationId) {
        this.classificationId = classificationId;
    }

    public String getClassificationName() {
        return classificationName;
    }

    public void setClassificationName(String classificationName) {
        this.classificationName = classificationName;
    }

    public String getAreaIdC() {
        return areaIdC;
    }

    public void setAreaIdC(String areaIdC) {
        this.areaIdC = areaIdC;
    }

    public String getAreaNameC() {
        return areaNameC;
    }

    public void setAreaNameC(String areaNameC) {
        this.areaNameC = areaNameC;
    }

    public String getAreaIdCenterC() {
        return areaIdCenterC;
    }

    public void setAreaIdCenterC(String areaIdCenterC) {
        this.areaIdCenterC = areaIdCenterC;
    }

    public String getAccordingType() {
        return accordingType;
    }

    public void setAccordingType(String accordingType) {
        this.accordingType = accordingType;
    }

    public String getAccordingDescription() {
        return accordingDescription;
    }

    public void setAccordingDescription(String accordingDescription) {
        this.accordingDescription = accordingDescription;
    }

    public String getLevelRisk() {
        return levelRisk;
    }

    public void setLevelRisk(String levelRisk) {
        this.levelRisk = levelRisk;
    }

    public String getSwitchMeasure() {
        return switchMeasure;
    }

    public void setSwitchMeasure(String switchMeasure) {
        this.switchMeasure = switchMeasure;
    }

    public ArrayList<UnitModel> getListAccordingType() {
        return listAccordingType;
    }

    public void setListAccordingType(ArrayList<UnitModel> listAccordingType) {
        this.listAccordingType = listAccordingType;
    }

    public ArrayList<UnitModel> getListLevelRisk() {
        return listLevelRisk;
    }

    public void setListLevelRisk(ArrayList<UnitModel> listLevelRisk) {
        this.listLevelRisk = listLevelRisk;
    }

    public ArrayList<UnitModel> getListUser() {
        return listUser;
    }

    public void setListUser(ArrayList<UnitModel> listUser) {
        this.listUser = listUser;
    }
}
