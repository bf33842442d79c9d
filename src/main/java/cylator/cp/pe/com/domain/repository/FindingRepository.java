/*
 * Declares the operations on finding reports: loading them (by default or only from local
 * storage), saving one, sending one, and checking for and sending pending reports. Every method
 * returns void and hands its result to a callback. hasPendingFindingReports and
 * hasFindingReportsReadyToSend share one callback type, so a caller handles both answers the same
 * way.
 */
package cylator.cp.pe.com.domain.repository;

import cylator.cp.pe.com.domain.callback.GetAllFindingReportsCallback;
import cylator.cp.pe.com.domain.callback.GetFindingReportsCallback;
import cylator.cp.pe.com.domain.callback.HasPendingFindingReportCallback;
import cylator.cp.pe.com.domain.callback.SaveFindingReportCallback;
import cylator.cp.pe.com.domain.callback.SendAllPendingFindingReportCallback;
import cylator.cp.pe.com.domain.callback.SendFindingReportCallback;
import cylator.cp.pe.com.domain.callback.SendPendingFindingReportCallback;
import cylator.cp.pe.com.domain.model.ReportFindingModel;

public interface FindingRepository {

    void getFindingReports(GetFindingReportsCallback callback);
    void getFindingReportsFromLocal(GetFindingReportsCallback callback);

    /**
     * isSending is passed along with the save, so the implementation can tell a save made while
     * sending from a plain save.
     */
    void saveFindingReport(ReportFindingModel report, boolean isSending,
                           SaveFindingReportCallback callback);

    void sendFindingReport(ReportFindingModel report, boolean isFull, String userCode,
                           String userDni, SendFindingReportCallback callback);

    void hasPendingFindingReports(HasPendingFindingReportCallback callback);

    /**
     * Takes only the user code, while sendAllPendingFindingReport also needs the user's DNI.
     */
    void sendPendingFindingReport(String userCode, SendPendingFindingReportCallback callback);

    void getAllFindingReports(GetAllFindingReportsCallback callback);

    void hasFindingReportsReadyToSend(HasPendingFindingReportCallback callback);

    void sendAllPendingFindingReport(String userCode, String userDni,
                                     SendAllPendingFindingReportCallback callback);
}
