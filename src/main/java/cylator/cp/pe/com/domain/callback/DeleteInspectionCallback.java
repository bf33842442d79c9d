package cylator.cp.pe.com.domain.callback;

import cylator.cp.pe.com.domain.model.ManagerialInspectionModel;

/**
 * Delete inspection callback
 *
 */
public interface DeleteInspectionCallback {


    /**
     * on success callback when inspection is deleted
     *
     * @param managerialInspectionModel the inspection deleted
     */
    void onDeleteInspectionSuccess(ManagerialInspectionModel managerialInspectionModel);

    /**
     * On error callback
     *
     * @param errorMessage Desctiption of error in logic
     */

    void onDeleteInspectionError(String errorMessage);


}
