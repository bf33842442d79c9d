/*
 * Base screen for the app's modules: it builds the toolbar and navigation drawer and creates a
 * ModulesPresenter bound to itself. Subclasses supply content and toolbar details through abstract
 * hooks. Drawer taps go through selectDrawerItem, which either switches to another module activity
 * and finishes this one, or asks the presenter to close the session. Logout results come back
 * through logoutSuccessfull or logoutFailed, and the drawer is rebuilt on every resume.
 */
package com.norletor.safetyhoc.core.modules;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentManager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.norletor.safetyhoc.Constants;
import com.norletor.safetyhoc.NorletorApp;
import com.norletor.safetyhoc.R;
import com.norletor.safetyhoc.base.BaseActivity;
import com.norletor.safetyhoc.base.BaseRecyclerAdapter;
import com.norletor.safetyhoc.core.login.LoginActivity;
import com.norletor.safetyhoc.core.modules.menu.MenuActivity;
import com.norletor.safetyhoc.core.modules.tools.ToolActivity;
import com.norletor.safetyhoc.domain.User;
import com.norletor.safetyhoc.network.handler.modules.ModulesHandler;
import com.norletor.safetyhoc.store.preferences.PreferencesManager;
import com.norletor.safetyhoc.util.ActivityUtils;
import com.norletor.safetyhoc.util.DialogUtil;
import com.norletor.safetyhoc.view.adapter.DrawerAdapter;

public abstract class ModulesActivity extends BaseActivity<ModulesContract.Presenter>
        implements ModulesContract.ViewNavigation, BaseRecyclerAdapter.OnItemClickListener {

    /**
     * Drawer row indices: 0 opens the menu, 1 the tool module and 2 logs out; other rows only
     * update the tracked position.
     */
    private static final int LEAVE_OPTION_POSITION = 2;
    protected static final int MENU_OPTION_MODULE_TOOL = 1;
    protected static final int MENU_OPTION_POSITION = 0;

    /**
     * Static and shared by every instance; ModulesPresenter reads it to decide whether a logout
     * goes ahead, failed or not, or is refused with the pending-incidents message.
     */
    public static boolean enableLogout = true;

    @BindView(R.id.toolbar)
    protected Toolbar mToolbar;

    @BindView(R.id.alert_pending_reports)
    protected ImageView mAlertPending;

    protected ModulesContract.Presenter mMenuPresenter;

    /**
     * Starts at -1 so the first tap on any row counts as a change.
     */
    protected int mCurrentPosition = -1;
    private FragmentManager mManager;
    private ActionBarDrawerToggle mDrawerToggle;


    @BindView(R.id.drawer_layout)
    DrawerLayout mDrawer;

    @BindView(R.id.drawer_list)
    RecyclerView mDrawerList;

    @Override
    protected int getLayout() {
        return R.layout.activity_menu;
    }

    @Override
    protected void setupView(Intent intent) {
        mManager = getSupportFragmentManager();
        ActivityUtils.setToolBar(this, mToolbar, true);
        setupNavigationDrawer();
        // The presenter's constructor calls setPresenter on this activity, which also sets
        // mMenuPresenter; customView and customToolbarView run afterwards, so the presenter
        // already exists when they do.
        mMenuPresenter = new ModulesPresenter(new ModulesHandler(), this);
        customView();
        customToolbarView();
    }

    private void setupNavigationDrawer() {
        setupDrawerAdapter();

        // The toggle ties the drawer to the toolbar's navigation button and logs each open and
        // close.
        ActionBarDrawerToggle actionBarDrawerToggle = new ActionBarDrawerToggle(
                this,
                mDrawer,
                mToolbar,
                R.string.open_drawer,
                R.string.close_drawer) {
            @Override
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
                NorletorApp.log(" open");
            }

            @Override
            public void onDrawerClosed(View view) {
                super.onDrawerClosed(view);
                NorletorApp.log(" close");
            }
        };

        // Set the drawer toggle as the DrawerListener
        if (mDrawerToggle != null) mDrawer.removeDrawerListener(mDrawerToggle);
        // The previous toggle is removed above so that each call from onResume leaves exactly one
        // toggle listening on the drawer.
        mDrawerToggle = actionBarDrawerToggle;
        mDrawer.addDrawerListener(actionBarDrawerToggle);
        // syncState sets the toggle icon to match the drawer's present open or closed state.
        actionBarDrawerToggle.syncState();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rebuilds the adapter and toggle each time the screen returns, so the adapter gets a
        // fresh getPositionNavigation value.
        setupNavigationDrawer();
    }

    /**
     * Este metodo es llamado cuando un elemento es seleccionado (En el menu de navegacion)
     */
    public void selectDrawerItem(int position) {
        NorletorApp.log(" position ->" + position);
        NorletorApp.log(" position ->" + mCurrentPosition);
        // Example: with current position 0, tapping 1 starts ToolActivity with the stored user,
        // finishes this screen and records 1. Tapping 0 again only closes the drawer. Tapping 2
        // skips all of this and requests logout.
        if (position != LEAVE_OPTION_POSITION) {
            if (mCurrentPosition != position) {
                if (position == MENU_OPTION_POSITION) {
                    Intent intentLogin = new Intent(this, MenuActivity.class);
                    intentLogin.putExtra(Constants.BUNDLE_ARG_USER, (Parcelable) PreferencesManager.getUser(this));
                    startActivity(intentLogin);
                    finish();
                } else if (position == MENU_OPTION_MODULE_TOOL) {
                    Intent intentLogin = new Intent(this, ToolActivity.class);
                    intentLogin.putExtra(Constants.BUNDLE_ARG_USER, (Parcelable) PreferencesManager.getUser(this));
                    startActivity(intentLogin);
                    finish();
                }
                mCurrentPosition = position;
                if (mDrawer.isShown()) {
                    mDrawer.closeDrawers();
                }
            } else {
                if (mDrawer.isShown()) {
                    mDrawer.closeDrawers();
                }
            }

        } else {
            // The token comes from the user in this activity's launching intent, so that intent
            // must carry the user extra.
            mMenuPresenter.getLogoutValidate(getCurrentUser().getmToken());
        }
    }

    public void setupDrawerAdapter() {
        mDrawerList.setLayoutManager(new LinearLayoutManager(this));
        mDrawerList.setAdapter(new DrawerAdapter(this, this, getPositionNavigation()));
    }

    /**
     * Value handed to DrawerAdapter each time the drawer is rebuilt.
     */
    protected abstract int getPositionNavigation();

    protected abstract void customView();

    protected abstract void customToolbarView();

    @Override
    protected void onRestoreView(Bundle savedInstanceState) {

    }


    @Override
    public void setPresenter(@NonNull ModulesContract.Presenter presenter) {
        mMenuPresenter = presenter;
    }

    @Override
    public void onItemClick(int position) {
        selectDrawerItem(position);
    }

    @Override
    public void logoutSuccessfull(String message) {
        PreferencesManager.setSession(this, false);
        Intent intentLoginLeave = new Intent(this, LoginActivity.class);
        PreferencesManager.setSession(this, false);
        PreferencesManager.loginDataOk(this, false);
        PreferencesManager.exitSessionPreference();
        startActivity(intentLoginLeave);
        finish();
    }

    @Override
    public void logoutFailed(String message) {
        DialogUtil.showDialogMessage(this, message);
    }

    @Override
    public User getCurrentUser() {
        // Reads the user from this activity's launching intent, not from preferences; it is null
        // when the intent has no such extra.
        return (User) getIntent().getParcelableExtra(Constants.BUNDLE_ARG_USER);
    }

    @Override
    public void NetworkError(String message) {
        DialogUtil.showDialogMessage(this, message);
    }
}
