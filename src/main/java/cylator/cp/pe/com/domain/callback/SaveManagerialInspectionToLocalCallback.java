package cylator.cp.pe.com.domain.callback;

import cylator.cp.pe.com.domain.model.ManagerialInspectionModel;

/**
 * Save managerial inspection to local (SugarORM) callback
 *
 */
public interface SaveManagerialInspectionToLocalCallback {
    /**
     * Success callback
     *
     * @param managerialInspectionModel
     */
    void saveManagerialInspectionToLocalSuccess(ManagerialInspectionModel managerialInspectionModel);

    /**
     * Error callback
     *
     * @param errorMessage
     */
    void saveManagerialInspectionToLocalError(String errorMessage);
}
