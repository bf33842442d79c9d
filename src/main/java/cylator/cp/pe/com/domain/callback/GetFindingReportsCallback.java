package cylator.cp.pe.com.domain.callback;

import java.util.ArrayList;

import cylator.cp.pe.com.domain.model.ReportFindingModel;

/**
 * Get finding report list callback
 *
 */
public interface GetFindingReportsCallback {
    /**
     * Success callback
     *
     * @param reportList   Optional list of findings from server
     * @param userStatus   User status from (Active - Inactive)
     */
    void GetFindingReportsSuccess(ArrayList<ReportFindingModel> reportList, int userStatus);

    /**
     * Error callback
     *
     * @param errorMessage Message description of the error
     */
    void GetFindingReportsError(String errorMessage);
}
