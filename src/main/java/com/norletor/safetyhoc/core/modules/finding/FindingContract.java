/*
 * Pairs a view that receives the report list and its pending count with a presenter that loads the
 * reports for a user id.
 */
package com.norletor.safetyhoc.core.modules.finding;

import com.norletor.safetyhoc.base.BasePresenter;
import com.norletor.safetyhoc.base.BaseView;
import com.norletor.safetyhoc.domain.ReportFinding;

import java.util.ArrayList;

public class FindingContract {
    interface View extends BaseView<FindingContract.Presenter> {
        void listSuccessfull(ArrayList<ReportFinding> listReports, int pending);
    }

    interface Presenter extends BasePresenter {
        void getListReportFinding(String idUser);
    }
}
