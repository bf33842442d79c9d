/*
 * Declares the list screen's view/presenter pair: the presenter loads reports for a user, and the
 * view receives that list together with a count of pending reports.
 */
package com.norletor.safetyhoc.core.modules.oto;

import com.norletor.safetyhoc.base.BasePresenter;
import com.norletor.safetyhoc.base.BaseView;
import com.norletor.safetyhoc.domain.User;

import java.util.ArrayList;

import cylator.cp.pe.com.domain.model.ReportOtoModel;

public class OtoContract {

    interface View extends BaseView<Presenter> {
        void listSuccessfull(ArrayList<ReportOtoModel> reportList, int sizePendings);
    }

    interface Presenter extends BasePresenter {
        void getListReportOto(User user);
    }

}
