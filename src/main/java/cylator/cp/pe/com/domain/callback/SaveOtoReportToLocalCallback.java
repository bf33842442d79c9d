package cylator.cp.pe.com.domain.callback;

/**
 * Save OTO report to local (SugarORM) callback
 *
 */
public interface SaveOtoReportToLocalCallback {
    /**
     * Success callback
     *
     */
    void SaveOtoReportToLocalSuccess();

    /**
     * Error callback
     *
     * @param errorMessage Message description of the error
     */
    void SaveOtoReportToLocalError(String errorMessage);
}
