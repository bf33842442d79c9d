/*
 * Forwards each OTO report request straight to the OtoRepository passed in. The requests cover a
 * general read, a local read, local saves, sends and two pending checks. Results come back only
 * through the supplied callbacks, and no state is kept apart from the repository reference.
 */
package cylator.cp.pe.com.domain.interactor;

import cylator.cp.pe.com.domain.callback.GetOtoReportsCallback;
import cylator.cp.pe.com.domain.callback.HasPendingOtoReportCallback;
import cylator.cp.pe.com.domain.callback.SaveOtoReportToLocalCallback;
import cylator.cp.pe.com.domain.callback.SendOtoReportCallback;
import cylator.cp.pe.com.domain.callback.SendPendingOtoReportCallback;
import cylator.cp.pe.com.domain.model.ReportOtoModel;
import cylator.cp.pe.com.domain.repository.OtoRepository;

public class OtoInteractorExp {
    private OtoRepository repository;

    public OtoInteractorExp(OtoRepository repository) {
        this.repository = repository;
    }

    public void getOtoReports(GetOtoReportsCallback callback) {
        repository.getOtoReports(callback);
    }

    public void getOtoReportsFromLocal(GetOtoReportsCallback callback) {
        repository.getOtoReportsFromLocal(callback);
    }

    public void saveOtoReportToLocal(ReportOtoModel otoReportModel, boolean isNew, SaveOtoReportToLocalCallback callback) {
        repository.saveOtoReportToLocal(otoReportModel, isNew, callback);
    }

    /**
     * Unlike the finding report send, only a token is passed here and no user id.
     */
    public void sendOtoReport(ReportOtoModel otoReportModel, boolean isNew, String token, SendOtoReportCallback callback) {
        repository.sendOtoReport(otoReportModel,isNew, token, callback);
    }

    public void sendPendingOtoReport(String token, SendPendingOtoReportCallback callback) {
        repository.sendPendingOtoReport(token, callback);
    }

    public void hasPendingOtoReports(HasPendingOtoReportCallback callback) {
        repository.hasPendingOtoReports(callback);
    }

    /**
     * Both checks share HasPendingOtoReportCallback, so the callback alone does not tell which
     * question was asked. A caller that uses one callback for both calls must track that itself.
     */
    public void hasOtoReportsReadyToSend(HasPendingOtoReportCallback callback) {
        repository.hasOtoReportsReadyToSend(callback);
    }
}
