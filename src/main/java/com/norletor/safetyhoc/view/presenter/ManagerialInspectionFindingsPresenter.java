/*
 * Handles the action plans of a managerial inspection and the inspection itself: listing plans by
 * parent id, saving and deleting a plan, saving the inspection on the device and starting the
 * routine that sends it to the server. Every request method turns on the view's loading state and
 * gives ManagerialInspectionInteractor this presenter as the callback. Every callback turns
 * loading off first and then forwards the model, list or error message to the matching
 * ManagerialInspectionFindingsView method. Because one instance serves all five callback
 * interfaces, results are routed by which callback method the interactor calls, not by which
 * request started it. initialize must run before any request, since it builds the interactor from
 * the view's context.
 */
package com.norletor.safetyhoc.view.presenter;

import com.norletor.safetyhoc.view.ManagerialInspectionFindingsView;

import java.util.ArrayList;

import cylator.cp.pe.com.data.repository.ManagerialInspectionRepositoryImpl;
import cylator.cp.pe.com.domain.callback.DeleteActionPlanFromLocalCallback;
import cylator.cp.pe.com.domain.callback.GetActionPlanListFromLocalCallback;
import cylator.cp.pe.com.domain.callback.RoutineToSendInspectionCallback;
import cylator.cp.pe.com.domain.callback.SaveActionPlanToLocalCallback;
import cylator.cp.pe.com.domain.callback.SaveManagerialInspectionToLocalCallback;
import cylator.cp.pe.com.domain.interactor.ManagerialInspectionInteractor;
import cylator.cp.pe.com.domain.model.ActionPlanModel;
import cylator.cp.pe.com.domain.model.ManagerialInspectionModel;

public class ManagerialInspectionFindingsPresenter extends Presenter<ManagerialInspectionFindingsView>
        implements GetActionPlanListFromLocalCallback, SaveActionPlanToLocalCallback, DeleteActionPlanFromLocalCallback,
        SaveManagerialInspectionToLocalCallback, RoutineToSendInspectionCallback {

    private ManagerialInspectionInteractor interactor;

    @Override
    public void initialize() {
        interactor = new ManagerialInspectionInteractor(new ManagerialInspectionRepositoryImpl(getView().context()));
    }

    /**
     * Lists the action plans stored under parentId; the result arrives in
     * getActionPlanListFromLocalSuccess or getActionPlanListFromLocalError.
     */
    public void getActionPlanListFromLocal(String parentId) {
        getView().startLoading();
        interactor.getActionPlanListFromLocal(parentId, this);
    }

    /**
     * The saved plan comes back in saveActionPlanToLocalSuccess and is forwarded to the view
     * unchanged.
     */
    public void saveActionPlanToLocal(ActionPlanModel actionPlanModel) {
        getView().startLoading();
        interactor.saveActionPlanToLocal(actionPlanModel, this);
    }

    /**
     * The success callback returns the deleted plan model, which the view receives unchanged.
     */
    public void deleteActionPlanFromLocal(ActionPlanModel actionPlanModel) {
        getView().startLoading();
        interactor.deleteActionPlanFromLocal(actionPlanModel, this);
    }

    /**
     * Completion arrives in saveManagerialInspectionToLocalSuccess or
     * saveManagerialInspectionToLocalError.
     */
    public void saveManagerialInspectionToLocal(ManagerialInspectionModel managerialInspectionModel) {
        getView().startLoading();
        interactor.saveManagerialInspectionToLocal(managerialInspectionModel, this);
    }

    /**
     * The token is passed through unchanged; the routine reports only completion or an error
     * message, through onRoutineSuccess or onRoutineError.
     */
    public void startRoutineToSendInspectionToServer(String token, ManagerialInspectionModel currentManagerialInspection) {
        getView().startLoading();
        interactor.startRoutineToSendInspectionToServer(token, currentManagerialInspection, this);
    }

    //<editor-fold desc="GetActionPlanListFromLocalCallback interface">

    @Override
    public void getActionPlanListFromLocalSuccess(ArrayList<ActionPlanModel> actionPlanModelList) {
        // Loading is stopped before forwarding in each callback, so the indicator is already off
        // when the view reacts to the result.
        getView().stopLoading();
        getView().getActionPlanListFromLocalSuccess(actionPlanModelList);
    }

    @Override
    public void getActionPlanListFromLocalError(String errorMessage) {
        getView().stopLoading();
        getView().getActionPlanListFromLocalError(errorMessage);
    }

    //</editor-fold>

    //<editor-fold desc="SaveActionPlanToLocalCallback interface">

    @Override
    public void saveActionPlanToLocalSuccess(ActionPlanModel actionPlanModel) {
        getView().stopLoading();
        getView().saveActionPlanToLocalSuccess(actionPlanModel);
    }

    @Override
    public void saveActionPlanToLocalError(String errorMessage) {
        getView().stopLoading();
        getView().saveActionPlanToLocalError(errorMessage);
    }

    //</editor-fold>

    //<editor-fold desc="DeleteActionPlanFromLocalCallback interface">

    @Override
    public void deleteActionPlanFromLocalSuccess(ActionPlanModel actionPlanModel) {
        getView().stopLoading();
        getView().deleteActionPlanFromLocalSuccess(actionPlanModel);
    }

    @Override
    public void deleteActionPlanFromLocalError(String errorMessage) {
        getView().stopLoading();
        getView().deleteActionPlanFromLocalError(errorMessage);
    }

    //</editor-fold>

    // <editor-fold desc="SaveManagerialInspectionToLocalCallback interface">

    @Override
    public void saveManagerialInspectionToLocalSuccess(ManagerialInspectionModel managerialInspectionModel) {
        // Unlike ManagerialInspectionGeneralDataPresenter, this forwards the saved model to the
        // view.
        getView().stopLoading();
        getView().saveManagerialInspectionToLocalSuccess(managerialInspectionModel);
    }

    @Override
    public void saveManagerialInspectionToLocalError(String errorMessage) {
        getView().stopLoading();
        getView().saveManagerialInspectionToLocalError(errorMessage);
    }

    // <editor-fold desc="Routine to send Inspection callback">

    @Override
    public void onRoutineSuccess() {
        // The view is told only that the routine finished; no model or count is passed.
        getView().stopLoading();
        getView().routineToSendInspectionComplete();
    }

    @Override
    public void onRoutineError(String errorMessage) {
        getView().stopLoading();
        getView().routineToSendInspectionError(errorMessage);
    }

    //</editor-fold>
}
