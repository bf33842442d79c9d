/*
 * Stores one managerial inspection as a Room row keyed by a device-side id, and as the JSON body
 * Gson builds from the SerializedName keys. The record carries the inspection header fields, its
 * action plans and photos, and a state string taken from the STATE constants. The only logic is
 * hasImagesToSend, which scans the action plans for any attached photo.
 */
package cylator.cp.pe.com.data.entity;

import android.arch.persistence.room.Embedded;
import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;
import android.support.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

@Entity
public class ManagerialInspectionEntity {
    /**
     * Plain string values for the state field. Nothing here enforces an order between them, and
     * setState accepts any string, including ones not listed.
     */
    public interface STATE {
        String INSPECTION_STATE_CREATING = "inspection_state_creating";
        String INSPECTION_STATE_SAVED = "inspection_state_saved";
        String INSPECTION_STATE_READY_TO_SEND_AP_IMAGES = "inspection_state_ready_to_send_ap_images";
        String INSPECTION_STATE_READY_TO_SEND_INSPECTION = "inspection_state_ready_to_send_inspection";
        String INSPECTION_STATE_SENT = "inspection_state_sent";
    }

    /**
     * Sent to the server as txtIdDispositivoIGE; Room rejects a null value because it is the
     * non-null primary key.
     */
    @SerializedName("txtIdDispositivoIGE")
    @PrimaryKey
    @NonNull
    private String localId;
    /**
     * Gson writes the plans under jsonPlanAccion, each one using ActionPlanEntity's own keys.
     */
    @Embedded
    @SerializedName("jsonPlanAccion")
    private ArrayList<ActionPlanEntity> actionPlans;
    @SerializedName("sltCentro")
    private String unitCode;
    /**
     * Fields without a SerializedName, like this one, still reach the JSON under their own field
     * names.
     */
    private String inspectionOwnerFullName;
    @SerializedName("sltAreaInspeccion")
    private String inspectionAreaId;
    @SerializedName("sltInspecionSobre")
    private int inspectionAboutId;
    @SerializedName("txtSeccionZona")
    private String inspectionSection;
    @SerializedName("tmeHoraInspeccion")
    private String inspectionHour;
    /**
     * Gson matches keys exactly, so the field can be renamed freely but this string must stay as
     * the payload expects.
     */
    @SerializedName("dteFechaInpeccion")
    private String inspectionDate;
    @SerializedName("txtObjectivoInspeccion")
    private String inspectionObjetive;
    @SerializedName("txtFortaIdentTermVisInspe")
    private String inspectionFortressIdentified;
    @SerializedName("txtInspeccionadoPor")
    private String inspectionOwnerCode;
    /**
     * Holds one of the STATE constants; an unset state reads back as null.
     */
    private String state;
    private String inspectionAboutOther;
    /**
     * These inspection-level photos are separate from each plan's single photo, and
     * hasImagesToSend does not look at them.
     */
    @Embedded
    private ArrayList<FileEntity> photos;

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

    public String getLocalId() {
        return localId;
    }

    public void setLocalId(String localId) {
        this.localId = localId;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getInspectionOwnerCode() {
        return inspectionOwnerCode;
    }

    public void setInspectionOwnerCode(String inspectionOwnerCode) {
        this.inspectionOwnerCode = inspectionOwnerCode;
    }

    public ArrayList<ActionPlanEntity> getActionPlans() {
        return actionPlans;
    }

    public void setActionPlans(ArrayList<ActionPlanEntity> actionPlans) {
        this.actionPlans = actionPlans;
    }

    public String getInspectionAboutOther() {
        return inspectionAboutOther;
    }

    public void setInspectionAboutOther(String inspectionAboutOther) {
        this.inspectionAboutOther = inspectionAboutOther;
    }

    public ArrayList<FileEntity> getPhotos() {
        return photos;
    }

    public void setPhotos(ArrayList<FileEntity> photos) {
        this.photos = photos;
    }

    public String getInspectionOwnerFullName() {
        return inspectionOwnerFullName;
    }

    public void setInspectionOwnerFullName(String inspectionOwnerFullName) {
        this.inspectionOwnerFullName = inspectionOwnerFullName;
    }

    /**
     * Returns false when actionPlans is null or empty, and true when at least one plan has a
     * non-null photo. For example, plans with photos null, set, null give true; all-null photos
     * give false.
     */
    public boolean hasImagesToSend() {
        ArrayList<ActionPlanEntity> actionsPlans = getActionPlans();
        if (actionsPlans == null) {
            return false;
        }

        boolean hasImagesToSend = false;
        // The loop runs to the end even after a match; the flag only moves from false to true, so
        // the result equals stopping early.
        for (int i=0; i < actionsPlans.size(); i++) {
            if (actionsPlans.get(i).getPhoto() != null) {
                hasImagesToSend = true;
            }
        }

        return hasImagesToSend ? true : false;
    }
}
