package cylator.cp.pe.com.domain.callback;

/**
 * Send finding report callback response
 *
 */
public interface SendFindingReportCallback {
    /**
     * Success callback
     *
     */
    void SendFindingReportSuccess();

    /**
     * Error callback
     *
     * @param errorMessage Message description of the error
     */
    void SendFindingReportError(String errorMessage);
}
