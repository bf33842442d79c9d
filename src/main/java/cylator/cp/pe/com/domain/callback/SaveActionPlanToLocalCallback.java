package cylator.cp.pe.com.domain.callback;

import cylator.cp.pe.com.domain.model.ActionPlanModel;

/**
 * Save action plan to local (SugarORM) callback
 *
 */
public interface SaveActionPlanToLocalCallback {
    /**
     * Success callback
     *
     * @param actionPlanModel
     */
    void saveActionPlanToLocalSuccess(ActionPlanModel actionPlanModel);

    /**
     * Error callback
     *
     * @param errorMessage
     */
    void saveActionPlanToLocalError(String errorMessage);
}
