/*
 * Entry screen that skips the login form when a session flag is stored. With a session it opens
 * MenuActivity with the saved user and finishes; otherwise it places LoginFragment in the content
 * container.
 */
package com.norletor.safetyhoc.core.login;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.NonNull;

import com.norletor.safetyhoc.Constants;
import com.norletor.safetyhoc.R;
import com.norletor.safetyhoc.base.BaseActivity;
import com.norletor.safetyhoc.base.BasePresenter;
import com.norletor.safetyhoc.core.modules.menu.MenuActivity;
import com.norletor.safetyhoc.store.preferences.PreferencesManager;
import com.norletor.safetyhoc.util.ActivityUtils;

public class LoginActivity extends BaseActivity {

    @Override
    protected int getLayout() {
        return R.layout.activity_login;
    }

    @Override
    protected void setupView(Intent intent) {
        if (PreferencesManager.getSession(this)) {
            Intent intentMenu = new Intent(this, MenuActivity.class);
            // User is also read as Serializable elsewhere, so the cast picks the Parcelable
            // overload of putExtra.
            intentMenu.putExtra(Constants.BUNDLE_ARG_USER, (Parcelable) PreferencesManager.getUser(this));
            startActivity(intentMenu);
            // Finishing removes this screen from the back stack, so Back from the menu does not
            // return here.
            finish();
        } else {
            ActivityUtils.addFragmentToActivity(getSupportFragmentManager(), LoginFragment.newInstance(), R.id.content_login);
        }
    }

    @Override
    protected void onRestoreView(Bundle savedInstanceState) {

    }

    @Override
    public void setPresenter(@NonNull BasePresenter presenter) {

    }
}
