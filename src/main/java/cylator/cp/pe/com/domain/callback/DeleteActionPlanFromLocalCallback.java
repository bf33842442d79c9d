package cylator.cp.pe.com.domain.callback;

import cylator.cp.pe.com.domain.model.ActionPlanModel;

/**
 * Delete action plan from local (SugarORM) callback
 *
 */
public interface DeleteActionPlanFromLocalCallback {

    /**
     * Success callback
     *
     * @param actionPlanModel
     */
    void deleteActionPlanFromLocalSuccess(ActionPlanModel actionPlanModel);

    /**
     * Error callback
     *
     * @param errorMessage
     */
    void deleteActionPlanFromLocalError(String errorMessage);

}
