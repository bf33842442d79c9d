/*
 * Connects the menu view to OtoHandler. getReportOtoCat sends the user's token as the only request
 * parameter, and the handler's two callbacks pass the returned model or the error text straight to
 * the view. The constructor rejects a null view through Preconditions and hands itself to the view
 * with setPresenter.
 */
package com.norletor.safetyhoc.core.modules.menu;

import android.support.annotation.NonNull;

import com.google.common.base.Preconditions;
import com.norletor.safetyhoc.domain.User;
import com.norletor.safetyhoc.network.handler.oto.IOtoInfoCatServiceCallback;
import com.norletor.safetyhoc.network.handler.oto.OtoHandler;

import java.util.HashMap;

import cylator.cp.pe.com.domain.model.OtoCatModel;

public class MenuPresenter implements MenuContract.Presenter, IOtoInfoCatServiceCallback.IOtoInfoExtraServiceDataCallback {

    private final MenuContract.View mOtoView;
    private final OtoHandler mOtoHandler;

    public MenuPresenter(@NonNull MenuContract.View otoCatView) {
        mOtoView = Preconditions.checkNotNull(otoCatView);
        mOtoView.setPresenter(this);
        mOtoHandler = new OtoHandler();
    }

    @Override
    public void start() {

    }

    @Override
    public void getReportOtoCat(User user) {
        HashMap<String, String> params = new HashMap<>();
        params.put("token", user.getmToken());
        // This presenter is passed as the callback, so SuccessData or getResourceData receives the
        // outcome.
        mOtoHandler.getInfoExtraOTO(params, this);
    }

    @Override
    public void SuccessData(OtoCatModel otoCatModel) {
        mOtoView.infoOtoCatSuccessfull(otoCatModel);
    }

    @Override
    public void getResourceData(String e) {
        mOtoView.getErrorService(e);
    }
}
