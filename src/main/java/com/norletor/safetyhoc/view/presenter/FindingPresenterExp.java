/*
 * Loads the stored finding reports and sends every pending one, using this presenter as the
 * callback for both interactor calls. Each request turns on the view's loading state, and each
 * callback turns it off before forwarding the result or error message to FindingView. initialize
 * must run first, because it builds the interactor from the view's context.
 */
package com.norletor.safetyhoc.view.presenter;

import com.norletor.safetyhoc.view.FindingView;

import java.util.ArrayList;

import cylator.cp.pe.com.data.repository.FindingRepositoryImpl;
import cylator.cp.pe.com.domain.callback.GetFindingReportsCallback;
import cylator.cp.pe.com.domain.callback.SendAllPendingFindingReportCallback;
import cylator.cp.pe.com.domain.interactor.FindingInteractorExp;
import cylator.cp.pe.com.domain.model.ReportFindingModel;

public class FindingPresenterExp extends Presenter<FindingView> implements GetFindingReportsCallback, SendAllPendingFindingReportCallback {

    private FindingInteractorExp interactor;

    @Override
    public void initialize() {
        interactor = new FindingInteractorExp(new FindingRepositoryImpl(getView().context()));
    }

    //<editor-fold desc="Presenter interface">

    public void getAllFindings() {
        getView().startLoading();
        // The result comes back through GetFindingReportsSuccess or GetFindingReportsError on this
        // presenter.
        interactor.getFindingReportsFromLocal(FindingPresenterExp.this);
    }

    public void sendAllPendingFindingReports(String userId, String userToken) {
        getView().startLoading();
        // userId and userToken are passed through unchanged; the outcome comes back through
        // onSendAllPendingFindingReportComplete or onSendAllPendingFindingReportError.
        interactor.sendAllPendingFindingReport(userId, userToken, FindingPresenterExp.this);
    }

    //</editor-fold>

    //<editor-fold desc="GetFindingReportsCallback interface">

    @Override
    public void GetFindingReportsSuccess(ArrayList<ReportFindingModel> findingReportsList, int pendingSendDataCount) {
        getView().stopLoading();
        getView().onGetAllFindingsSuccess(findingReportsList);
    }

    @Override
    public void GetFindingReportsError(String errorMessage) {
        getView().stopLoading();
        getView().onGetAllFindingsError(errorMessage);
    }

    //</editor-fold>

    //<editor-fold desc="SendAllPendingFindingReportCallback interface">

    @Override
    public void onSendAllPendingFindingReportComplete() {
        getView().stopLoading();
        // The success text is a fixed literal passed to the view, not a string resource.
        getView().onSendPendingFindingsSuccess("Se enviaron todos los reportes pendientes");
    }

    @Override
    public void onSendAllPendingFindingReportError(String errorMessage) {
        getView().stopLoading();
        getView().onSendPendingFindingsError(errorMessage);
    }

    //</editor-fold>
}
