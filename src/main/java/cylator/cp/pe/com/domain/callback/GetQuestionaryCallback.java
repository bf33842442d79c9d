package cylator.cp.pe.com.domain.callback;

/**
 * OTO server response callback for questionary
 *
 */
public interface GetQuestionaryCallback {
    /**
     * Success callback
     *
     */
    void onGetQuestionarySuccess();

    /**
     * Error callback
     *
     * @param errorMessage Message description of the error
     */
    void onGetQuestionaryError(String errorMessage);
}
