package cylator.cp.pe.com.domain.callback;

/**
 * Sending all pending finding reports OTO callback
 *
 */
public interface SendAllPendingFindingReportCallback {
    /**
     * Complete callback sending all findings
     */
    void onSendAllPendingFindingReportComplete();

    /**
     * Error callback
     *
     * @param errorMessage Message description of the error
     */
    void onSendAllPendingFindingReportError(String errorMessage);
}
