package cylator.cp.pe.com.domain.callback;

import java.util.ArrayList;

import cylator.cp.pe.com.domain.model.ActionPlanModel;

/**
 * Get action plan list callback
 *
 */
public interface GetActionPlansByInspectionIdCallback {

    /**
     * Success callback
     *
     * @param actionPlans
     */
    void getActionPlansByInspectionIdSuccess(ArrayList<ActionPlanModel> actionPlans);

    /**
     * Error callback
     *
     * @param errorMessage
     */
    void getActionPlansByInspectionIdError(String errorMessage);

}
