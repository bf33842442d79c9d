/*
 * Shows the tools module inside the shared modules screen. It hides the pending-alert view, fixes
 * the navigation position at 1, places one ToolFragment in the content_menu container, and
 * recolours the toolbar and, on API 21 and above, the status bar. A back press selects drawer item
 * 0 before the default back handling runs.
 */
package com.norletor.safetyhoc.core.modules.tools;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.norletor.safetyhoc.NorletorApp;
import com.norletor.safetyhoc.R;
import com.norletor.safetyhoc.core.modules.ModulesActivity;
import com.norletor.safetyhoc.util.ActivityUtils;

public class ToolActivity extends ModulesActivity {
    @Override
    protected void customView() {
        mAlertPending.setVisibility(View.GONE);
        // Position 1 matches the value getPositionNavigation returns, and it is set before the
        // fragment is added.
        mCurrentPosition = 1;
        setupFragment();
    }

    @Override
    protected void onRestoreView(Bundle savedInstanceState) {
        super.onRestoreView(savedInstanceState);
        // A restore resets the position to 1 and reapplies the toolbar colours; setupFragment is
        // not called on this path.
        mCurrentPosition = 1;
        customToolbarView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The alert is hidden again on every resume, so it stays hidden when the activity comes
        // back to the foreground.
        mAlertPending.setVisibility(View.GONE);
    }

    public void setupFragment() {
        // An existing fragment in the container is reused, and one is only created and added when
        // the container is empty, so repeated calls do not stack fragments.
        ToolFragment fragment =
                (ToolFragment) getSupportFragmentManager().findFragmentById(R.id.content_menu);
        if (fragment == null) {
            NorletorApp.log(" fragment not null");
            fragment = ToolFragment.newInstance(getCurrentUser());
            ActivityUtils.addFragmentToActivity(getSupportFragmentManager(),
                    fragment, R.id.content_menu);
        }

    }
    @Override
    protected void customToolbarView() {
        mToolbar.setBackgroundResource(R.drawable.back_toolbar_tool);
        // The status bar colour can only be set from API 21, and the window needs this flag to
        // draw the system bar background at all.
        if (Build.VERSION.SDK_INT >= 21) {
            Window window = this.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(this.getResources().getColor(R.color.back_toolbar_tool));
        }
    }

    @Override
    protected int getPositionNavigation() {
        return 1;
    }

    @Override
    public void onBackPressed() {
        selectDrawerItem(0);
        super.onBackPressed();
    }

    @Override
    public void successSendPending() {

    }


}
