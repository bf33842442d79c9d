package cylator.cp.pe.com.domain.callback;

import cylator.cp.pe.com.domain.model.ManagerialInspectionModel;

/**
 * Send inspection callback
 *
 */
public interface SendInspectionCallback {


    /**
     * on success callback when resend succeed
     *
     * @param managerialInspectionModel the inspection resent
     */
    void onSendInspectionSuccess(ManagerialInspectionModel managerialInspectionModel);

    /**
     * On error callback
     *
     * @param errorMessage Desctiption of error in logic
     */

    void onSendInspectionError(String errorMessage);


}
