/*
 * Holds one managerial inspection: owner, unit, area, section, date and hour, objective, a
 * fortress-identified text, a subject given by id or free text, action plans, photos and a state
 * string. The constructor assigns a prefixed local id and starts the state at creating. The STATE
 * constants name the later stages: saved, ready to send action plan images, ready to send the
 * inspection, and sent. The lists start as null and are set only through their setters.
 */
package cylator.cp.pe.com.domain.model;

import java.io.Serializable;
import java.util.ArrayList;

import cylator.cp.pe.com.domain.ObjectUtils;

public class ManagerialInspectionModel implements Serializable{
    /**
     * Prefix for generated local ids, giving ids of the form INGE-<code>. ActionPlanModel uses
     * ACPL the same way, so the two kinds of id can be told apart by prefix.
     */
    public static final String PREFIX_ID = "INGE";

    private String localId;
    private String unitCode;
    private String inspectionOwner;
    private String inspectionOwnerFullName;
    private String inspectionAreaId;
    private String inspectionSection;
    private String inspectionHour;
    private String inspectionDate;
    private String inspectionObjetive;
    private String inspectionFortressIdentified;
    /**
     * Meant to hold one of the STATE values. Because it is a plain String, setState accepts any
     * other text as well.
     */
    private String state;

    /**
     * Int id of the subject, 0 when unset. inspectionAboutOther is a separate free-text field
     * stored beside it.
     */
    private int inspectionAboutId;
    private String inspectionAboutOther;
    /**
     * Not created by the constructor, so getActionPlans and getPhotos return null until a list is
     * set. Callers must check for null before iterating.
     */
    private ArrayList<ActionPlanModel> actionPlans;
    private ArrayList<FileModel> photos;

    public ManagerialInspectionModel() {
        localId = PREFIX_ID + "-" + ObjectUtils.createUniqueCodeString();
        // A new inspection always starts in the creating state.
        state = STATE.INSPECTION_STATE_CREATING;
    }

    public String getUnitCode() {
        return unitCode;
    }

    public void setUnitCode(String unitCode) {
        this.unitCode = unitCode;
    }

    public String getInspectionAreaId() {
        return inspectionAreaId;
    }

    public void setInspectionAreaId(String inspectionAreaId) {
        this.inspectionAreaId = inspectionAreaId;
    }

    public int getInspectionAboutId() {
        return inspectionAboutId;
    }

    public void setInspectionAboutId(int inspectionAboutId) {
        this.inspectionAboutId = inspectionAboutId;
    }

    public String getInspectionSection() {
        return inspectionSection;
    }

    public void setInspectionSection(String inspectionSection) {
        this.inspectionSection = inspectionSection;
    }

    public String getInspectionHour() {
        return inspectionHour;
    }

    public void setInspectionHour(String inspectionHour) {
        this.inspectionHour = inspectionHour;
    }

    public String getInspectionDate() {
        return inspectionDate;
    }

    public void setInspectionDate(String inspectionDate) {
        this.inspectionDate = inspectionDate;
    }

    public String getInspectionObjetive() {
        return inspectionObjetive;
    }

    public void setInspectionObjetive(String inspectionObjetive) {
        this.inspectionObjetive = inspectionObjetive;
    }

    public String getInspectionFortressIdentified() {
        return inspectionFortressIdentified;
    }

    public void setInspectionFortressIdentified(String inspectionFortressIdentified) {
        this.inspectionFortressIdentified = inspectionFortressIdentified;
    }

    public ArrayList<ActionPlanModel> getActionPlans() {
        return actionPlans;
    }

    public void setActionPlans(ArrayList<ActionPlanModel> actionPlans) {
        this.actionPlans = actionPlans;
    }

    public String getLocalId() {
        return localId;
    }

    public void setLocalId(String localId) {
        this.localId = localId;
    }

    public String getInspectionOwner() {
        return inspectionOwner;
    }

    public void setInspectionOwner(String inspectionOwner) {
        this.inspectionOwner = inspectionOwner;
    }

    public ArrayList<FileModel> getPhotos() {
        return photos;
    }

    public void setPhotos(ArrayList<FileModel> photos) {
        this.photos = photos;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getInspectionAboutOther() {
        return inspectionAboutOther;
    }

    public void setInspectionAboutOther(String inspectionAboutOther) {
        this.inspectionAboutOther = inspectionAboutOther;
    }

    public String getInspectionOwnerFullName() {
        return inspectionOwnerFullName;
    }

    public void setInspectionOwnerFullName(String inspectionOwnerFullName) {
        this.inspectionOwnerFullName = inspectionOwnerFullName;
    }

    /**
     * Declared as an annotation type but used here only as a holder of String constants,
     * referenced as STATE.INSPECTION_STATE_CREATING. Its values are what the state field stores.
     */
    public @interface STATE {
        String INSPECTION_STATE_CREATING = "inspection_state_creating";
        String INSPECTION_STATE_SAVED = "inspection_state_saved";
        String INSPECTION_STATE_READY_TO_SEND_AP_IMAGES = "inspection_state_ready_to_send_ap_images";
        String INSPECTION_STATE_READY_TO_SEND_INSPECTION = "inspection_state_ready_to_send_inspection";
        String INSPECTION_STATE_SENT = "inspection_state_sent";
    }
}
