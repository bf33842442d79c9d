/*
 * Hosts the OTO reports screen inside the shared modules shell and passes its toolbar button
 * through to the list fragment. customView puts an OtoFragment into R.id.content_menu, and that
 * fragment registers itself as this activity's listener. A tap on the pending-reports alert
 * reaches that listener only when the device is online. A finished send comes back through
 * successSendPending, which reloads the fragment's list through its static entry point.
 */
package com.norletor.safetyhoc.core.modules.oto;

import android.os.Build;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import butterknife.OnClick;

import com.norletor.safetyhoc.Constants;
import com.norletor.safetyhoc.R;
import com.norletor.safetyhoc.core.modules.ModulesActivity;
import com.norletor.safetyhoc.util.ActivityUtils;
import com.norletor.safetyhoc.util.DeviceUtil;
import com.norletor.safetyhoc.util.DialogUtil;

public class OtoActivity extends ModulesActivity {

    /**
     * Set by OtoFragment from both setupView and onRestoreView, so it holds whichever fragment
     * instance last set up its view.
     */
    OtoActivityListener listener;

    @Override
    protected void customView() {
        OtoFragment mOtoFragment = (OtoFragment)
                getSupportFragmentManager().findFragmentById(R.id.content_menu);
        // A fragment that the FragmentManager restored after recreation is kept, so a second copy
        // is not stacked into the same container.
        if (mOtoFragment == null) {
            mOtoFragment = OtoFragment.newInstance(getCurrentUser());
            ActivityUtils.addFragmentToActivity(getSupportFragmentManager(),
                    mOtoFragment, R.id.content_menu);
        }
    }

    @Override
    protected void onRestoreView(Bundle savedInstanceState) {
        super.onRestoreView(savedInstanceState);
        // Restoring from saved state reapplies the OTO toolbar and status bar colours on top of
        // the base restore.
        customToolbarView();
    }

    @Override
    protected void customToolbarView() {
        mToolbar.setBackgroundResource(R.drawable.back_toolbar_oto);
        // setStatusBarColor exists only from API 21, and the bar colour only shows once
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is added.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.back_toolbar_oto));
        }
    }

    @Override
    protected int getPositionNavigation() {
        // Index 0 is the same drawer item that onBackPressed selects.
        return 0;
    }

    @OnClick(R.id.alert_pending_reports)
    public void onCallSendPending() {
        // When offline the request never reaches the listener, and the user gets the not-connected
        // message instead.
        if (DeviceUtil.isConnected(this)) {
            listener.onClickSendPendingOtoReports();
        } else {
            DialogUtil.showDialogMessage(this, Constants.ERROR_MESSAGE_NOT_CONNECT);
        }
    }

    public void setOnOtoActivityListener(OtoActivityListener pListener) {
        listener = pListener;
    }

    public interface OtoActivityListener {
        void onClickSendPendingOtoReports();
    }

    @Override
    public void successSendPending() {
        // Static call: it depends on OtoFragment's shared presenter having been set up already.
        OtoFragment.showReportOto();
    }

    @Override
    public void onBackPressed() {
        // The drawer selection goes back to item 0 before the default back handling runs.
        selectDrawerItem(0);
        super.onBackPressed();
    }

}
