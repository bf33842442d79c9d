package cylator.cp.pe.com.domain.callback;

import java.util.ArrayList;

import cylator.cp.pe.com.domain.model.ReportFindingModel;

/**
 * Get all valid finding reports callback
 *
 */
public interface GetAllFindingReportsCallback {
    /**
     * Success callback
     *
     * @param reportList Optional list of findings from server
     */
    void onGetAllFindingReportsSuccess(ArrayList<ReportFindingModel> reportList);

    /**
     * Error callback
     *
     * @param errorMessage Message description of the error
     */
    void onGetAllFindingReportsError(String errorMessage);
}
