/*
 * Saves a managerial inspection on the device through ManagerialInspectionInteractor for
 * ManagerialInspectionGeneralDataTwoFragment, acting as its own save callback.
 * saveManagerialInspectionToLocal starts the view's loading state, and both callbacks stop it
 * before reporting success or the error message. initialize must run after setView, because it
 * reads the view's context.
 */
package com.norletor.safetyhoc.view.presenter;

import com.norletor.safetyhoc.view.ManagerialInspectionGeneralDataTwoView;

import cylator.cp.pe.com.data.repository.ManagerialInspectionRepositoryImpl;
import cylator.cp.pe.com.domain.callback.SaveManagerialInspectionToLocalCallback;
import cylator.cp.pe.com.domain.interactor.ManagerialInspectionInteractor;
import cylator.cp.pe.com.domain.model.ManagerialInspectionModel;

public class ManagerialInspectionGeneralDataPresenter extends Presenter<ManagerialInspectionGeneralDataTwoView>
        implements SaveManagerialInspectionToLocalCallback {

    private ManagerialInspectionInteractor interactor;

    @Override
    public void initialize() {
        interactor = new ManagerialInspectionInteractor(new ManagerialInspectionRepositoryImpl(getView().context()));
    }

    public void saveManagerialInspectionToLocal(ManagerialInspectionModel managerialInspectionModel) {
        getView().startLoading();
        interactor.saveManagerialInspectionToLocal(managerialInspectionModel, this);
    }

    // <editor-fold desc="SaveManagerialInspectionToLocalCallback interface">

    @Override
    public void saveManagerialInspectionToLocalSuccess(ManagerialInspectionModel managerialInspectionModel) {
        // The saved model is not passed on here; the view learns only that the save succeeded.
        getView().stopLoading();
        getView().saveManagerialInspectionToLocalSuccess();
    }

    @Override
    public void saveManagerialInspectionToLocalError(String errorMessage) {
        getView().stopLoading();
        getView().saveManagerialInspectionToLocalError(errorMessage);
    }

    //</editor-fold>
}
