/*
 * Presenter for OtoCatInfoView; its initialize does nothing, so it holds no state.
 */
package com.norletor.safetyhoc.view.presenter;

import com.norletor.safetyhoc.view.OtoCatInfoView;

public class OtoCatInfoPresenter extends Presenter<OtoCatInfoView> {

    @Override
    public void initialize() {

    }
}
