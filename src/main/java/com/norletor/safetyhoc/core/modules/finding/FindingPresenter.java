/*
 * Loads a user's finding reports and hands them to the view together with how many are still
 * pending. The constructor registers the presenter on the view immediately, so the view must be
 * non-null.
 */
package com.norletor.safetyhoc.core.modules.finding;

import android.support.annotation.NonNull;

import com.google.common.base.Preconditions;
import com.norletor.safetyhoc.domain.ReportFinding;
import com.norletor.safetyhoc.network.handler.finding.FindingHandler;

import java.util.ArrayList;

public class FindingPresenter implements FindingContract.Presenter{

    private final FindingHandler mFindingHandler;
    private final FindingContract.View mFindingView;

    private String HAS_REPORT_OTO_PENDING = "Tiene incidencias pendientes";

    public FindingPresenter(@NonNull FindingHandler findingHandler, @NonNull FindingContract.View findingView){
        this.mFindingView = Preconditions.checkNotNull(findingView);
        mFindingView.setPresenter(this);
        this.mFindingHandler = findingHandler;
    }

    @Override
    public void start() {

    }

    @Override
    public void getListReportFinding(String usuario_id) {
        // Loading is shown only around the fetch, which runs synchronously on the calling thread.
        mFindingView.startLoading();
        ArrayList<ReportFinding> listReports = ReportFinding.getListReportFinding(usuario_id);
        mFindingView.stopLoading();
        sendListReportFinding(listReports);
    }

    private void sendListReportFinding(ArrayList<ReportFinding> listReports) {
        // The count covers reports whose state equals "1", ignoring case. States 1, 0, 1 give
        // pending 2, and a null list gives 0 and is still passed to the view.
        int pending = 0;

        if(listReports != null){
            for(ReportFinding report : listReports){
                // state "1" marks a report still pending to be sent
                if(report.getmState().equalsIgnoreCase("1")){
                    pending++;
                }
            }
        }
        mFindingView.listSuccessfull(listReports, pending);
    }
}
