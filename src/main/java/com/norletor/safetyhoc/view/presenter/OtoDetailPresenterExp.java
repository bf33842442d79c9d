/*
 * Prepares an OTO report and hands it to the interactor, either to store locally or to send with a
 * user token. For a new report, both paths first stamp the device timestamp and a random code. An
 * existing report keeps its values. The presenter starts the loading indicator, but results go to
 * the callback the caller passes in, not back through this class.
 */
package com.norletor.safetyhoc.view.presenter;

import com.norletor.safetyhoc.util.DateUtil;
import com.norletor.safetyhoc.util.DeviceUtil;
import com.norletor.safetyhoc.view.OtoDetailView;

import cylator.cp.pe.com.data.repository.OtoRepositoryImpl;
import cylator.cp.pe.com.domain.callback.SaveOtoReportToLocalCallback;
import cylator.cp.pe.com.domain.callback.SendOtoReportCallback;
import cylator.cp.pe.com.domain.interactor.OtoInteractorExp;
import cylator.cp.pe.com.domain.model.ReportOtoModel;

public class OtoDetailPresenterExp extends Presenter<OtoDetailView> {

    private OtoInteractorExp interactor;

    @Override
    public void initialize() {
        // Both methods use interactor, so initialize must run before either of them.
        interactor = new OtoInteractorExp(
                new OtoRepositoryImpl(getView().context()));
    }

    public void saveOtoReportToLocal(ReportOtoModel reportOtoModel, boolean isNewReport,
                                     SaveOtoReportToLocalCallback callback){
        getView().startLoading();

        //datos internos
        if(isNewReport){
            // The timestamp and code are set only when isNewReport is true, so saving an existing
            // report again keeps its original device date and code; the flag is also passed on to
            // the interactor.
            reportOtoModel.setmDateDevice(DateUtil.getCurrentTimeStamp());
            reportOtoModel.setmCode(DeviceUtil.getRandomUIID());
        }

        interactor.saveOtoReportToLocal(reportOtoModel, isNewReport, callback);
    }

    public void sendOtoReport(ReportOtoModel reportOtoModel, boolean isNewReport, String userToken,
                              SendOtoReportCallback callback){
        getView().startLoading();

        //datos internos
        if(isNewReport){
            // The same stamping rule applies on the send path, so a new report sent without first
            // being saved still gets a device date and a code.
            reportOtoModel.setmDateDevice(DateUtil.getCurrentTimeStamp());
            reportOtoModel.setmCode(DeviceUtil.getRandomUIID());
        }

        interactor.sendOtoReport(reportOtoModel, isNewReport, userToken, callback);
    }
}
