package cylator.cp.pe.com.domain.callback;

/**
 * Sending single OTO callback
 *
 */
public interface SendPendingOtoReportCallback {
    /**
     * Success callback sending one OTO
     *
     */
    void SendPendingOtoReportSuccess(String otoCode);

    /**
     * Error callback
     *
     * @param errorMessage Message description of the error
     */
    void SendPendingOtoReportError(String errorMessage);
}
