/*
 * Base for the app's fragments. It inflates the subclass layout, binds ButterKnife views, then
 * hands over to the subclass hook. It also gives shared helpers for loading, alerts and toasts.
 * The loading calls go to the host activity, which must be a BaseActivity.
 */
package com.norletor.safetyhoc.view.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.norletor.safetyhoc.base.BaseActivity;
import com.norletor.safetyhoc.base.BaseView;
import com.norletor.safetyhoc.util.DialogUtil;

public abstract class BaseFragment extends Fragment implements BaseView {
    /**
     * Subclasses return the layout resource that onCreateView inflates.
     */
    protected abstract int getLayoutId();

    @Nullable
    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                             final Bundle savedInstanceState) {
        // Inflates without attaching to the container (false), because the fragment manager adds
        // the returned view itself.
        final View view = inflater.inflate(getLayoutId(), container, false);

        // Binding comes before initViewFragment so that subclass setup code can already use its
        // @BindView fields and @OnClick handlers.
        bindViews(view);
        initViewFragment(savedInstanceState);

        return view;
    }

    @Override
    public void startLoading() {
        // The isAdded guard skips the call while the fragment has no host, when getActivity would
        // give null.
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

    /**
     * The dialog cannot be cancelled, so only the Aceptar button closes it. A null message falls
     * back to a fixed default text.
     */
    public void showErrorMessage(@Nullable String message) {
        if (isAdded()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setTitle("Minera Ejemplo");
            builder.setMessage(message != null ? message : "Ha ocurrido un errro");
            builder.setCancelable(false);
            builder.setPositiveButton("Aceptar",
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                        }
                    });
            builder.create().show();
        }
    }

    private void bindViews(View view) {
        ButterKnife.bind(this, view);
    }

    /**
     * Hook that runs right after binding, with the views ready. Overrides should call super.
     */
    public void initViewFragment(final Bundle savedInstanceState) {
    }

    public void showToastShortMessage(String message) {
        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
    }

    public void showToastLongMessage(String message) {
        Toast.makeText(getActivity(), message, Toast.LENGTH_LONG).show();
    }

    public void showAlertMessage(String message) {
        DialogUtil.showDialogMessage(getContext(), message);
    }

    @Override
    public Context context() {
        // Returns the host activity, which is null when the fragment is not attached.
        return getActivity();
    }
}
