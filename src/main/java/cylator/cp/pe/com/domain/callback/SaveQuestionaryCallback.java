package cylator.cp.pe.com.domain.callback;

/**
 * Save questionary on oto report callback
 *
 */
public interface SaveQuestionaryCallback {
    /**
     * Success callback
     *
     */
    void onSaveQuestionarySuccess();

    /**
     * Error callback
     *
     * @param errorMessage Message description of the error
     */
    void onSaveQuestionaryError(String errorMessage);
}
