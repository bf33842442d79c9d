/*
 * Hosts the main menu screen. customView hides the pending alert, attaches the menu fragment and
 * starts two services with the start-foreground action. While the activity is started and login
 * data is flagged, it binds to AutomaticInfoOtoCatService and registers itself for connectivity
 * callbacks. It relays those callbacks to the fragment, which then fetches OtoCat info or reports
 * that there is no connection. The fragment reference and the bound flag are the state shared by
 * the lifecycle methods and the callbacks.
 */
package com.norletor.safetyhoc.core.modules.menu;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;

import com.crashlytics.android.Crashlytics;
import com.norletor.safetyhoc.AutomaticInfoOtoCatService;
import com.norletor.safetyhoc.AutomaticReportSendingService;
import com.norletor.safetyhoc.Constants;
import com.norletor.safetyhoc.NorletorApp;
import com.norletor.safetyhoc.R;
import com.norletor.safetyhoc.core.modules.ModulesActivity;
import com.norletor.safetyhoc.store.preferences.PreferencesManager;
import com.norletor.safetyhoc.util.ActivityUtils;

public class MenuActivity extends ModulesActivity implements MenuServiceCallbacks {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    MenuFragment fragment = null;

    private AutomaticInfoOtoCatService automaticInfoOtoCatService;

    @Override
    protected void customView() {
        mAlertPending.setVisibility(View.GONE);
        mCurrentPosition = 0;
        ActivityUtils.setToolBar(this, mToolbar, true);
        setupFragment();
        setupLoader();
        initAutomaticReportingService();
        automaticOTOCatService();
    }

    /**
     * True between a successful bindService and either onStop or a service disconnect. It guards
     * unbindService, which throws if the connection is not bound.
     */
    private boolean bound = false;

    @Override
    protected void onStop() {
        super.onStop();
        if (bound) {
            // Clears the callback before unbinding so the service no longer calls into a stopped
            // activity.
            if (automaticInfoOtoCatService != null) automaticInfoOtoCatService.setCallbacks(null);      // unregister
            unbindService(serviceConnection);
            bound = false;
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Binds only when PreferencesManager reports login data. Otherwise bound keeps its false
        // value and no connectivity callbacks arrive.
        if(PreferencesManager.getAfterDataLogin(this)) {
            Intent intent = new Intent(this, AutomaticInfoOtoCatService.class);
            // bindService returns false when the service cannot be bound, which leaves bound false
            // so onStop skips unbinding.
            bound = bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
        }
    }

    private ServiceConnection serviceConnection = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName className, IBinder service) {
            // The cast to LocalBinder holds only for a binder handed out by the service in this
            // same process.
            AutomaticInfoOtoCatService.LocalBinder binder = (AutomaticInfoOtoCatService.LocalBinder) service;
            automaticInfoOtoCatService = binder.getService();
            bound = true;
            automaticInfoOtoCatService.setCallbacks(MenuActivity.this); // register
        }

        @Override
        public void onServiceDisconnected(ComponentName arg0) {
            // Clears only the flag; the service reference and its registered callback stay as they
            // were until the next connection.
            bound = false;
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        mAlertPending.setVisibility(View.GONE);
    }

    @Override
    protected void customToolbarView() {

    }

    @Override
    protected int getPositionNavigation() {
        return 0;
    }

    public void setupFragment() {
        // Reuses a fragment already in content_menu, such as one restored after a configuration
        // change, and creates and adds one only when none is there.
        fragment = (MenuFragment) getSupportFragmentManager().findFragmentById(R.id.content_menu);
        if (fragment == null) {
            NorletorApp.log(" fragment not null");
            // newInstance returns its cached instance when one exists, so the current user is
            // applied only on first creation.
            fragment = MenuFragment.newInstance(getCurrentUser());
            ActivityUtils.addFragmentToActivity(getSupportFragmentManager(), fragment, R.id.content_menu);
        }
    }

    @Override
    public void successSendPending() {

    }

    private void automaticOTOCatService() {
        Intent startIntent = new Intent(MenuActivity.this, AutomaticInfoOtoCatService.class);
        // The same intent is broadcast locally and also used to start the service.
        startIntent.setAction(Constants.ACTION.STARTFOREGROUND_ACTION);
        LocalBroadcastManager.getInstance(MenuActivity.this).sendBroadcast(startIntent);
        startService(startIntent);
    }

    private void initAutomaticReportingService() {
        Intent startIntent = new Intent(MenuActivity.this, AutomaticReportSendingService.class);
        startIntent.setAction(Constants.ACTION.STARTFOREGROUND_ACTION);
        startService(startIntent);
    }

    @Override
    public void connectivityDetected() {
        // Sets the fragment's flag so infoOtoCatSuccessfull will stop the loader, then asks the
        // fragment to request OtoCat info. Any exception becomes an error dialog, or a toast when
        // there is no fragment, and is logged to Crashlytics.
        try {
            if(fragment!=null){
                fragment.EnableService(true);
                fragment.initAutomaticInfoOTOCat();
            }
        } catch (Exception e) {
            e.printStackTrace();
            if(fragment!=null){
                fragment.getErrorService(getString(R.string.error_unexpected));
            } else {
                Toast.makeText(this, getString(R.string.error_unexpected), Toast.LENGTH_SHORT).show();
            }
            Crashlytics.logException(e);
        }

    }

    @Override
    public void connectivityNoDetected() {
        // Tells the fragment to stop its loader and show the no-connection toast. Errors are
        // handled as in connectivityDetected.
        try {
            if(fragment!=null){
                fragment.initAutomaticInfoOTOCatNoInternet();
            }
        } catch (Exception e) {
            e.printStackTrace();
            if(fragment!=null){
                fragment.getErrorService(getString(R.string.error_unexpected));
            } else {
                Toast.makeText(this, getString(R.string.error_unexpected), Toast.LENGTH_SHORT).show();
            }
            Crashlytics.logException(e);
        }

    }
}
