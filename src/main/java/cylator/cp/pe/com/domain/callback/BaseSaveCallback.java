package cylator.cp.pe.com.domain.callback;

/**
 * Shared success/error pair, extended by save callbacks such as SaveFindingReportCallback.
 */
public interface BaseSaveCallback {
    /**
     * Success callback when class saved successfully
     */
    void onSaveSuccess();

    /**
     * Error callback when class save fails
     *
     * @param errorMessage Message description of the error
     */
    void onSaveError(String errorMessage);
}
