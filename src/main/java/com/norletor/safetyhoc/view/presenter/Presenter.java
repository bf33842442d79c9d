/*
 * Base presenter that holds the view passed to setView, which getView returns as null until it is
 * set; subclasses put their start-up work in initialize.
 */
package com.norletor.safetyhoc.view.presenter;

import com.norletor.safetyhoc.base.BaseView;

public abstract class Presenter<V extends BaseView> {

    private V view;

    public void setView(V view) {
        this.view = view;
    }

    public V getView() {
        return view;
    }

    public abstract void initialize();
}
