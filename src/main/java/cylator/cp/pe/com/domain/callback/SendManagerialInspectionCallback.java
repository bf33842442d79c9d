package cylator.cp.pe.com.domain.callback;

import cylator.cp.pe.com.domain.model.ManagerialInspectionModel;

/**
 * Send managerial inspection callback response
 *
 */
public interface SendManagerialInspectionCallback {
    /**
     * Callback method in case of successful upload
     *
     */
    void sendManagerialInspectionSuccess(ManagerialInspectionModel localManagerialInspectionModel);

    /**
     * Callback method in case of on error upload
     *
     * @param errorMessage String with error message for user or developer
     */
    void sendManagerialInspectionError(String errorMessage);
}
