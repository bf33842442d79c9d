/*
 * View side of the presenter pairing: it receives its presenter, shows or hides loading, and
 * exposes a Context.
 */
package com.norletor.safetyhoc.base;

import android.content.Context;

public interface BaseView<T extends BasePresenter> {

    void setPresenter(T presenter);

    void startLoading();

    void stopLoading();

    Context context();

}
