/*
 * Shows the finding module screen by placing one FindingFragment into the content_menu container
 * and tinting the toolbar and, from Lollipop on, the status bar. The fragment registers itself
 * through setListener during its own setup, so taps on the pending-reports alert reach it only
 * after that has run.
 */
package com.norletor.safetyhoc.core.modules.finding;

import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.Window;
import android.view.WindowManager;

import butterknife.OnClick;

import com.norletor.safetyhoc.Constants;
import com.norletor.safetyhoc.R;
import com.norletor.safetyhoc.core.modules.ModulesActivity;
import com.norletor.safetyhoc.util.ActivityUtils;
import com.norletor.safetyhoc.util.DeviceUtil;
import com.norletor.safetyhoc.util.DialogUtil;

public class FindingActivity extends ModulesActivity {

    FindingActivityListener listener;

    @Override
    protected void customView() {
        // An existing fragment is looked up first, so a restored fragment is reused and a second
        // one is never added on top.
        FindingFragment fragment = (FindingFragment) getSupportFragmentManager().findFragmentById(R.id.content_menu);
        if (fragment == null) {
            // Create the fragment
            fragment = FindingFragment.newInstance(getCurrentUser());
            ActivityUtils.addFragmentToActivity(getSupportFragmentManager(), fragment, R.id.content_menu);
        }
    }

    @Override
    protected void onRestoreView(Bundle savedInstanceState) {
        super.onRestoreView(savedInstanceState);
        // The finding colours are applied again after the base restore step.
        customToolbarView();
    }

    @Override
    protected void customToolbarView() {
        mToolbar.setBackgroundResource(R.drawable.back_toolbar_finding);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            // The status bar colour is only drawn when the window draws system bar backgrounds, so
            // this flag must come before setStatusBarColor.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(ContextCompat.getColor(this, R.color.back_toolbar_finding));
        }
    }

    @Override
    protected int getPositionNavigation() {
        return 0;
    }

    @OnClick(R.id.alert_pending_reports)
    public void onCallSendPending() {
        // Sending needs a connection; when offline, a message dialog is shown and the listener is
        // never called.
        if (DeviceUtil.isConnected(this)) {
            listener.onClickSendPendingFindingReports();
        } else {
            DialogUtil.showDialogMessage(this, Constants.ERROR_MESSAGE_NOT_CONNECT);
        }
    }

    public interface FindingActivityListener {
        void onClickSendPendingFindingReports();
    }

    public void setListener(FindingActivityListener listener) {
        this.listener = listener;
    }


    @Override
    public void successSendPending() {
        FindingFragment.showReportFinding();
    }

    @Override
    public void onBackPressed() {
        // Drawer item 0 is selected before the normal back handling runs.
        selectDrawerItem(0);
        super.onBackPressed();
    }
}
