package cylator.cp.pe.com.domain.callback;

import java.util.ArrayList;

import cylator.cp.pe.com.domain.model.ManagerialInspectionModel;

/**
 * Get local managerial inspections callback
 *
 */
public interface GetLocalManagerialInspectionsCallback {

    /**
     * Success callback
     *
     * @param managerialInspections Optional list of saved managerial inspections in-site
     */
    void GetManagerialInspectionListSuccess(ArrayList<ManagerialInspectionModel> managerialInspections);

    /**
     * Error callback
     *
     * @param errorMessage Message description of the error
     */
    void GetLocalManagerialInspectionsError(String errorMessage);
}
