/*
 * Success and error callbacks for loading all report findings and for sending pending findings;
 * the errors and the send success carry message strings.
 */
package com.norletor.safetyhoc.view;

import com.norletor.safetyhoc.base.BaseView;

import java.util.ArrayList;

import cylator.cp.pe.com.domain.model.ReportFindingModel;

public interface FindingView extends BaseView {

    void onGetAllFindingsSuccess(ArrayList<ReportFindingModel> findings);

    void onGetAllFindingsError(String message);

    void onSendPendingFindingsSuccess(String message);

    void onSendPendingFindingsError(String message);

}
