package cylator.cp.pe.com.domain.callback;

import cylator.cp.pe.com.domain.model.ManagerialInspectionModel;

/**
 * Sync and update of managerial inspection callback response
 *
 */
public interface SyncAndSendManagerialInspectionCallback {
    /**
     * @param localManagerialInspectionModel - Local company managerial inspection retrieved from server
     */

    void syncAndSendManagerialInspectioSuccess(ManagerialInspectionModel localManagerialInspectionModel);

    /**
     * Error counterpart to the success callback above; receives only a message, no inspection
     * model.
     */
    void syncAndSendManagerialInspectionError(String errorMessage);
}
