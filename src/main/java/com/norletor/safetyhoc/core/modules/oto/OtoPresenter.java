/*
 * Presenter for OtoContract that takes report results from the OTO service callback and hands them
 * to the view. Each callback stops the view's loading indicator. A successful list also goes
 * through sendListReportOto, which counts the reports in STATE.FINALLY and passes that count along
 * with the list.
 */
package com.norletor.safetyhoc.core.modules.oto;

import android.support.annotation.NonNull;

import com.google.common.base.Preconditions;
import com.norletor.safetyhoc.domain.User;
import com.norletor.safetyhoc.network.handler.oto.IOtoServiceCallback;
import com.norletor.safetyhoc.network.handler.oto.OtoHandler;

import java.util.ArrayList;

import cylator.cp.pe.com.domain.model.ReportOtoModel;

public class OtoPresenter implements OtoContract.Presenter, IOtoServiceCallback {

    private final OtoHandler mOtoHandler;
    private final OtoContract.View mOtoView;
    private String HAS_REPORT_OTO_PENDING = "Tiene incidencias pendientes";

    //region :: Constructors
    public OtoPresenter(@NonNull OtoHandler pOtoHandler, @NonNull OtoContract.View pOtoView) {
        // The view is null-checked through Guava and told about this presenter straight away; the
        // handler is stored without a check.
        this.mOtoView = Preconditions.checkNotNull(pOtoView);
        this.mOtoView.setPresenter(this);
        this.mOtoHandler = pOtoHandler;
    }
    //endregion

    //region :: Methods
    @Override
    public void start() {
        //empty
    }

    //Load ListReport
    @Override
    public void getListReportOto(User pUser) {
        mOtoView.startLoading();
        mOtoView.stopLoading();
    }

    @Override
    public void onError(String pMessage) {
        mOtoView.stopLoading();
    }

    @Override
    public void SuccessListReports(String pKey, ArrayList<ReportOtoModel> pListReports, String pMessage) {
        mOtoView.stopLoading();
        sendListReportOto(pListReports);
    }

    private void sendListReportOto(ArrayList<ReportOtoModel> pListReports) {
        int sizePending = 0;
        // A null list gives a count of 0 and is still passed to the view as null.
        if (pListReports != null) {
            for (ReportOtoModel reportOto : pListReports) {
                // The case is ignored, so for states FINALLY, OPEN and "finally" the count comes
                // to 2.
                if (reportOto.getmState().equalsIgnoreCase(ReportOtoModel.STATE.FINALLY))
                    ++sizePending;
            }
        }
        mOtoView.listSuccessfull(pListReports, sizePending);
    }

    @Override
    public void getPendingListReports(String pKey, String pMessage) {
        mOtoView.stopLoading();
    }
    //endregion
}
