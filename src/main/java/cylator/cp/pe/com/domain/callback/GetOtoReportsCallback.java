package cylator.cp.pe.com.domain.callback;

import java.util.ArrayList;

import cylator.cp.pe.com.domain.model.ReportOtoModel;

/**
 * Get OTO report list callback
 *
 */
public interface GetOtoReportsCallback {
    /**
     * Success callback
     *
     * @param reportList   Optional list of OTOs from server
     * @param userStatus   User status
     */
    void GetOtoReportsSuccess(ArrayList<ReportOtoModel> reportList, int userStatus);

    /**
     * Error callback
     *
     * @param errorMessage Message description of the error
     */
    void GetOtoReportsError(String errorMessage);
}
