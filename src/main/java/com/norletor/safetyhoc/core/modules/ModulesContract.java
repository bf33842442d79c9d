/*
 * Declares what module screens and their presenter exchange: View covers pending-report results
 * and the current user, ViewNavigation adds logout outcomes, and Presenter offers logout and
 * pending-report sending.
 */
package com.norletor.safetyhoc.core.modules;

import android.content.Context;

import com.norletor.safetyhoc.base.BasePresenter;
import com.norletor.safetyhoc.base.BaseView;
import com.norletor.safetyhoc.domain.User;

public class ModulesContract {
    interface View extends BaseView<Presenter> {
        void successSendPending();

        User getCurrentUser();

        void NetworkError(String message);
    }

    /**
     * ModulesPresenter casts its view to this type to deliver logout results.
     */
    interface ViewNavigation extends View {
        void logoutSuccessfull(String message);

        void logoutFailed(String message);
    }

    interface Presenter extends BasePresenter {

        void getLogoutValidate(String token);

        void sendListReportFindingPending(Context context, String message);

        void sendListReportOtoPending(Context context, String message);
    }
}
