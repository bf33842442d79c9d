/*
 * Callbacks for loading ReportOtoModel reports with a total count, loading an OtoCatModel, and
 * sending pending reports; there is no error callback for the OtoCatModel load.
 */
package com.norletor.safetyhoc.view;

import com.norletor.safetyhoc.base.BaseView;

import java.util.ArrayList;

import cylator.cp.pe.com.domain.model.OtoCatModel;
import cylator.cp.pe.com.domain.model.ReportOtoModel;

public interface OtoView extends BaseView {

    void getOtoReportsSuccess(ArrayList<ReportOtoModel> otoReports, int total);

    void getOtoReportsError(String message);

    void getOtoCatReportsSuccess(OtoCatModel otoCatModel);

    void sendPendingOtoReportSuccess(String message);

    void sendPendingOtoReportError(String message);
}
