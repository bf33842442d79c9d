package cylator.cp.pe.com.domain.callback;

import java.util.ArrayList;

import cylator.cp.pe.com.domain.model.ActionPlanModel;

/**
 * Get action plan list from local (SugarORM) callback
 *
 */
public interface GetActionPlanListFromLocalCallback {
    /**
     * Success callback
     *
     * @param actionPlans
     */
    void getActionPlanListFromLocalSuccess(ArrayList<ActionPlanModel> actionPlans);

    /**
     * Error callback
     *
     * @param errorMessage
     */
    void getActionPlanListFromLocalError(String errorMessage);

}
