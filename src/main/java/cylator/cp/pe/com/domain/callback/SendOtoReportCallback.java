package cylator.cp.pe.com.domain.callback;

/**
 * Send OTO report callback response
 *
 */
public interface SendOtoReportCallback {
    /**
     * Success callback
     *
     */
    void SendOtoReportSuccess();

    /**
     * Error callback
     *
     * @param errorMessage Message description of the error
     */
    void SendOtoReportError(String errorMessage);
}
