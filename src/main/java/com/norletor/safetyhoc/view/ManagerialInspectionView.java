/*
 * Callbacks for three flows on managerial inspections: fetching those to sync, running the send
 * routine, and loading the local list; each has a success and an error variant.
 */
package com.norletor.safetyhoc.view;

import com.norletor.safetyhoc.base.BaseView;

import java.util.ArrayList;

import cylator.cp.pe.com.domain.model.ManagerialInspectionModel;

public interface ManagerialInspectionView extends BaseView {

    void getAllInspectionsToSyncSuccess(ArrayList<ManagerialInspectionModel> inspections);

    void getAllInspectionsToSyncError(String errorMsg);

    void onRoutineSuccess();

    void onRoutineError(String errorMessage);

    void getManagerialInspectionListSuccess(ArrayList<ManagerialInspectionModel> inspections);

    void getManagerialInspectionListError(String message);

}
