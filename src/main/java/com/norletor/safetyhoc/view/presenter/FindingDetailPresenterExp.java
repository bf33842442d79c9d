/*
 * Saves a finding report locally or sends it, delegating both to FindingInteractorExp built over a
 * FindingRepositoryImpl. initialize must run before either call, since it creates the interactor
 * from the view's context. Both methods start the view's loading state but pass the caller's
 * callback straight to the interactor, so stopping the loading state is left to that callback.
 */
package com.norletor.safetyhoc.view.presenter;

import com.norletor.safetyhoc.store.preferences.PreferencesManager;
import com.norletor.safetyhoc.util.DateUtil;
import com.norletor.safetyhoc.util.DeviceUtil;
import com.norletor.safetyhoc.view.FindingDetailView;

import cylator.cp.pe.com.data.repository.FindingRepositoryImpl;
import cylator.cp.pe.com.domain.callback.SaveFindingReportCallback;
import cylator.cp.pe.com.domain.callback.SendFindingReportCallback;
import cylator.cp.pe.com.domain.interactor.FindingInteractorExp;
import cylator.cp.pe.com.domain.model.ReportFindingModel;

public class FindingDetailPresenterExp extends Presenter<FindingDetailView> {

    private FindingInteractorExp interactor;

    @Override
    public void initialize() {
        interactor = new FindingInteractorExp(new FindingRepositoryImpl(getView().context()));
    }

    /**
     * A new report gets the device timestamp and a random code before it is saved; an existing
     * report keeps the values it already has.
     */
    public void saveFindingReportToLocal(ReportFindingModel findingModel, boolean createNew, SaveFindingReportCallback callback) {
        getView().startLoading();
        if (createNew) {
            findingModel.setDateDevice(DateUtil.getCurrentTimeStamp());
            findingModel.setCode(DeviceUtil.getRandomUIID());
        }
        interactor.saveFindingReportToLocal(findingModel, createNew, callback);
    }

    public void sendFindingReport(ReportFindingModel reportFindingModel, boolean createNew, String token, SendFindingReportCallback callback) {
        getView().startLoading();
        if (createNew) {
            reportFindingModel.setDateDevice(DateUtil.getCurrentTimeStamp());
            reportFindingModel.setCode(DeviceUtil.getRandomUIID());
        }
        // The user id is read from the user stored in preferences rather than taken from the
        // caller, so a stored user must exist before sending.
        String userId = PreferencesManager.getUser(getView().context()).getmId();
        interactor.sendFindingReport(reportFindingModel, createNew, userId, token, callback);
    }
}
