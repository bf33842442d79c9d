/*
 * Connects the managerial inspection view to an interactor that is built over a repository using
 * the view's context. Loading a list and starting the send routine both show the loading indicator
 * and pass this presenter as the callback. The matching success and error callbacks stop loading
 * and forward the result to the view. getAllInspectionsToSync returns its results separately and
 * never touches the loading indicator. initialize must run first because it creates the
 * interactor.
 */
package com.norletor.safetyhoc.view.presenter;

import com.norletor.safetyhoc.view.ManagerialInspectionView;

import java.util.ArrayList;

import cylator.cp.pe.com.data.repository.ManagerialInspectionRepositoryImpl;
import cylator.cp.pe.com.domain.callback.GetLocalManagerialInspectionsCallback;
import cylator.cp.pe.com.domain.callback.RoutineToSendInspectionCallback;
import cylator.cp.pe.com.domain.interactor.ManagerialInspectionInteractor;
import cylator.cp.pe.com.domain.model.ManagerialInspectionModel;

public class ManagerialInspectionPresenter extends Presenter<ManagerialInspectionView>
        implements GetLocalManagerialInspectionsCallback, RoutineToSendInspectionCallback {

    private ManagerialInspectionInteractor interactor;

    @Override
    public void initialize() {
        // Every other method dereferences interactor, so any of them called before initialize
        // throws a NullPointerException.
        interactor = new ManagerialInspectionInteractor(
                new ManagerialInspectionRepositoryImpl(getView().context()));
    }

    public void getManagerialInspectionListFromLocal(){
        getView().startLoading();
        // The result comes back through GetManagerialInspectionListSuccess or
        // GetLocalManagerialInspectionsError, and both of them stop the loading indicator.
        interactor.getLocalManagerialInspections(this);
    }

    @Override
    public void GetManagerialInspectionListSuccess(ArrayList<ManagerialInspectionModel> managerialInspections) {
        getView().stopLoading();
        getView().getManagerialInspectionListSuccess(managerialInspections);
    }

    @Override
    public void GetLocalManagerialInspectionsError(String errorMessage) {
        getView().stopLoading();
        getView().getManagerialInspectionListError(errorMessage);
    }

    public void startRoutineToSendInspectionToServer(String userToken, ManagerialInspectionModel currentInspection) {
        getView().startLoading();
        // The outcome arrives through onRoutineSuccess or onRoutineError, and each of them stops
        // the loading indicator started just above.
        interactor.startRoutineToSendInspectionToServer(userToken, currentInspection, this);
    }

    @Override
    public void onRoutineSuccess() {
        getView().stopLoading();
        getView().onRoutineSuccess();
    }

    @Override
    public void onRoutineError(String errorMessage) {
        getView().stopLoading();
        getView().onRoutineError(errorMessage);
    }

    public void getAllInspectionsToSync() {
        // An anonymous callback is used instead of this, so sync results reach the sync-specific
        // view methods rather than the list ones, with no start or stop of loading.
        interactor.getAllInspectionsToSync(new GetLocalManagerialInspectionsCallback() {
            @Override
            public void GetManagerialInspectionListSuccess(ArrayList<ManagerialInspectionModel> managerialInspections) {
                getView().getAllInspectionsToSyncSuccess(managerialInspections);
            }

            @Override
            public void GetLocalManagerialInspectionsError(String errorMessage) {
                getView().getAllInspectionsToSyncError(errorMessage);
            }
        });
    }
}
