/*
 * Callbacks that report how local storage operations on action plans and managerial inspections
 * turned out, plus the result of the inspection send routine. Each operation has a success
 * callback carrying the affected model or list and an error callback carrying a string.
 */
package com.norletor.safetyhoc.view;

import com.norletor.safetyhoc.base.BaseView;

import java.util.ArrayList;

import cylator.cp.pe.com.domain.model.ActionPlanModel;
import cylator.cp.pe.com.domain.model.ManagerialInspectionModel;

public interface ManagerialInspectionFindingsView extends BaseView {

    void saveActionPlanToLocalSuccess(ActionPlanModel actionPlanModel);

    void deleteActionPlanFromLocalSuccess(ActionPlanModel actionPlanModel);

    void saveManagerialInspectionToLocalSuccess(ManagerialInspectionModel inspectionModel);

    void saveActionPlanToLocalError(String action);

    void deleteActionPlanFromLocalError(String action);

    void saveManagerialInspectionToLocalError(String action);

    void getActionPlanListFromLocalSuccess(ArrayList<ActionPlanModel> actionPlans);

    void getActionPlanListFromLocalError(String action);

    /**
     * Success here carries no data; only the error variant has a string.
     */
    void routineToSendInspectionComplete();

    void routineToSendInspectionError(String action);

}
