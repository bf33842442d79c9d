package cylator.cp.pe.com.domain.callback;

/**
 * has pending finding report callback
 *
 */
public interface HasPendingFindingReportCallback {
    /**
     * Pending finding reports response
     *
     * @param hasPendingFindings True if there are pending reports to send
     */
    void hasPendingFindingReportsResponse(boolean hasPendingFindings);
}
