/*
 * Base for the app's fragments. It inflates the subclass's layout and binds its views. First
 * creation goes to setupView with the fragment arguments, and re-creation goes to onRestoreView
 * with the saved state. Loading indicators are delegated to the host activity, which must be a
 * BaseActivity.
 */
package com.norletor.safetyhoc.base;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

public abstract class BaseFragment<P extends BasePresenter> extends Fragment implements BaseView<P> {

    /**
     * Set in onAttach, so it is null before the fragment is attached.
     */
    protected Context CONTEXT;

    protected abstract int getLayout();

    protected abstract void setupView(Bundle arguments);

    protected abstract void onRestoreView(Bundle savedInstanceState);

    protected abstract boolean hasOptionsMenuEnable();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        CONTEXT = context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs in onCreate, before any menu is built, so the subclass decides once whether this
        // fragment adds options.
        setHasOptionsMenu(hasOptionsMenuEnable());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayout(), container, false);
        // Binding happens before setupView or onRestoreView, so subclasses can use their bound
        // fields in either.
        ButterKnife.bind(this, view);
        if (savedInstanceState == null) {
            setupView(getArguments());
        } else {
            onRestoreView(savedInstanceState);
        }
        return view;
    }

    @Override
    public void startLoading() {
        // Skipped when the fragment is not added, since getActivity can then be null.
        if (isAdded()) {
            ((BaseActivity) getActivity()).startLoading();
        }
    }

    @Override
    public void stopLoading() {
        if (isAdded()) {
            ((BaseActivity) getActivity()).stopLoading();
        }
    }

    @Override
    public Context context() {
        // Returns the host activity rather than CONTEXT, so the result is null while the fragment
        // is detached.
        return getActivity();
    }
}
