/*
 * Loads OTO reports, either through getOtoReports or from local storage, and sends pending reports
 * with a user token. The presenter is itself the callback for both flows. Each callback stops
 * loading and forwards the result to the view. Errors when sending pending reports are also logged
 * to Crashlytics.
 */
package com.norletor.safetyhoc.view.presenter;

import android.util.Log;

import com.crashlytics.android.Crashlytics;
import com.norletor.safetyhoc.view.OtoView;

import java.util.ArrayList;

import cylator.cp.pe.com.data.repository.OtoRepositoryImpl;
import cylator.cp.pe.com.domain.callback.GetOtoReportsCallback;
import cylator.cp.pe.com.domain.callback.SendPendingOtoReportCallback;
import cylator.cp.pe.com.domain.interactor.OtoInteractorExp;
import cylator.cp.pe.com.domain.model.ReportOtoModel;

public class OtoPresenterExp extends Presenter<OtoView> implements
        GetOtoReportsCallback, SendPendingOtoReportCallback{

    private OtoInteractorExp interactor;

    @Override
    public void initialize() {
        interactor = new OtoInteractorExp(
                new OtoRepositoryImpl(getView().context()));
    }

    /**
     * Unlike getOtoReportsFromLocal, this does not start loading. GetOtoReportsSuccess and
     * GetOtoReportsError still call stopLoading, because both loads share this presenter as their
     * callback.
     */
    public void getOtoReports(){
        interactor.getOtoReports(this);
    }

    public void getOtoReportsFromLocal(){
        getView().startLoading();
        interactor.getOtoReportsFromLocal(this);
    }

    @Override
    public void GetOtoReportsSuccess(ArrayList<ReportOtoModel> otoReportList, int OtoPendingSize) {
        getView().stopLoading();
        getView().getOtoReportsSuccess(otoReportList, OtoPendingSize);
    }

    @Override
    public void GetOtoReportsError(String errorMessage) {
        getView().stopLoading();
        getView().getOtoReportsError(errorMessage);
    }

    public void sendPendingOtoReports(String userToken){
        getView().startLoading();
        interactor.sendPendingOtoReport(userToken, this);
    }

    @Override
    public void SendPendingOtoReportSuccess(String message) {
        getView().stopLoading();
        getView().sendPendingOtoReportSuccess(message);
    }

    @Override
    public void SendPendingOtoReportError(String errorMessage) {
        getView().stopLoading();
        getView().sendPendingOtoReportError(errorMessage);

        //crashlytics
        Crashlytics.log(Log.ERROR, "OTO", errorMessage);
    }
}
