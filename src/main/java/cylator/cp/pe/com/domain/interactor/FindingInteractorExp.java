/*
 * Gives callers one entry point for finding reports. Each method passes its arguments and callback
 * unchanged to the FindingRepository given at construction, then returns at once. Every result
 * arrives only through the callback the repository invokes. The class keeps no state of its own
 * beyond that repository reference.
 */
package cylator.cp.pe.com.domain.interactor;

import cylator.cp.pe.com.domain.callback.GetFindingReportsCallback;
import cylator.cp.pe.com.domain.callback.HasPendingFindingReportCallback;
import cylator.cp.pe.com.domain.callback.SaveFindingReportCallback;
import cylator.cp.pe.com.domain.callback.SendAllPendingFindingReportCallback;
import cylator.cp.pe.com.domain.callback.SendFindingReportCallback;
import cylator.cp.pe.com.domain.model.ReportFindingModel;
import cylator.cp.pe.com.domain.repository.FindingRepository;

public class FindingInteractorExp {
    /**
     * Set once by the constructor and not reassigned in this class. A null repository would
     * surface as a NullPointerException on the first method call.
     */
    private FindingRepository repository;

    public FindingInteractorExp(FindingRepository repository) {
        this.repository = repository;
    }

    public void getFindingReports(GetFindingReportsCallback callback) {
        repository.getFindingReports(callback);
    }

    public void getFindingReportsFromLocal(GetFindingReportsCallback callback) {
        repository.getFindingReportsFromLocal(callback);
    }

    /**
     * Despite the method name, the call goes to the repository's saveFindingReport, and the
     * repository decides where the report is stored.
     */
    public void saveFindingReportToLocal(ReportFindingModel findingModel, boolean isNew, SaveFindingReportCallback callback) {
        repository.saveFindingReport(findingModel, isNew, callback);
    }

    /**
     * The isNew flag, user id and token are passed through untouched, so any validation of them
     * happens in the repository.
     */
    public void sendFindingReport(ReportFindingModel findingModel, boolean isNew, String userId, String token, SendFindingReportCallback callback) {
        repository.sendFindingReport(findingModel,isNew, userId, token, callback);
    }

    public void sendAllPendingFindingReport(String userId, String userToken, SendAllPendingFindingReportCallback callback) {
        repository.sendAllPendingFindingReport(userId, userToken, callback);
    }

    public void hasPendingFindingReports(HasPendingFindingReportCallback callback) {
        repository.hasPendingFindingReports(callback);
    }

    public void hasFindingReportsReadyToSend(HasPendingFindingReportCallback callback) {
        repository.hasFindingReportsReadyToSend(callback);
    }
}
