package cylator.cp.pe.com.domain.callback;

import cylator.cp.pe.com.domain.model.ManagerialInspectionModel;

/**
 * Success returns an inspection model rather than the images; failure gives only a message.
 */
public interface SendActionPlanImagesCallback {

    /**
     * Success callback
     */
    void SendActionPlanImagesSuccess(ManagerialInspectionModel inspectionModel);


    /**
     * Error callback
     *
     * @param errorMessage Message description of the error
     */
    void SendActionPlanImagesError(String errorMessage);
    
}
