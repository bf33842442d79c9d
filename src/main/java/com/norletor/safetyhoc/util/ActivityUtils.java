/*
 * Two helpers for activity setup: adding a fragment to a container and installing a toolbar as the
 * action bar with its title shown or hidden.
 */
package com.norletor.safetyhoc.util;

import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;

public class ActivityUtils {

    public static void addFragmentToActivity(@NonNull FragmentManager fragmentManager,
                                             @NonNull Fragment fragment, int frameId) {
        // commit() is asynchronous, so the fragment is not attached when this returns; committing
        // after the activity has saved its state throws IllegalStateException.
        fragmentManager.beginTransaction().add(frameId, fragment).commit();
    }

    public static void setToolBar(@NonNull AppCompatActivity activity, Toolbar toolbar, boolean showTitle) {
        activity.setSupportActionBar(toolbar);
        if (activity.getSupportActionBar() != null) {
            activity.getSupportActionBar().setDisplayShowTitleEnabled(showTitle);
        }
    }
}
