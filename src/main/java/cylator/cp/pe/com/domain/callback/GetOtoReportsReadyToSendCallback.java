package cylator.cp.pe.com.domain.callback;

import java.util.ArrayList;

import cylator.cp.pe.com.domain.model.ReportOtoModel;

/**
 * Get ready to resend OTO reports callback
 *
 */
public interface GetOtoReportsReadyToSendCallback {
    /**
     * Success callback
     *
     * @param otoReportList Optional list of OTOs from server
     */
    void onGetOtoReportsReadyToSendSuccess(ArrayList<ReportOtoModel> otoReportList);

    /**
     * Error callback
     *
     * @param errorMessage Message description of the error
     */
    void onGetOtoReportsReadyToSendError(String errorMessage);
}
