/*
 * Defines the login pairing: the presenter validates a user and password for a personal type, and
 * the view receives either the logged-in User or a failure message.
 */
package com.norletor.safetyhoc.core.login;

import com.norletor.safetyhoc.base.BasePresenter;
import com.norletor.safetyhoc.base.BaseView;
import com.norletor.safetyhoc.domain.PersonalType;
import com.norletor.safetyhoc.domain.User;

public class LoginContract {

    interface View extends BaseView<Presenter> {
        void loginSuccessfull(User user);

        void loginFailed(String message);
    }

    interface Presenter extends BasePresenter {
        void getUserValidate(PersonalType personalType, String user, String pass);
    }

}
