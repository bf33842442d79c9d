package cylator.cp.pe.com.domain.callback;

/**
 * Sending single finding OTO callback
 *
 */
public interface SendPendingFindingReportCallback {
    /**
     * Success callback sending one finding
     *
     * Send created date when specific find/oto is sent
     */
    void onSendPendingFindingReportSuccess(String findingCreatedAt);

    /**
     * Error callback
     *
     * @param errorMessage Message description of the error
     */
    void onSendPendingFindingReportError(String errorMessage);
}
