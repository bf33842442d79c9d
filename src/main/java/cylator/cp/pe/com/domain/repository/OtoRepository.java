/*
 * Declares the operations on reports of type ReportOtoModel: loading them (by default or only from
 * local storage), listing those ready to send, saving and sending one, and checking for or sending
 * pending ones. Results come only through callbacks. hasPendingOtoReports and
 * hasOtoReportsReadyToSend share one callback type.
 */
package cylator.cp.pe.com.domain.repository;

import cylator.cp.pe.com.domain.callback.GetOtoReportsCallback;
import cylator.cp.pe.com.domain.callback.GetOtoReportsReadyToSendCallback;
import cylator.cp.pe.com.domain.callback.HasPendingOtoReportCallback;
import cylator.cp.pe.com.domain.callback.SaveOtoReportToLocalCallback;
import cylator.cp.pe.com.domain.callback.SendOtoReportCallback;
import cylator.cp.pe.com.domain.callback.SendPendingOtoReportCallback;
import cylator.cp.pe.com.domain.model.ReportOtoModel;

public interface OtoRepository {

    void getOtoReports(GetOtoReportsCallback callback);
    void getOtoReportsFromLocal(GetOtoReportsCallback callback);
    void getOtoReportsReadyToSend(GetOtoReportsReadyToSendCallback callback);
    /**
     * Saving and sending both take isFull, so the implementation can tell a complete report from a
     * partial one.
     */
    void saveOtoReportToLocal(ReportOtoModel report, boolean isFull, SaveOtoReportToLocalCallback callback);
    void sendOtoReport(ReportOtoModel report, boolean isFull, String userCode, SendOtoReportCallback callback);
    void hasPendingOtoReports(HasPendingOtoReportCallback callback);
    void hasOtoReportsReadyToSend(HasPendingOtoReportCallback callback);
    void sendPendingOtoReport(String userCode, SendPendingOtoReportCallback callback);
}
