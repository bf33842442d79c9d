/*
 * Base screen for activities that pair with a presenter: onCreate inflates the subclass layout,
 * binds views, prepares one loading dialog, then calls setupView on a fresh start or onRestoreView
 * after recreation. startLoading and stopLoading move dialog changes onto the UI thread, and
 * onDestroy dismisses the dialog so it does not outlive the window.
 */
package com.norletor.safetyhoc.base;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.norletor.safetyhoc.R;
import com.norletor.safetyhoc.util.DialogUtil;

public abstract class BaseActivity<P extends BasePresenter> extends AppCompatActivity implements BaseView<P> {

    private Dialog mLoadingDialog;

    protected abstract int getLayout();

    protected abstract void setupView(Intent intent);

    protected abstract void onRestoreView(Bundle savedInstanceState);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayout());
        // Binding must come after setContentView, because the bound views exist only once the
        // layout is inflated.
        ButterKnife.bind(this);
        setupLoader();
        // A null bundle means a fresh start, so the intent drives setup; otherwise the subclass
        // rebuilds from its saved state.
        if (savedInstanceState == null) {
            setupView(getIntent());
        } else {
            onRestoreView(savedInstanceState);
        }
    }

    protected void setupLoader() {
        // The null check keeps repeated calls from building a second dialog.
        if (mLoadingDialog == null) {
            mLoadingDialog = DialogUtil.loading(this, R.layout.dialog_loading);
        }
    }

    @Override
    public void startLoading() {
        // Posting to the UI thread lets callbacks on other threads call this. Showing is skipped
        // while finishing, because a dialog cannot attach to a closing window.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mLoadingDialog != null && !isFinishing() && !mLoadingDialog.isShowing()) {
                    mLoadingDialog.show();
                }
            }
        });
    }

    @Override
    public void stopLoading() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
                    mLoadingDialog.dismiss();
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Dismissing before super.onDestroy keeps a visible dialog from leaking the activity
        // window.
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
        super.onDestroy();
    }

    public void showToastShortMessage(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    public void showToastLongMessage(String message) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }

    public void showAlertMessage(String message) {
        DialogUtil.showDialogMessage(this, message);
    }

    @Override
    public Context context() {
        return this;
    }
}
