package cylator.cp.pe.com.domain.callback;

/**
 * has pending OTO report callback
 *
 */
public interface HasPendingOtoReportCallback {
    /**
     * Pending OTO reports response
     *
     * @param hasPendingOtos True if there are pending reports to send
     */
    void hasPendingOtoReportsResponse(boolean hasPendingOtos);
}
