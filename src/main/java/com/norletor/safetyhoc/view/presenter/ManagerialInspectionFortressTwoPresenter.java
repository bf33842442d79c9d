/*
 * Manages the files stored on the device for the second fortress step of a managerial inspection:
 * listing them by parent id, saving one and removing one. Each request turns on the view's loading
 * state and passes this presenter to ManagerialInspectionInteractor as the callback. Each callback
 * turns loading off and forwards the file list, the file or the error message to
 * ManagerialInspectionFortressTwoView. initialize must be called first, because it builds the
 * interactor from the view's context.
 */
package com.norletor.safetyhoc.view.presenter;

import com.norletor.safetyhoc.view.ManagerialInspectionFortressTwoView;

import java.util.ArrayList;

import cylator.cp.pe.com.data.repository.ManagerialInspectionRepositoryImpl;
import cylator.cp.pe.com.domain.callback.GetFileListFromLocalCallback;
import cylator.cp.pe.com.domain.callback.RemoveFileFromLocalCallback;
import cylator.cp.pe.com.domain.callback.SaveFileToLocalCallback;
import cylator.cp.pe.com.domain.interactor.ManagerialInspectionInteractor;
import cylator.cp.pe.com.domain.model.FileModel;

public class ManagerialInspectionFortressTwoPresenter extends Presenter<ManagerialInspectionFortressTwoView> implements GetFileListFromLocalCallback, SaveFileToLocalCallback, RemoveFileFromLocalCallback {
    private ManagerialInspectionInteractor interactor;

    @Override
    public void initialize() {
        interactor = new ManagerialInspectionInteractor(new ManagerialInspectionRepositoryImpl(getView().context()));
    }

    /**
     * Lists files stored under parentId; results come back through GetFileListFromLocalSuccess or
     * GetFileListFromLocalError.
     */
    public void getFileListFromLocal(String parentId) {
        getView().startLoading();
        interactor.getFileListFromLocal(parentId, this);
    }

    /**
     * The saved FileModel returns in saveFileToLocalSuccess and is passed to the view as it
     * arrives.
     */
    public void saveFileToLocal(FileModel fileModel) {
        getView().startLoading();
        interactor.saveFileToLocal(fileModel, this);
    }

    /**
     * The removed FileModel returns in removeFileFromLocalSuccess and is forwarded to the view as
     * it arrives.
     */
    public void removeFileFromLocal(FileModel fileModel) {
        getView().startLoading();
        interactor.removeFileFromLocal(fileModel, this);
    }

    //<editor-fold desc="GetFileListFromLocalCallback interface">

    @Override
    public void GetFileListFromLocalSuccess(ArrayList<FileModel> fileModels) {
        getView().stopLoading();
        getView().getFileListFromLocalSuccess(fileModels);
    }

    @Override
    public void GetFileListFromLocalError(String errorMessage) {
        getView().stopLoading();
        getView().getFileListFromlocalError(errorMessage);
    }

    //</editor-fold>

    //<editor-fold desc="SaveFileToLocalCallback interface">

    @Override
    public void saveFileToLocalSuccess(FileModel fileModel) {
        getView().stopLoading();
        getView().saveFileToLocalSuccess(fileModel);
    }

    @Override
    public void saveFileToLocalError(String errorMessage) {
        getView().stopLoading();
        getView().saveFileToLocalError(errorMessage);
    }

    //</editor-fold>

    //<editor-fold desc="RemoveFileFromLocalCallback interface">

    @Override
    public void removeFileFromLocalSuccess(FileModel fileModel) {
        getView().stopLoading();
        getView().removeFileFromLocalSuccess(fileModel);
    }

    @Override
    public void removeFileFromLocalError(String errorMessage) {
        getView().stopLoading();
        getView().removeFileFromLocalError(errorMessage);
    }

    //</editor-fold>
}
