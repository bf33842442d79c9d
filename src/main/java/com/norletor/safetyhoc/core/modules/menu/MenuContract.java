/*
 * Pairs the menu view and presenter: the presenter fetches OtoCat report data for a user, and the
 * view receives either the model or an error message.
 */
package com.norletor.safetyhoc.core.modules.menu;

import com.norletor.safetyhoc.base.BasePresenter;
import com.norletor.safetyhoc.base.BaseView;
import com.norletor.safetyhoc.domain.User;

import cylator.cp.pe.com.domain.model.OtoCatModel;

public class MenuContract {

    interface View extends BaseView<Presenter> {
        void infoOtoCatSuccessfull(OtoCatModel reportsOto);

        void getErrorService(String e);
    }

    interface Presenter extends BasePresenter {
        void getReportOtoCat(User user);
    }

}
