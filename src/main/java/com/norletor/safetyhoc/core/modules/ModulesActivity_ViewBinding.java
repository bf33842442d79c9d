/*
 * Binds the modules activity's toolbar, pending-reports alert icon, drawer and drawer list into
 * its fields and clears them in unbind. It attaches no click handlers, so unbind only nulls
 * fields. Subclass bindings reuse its constructor and unbind by calling them through super.
 */
package com.norletor.safetyhoc.core.modules;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norletor.safetyhoc.R;

public class ModulesActivity_ViewBinding implements Unbinder {
  private ModulesActivity target;

  @UiThread
  public ModulesActivity_ViewBinding(ModulesActivity target, View source) {
    this.target = target;

    // Each lookup throws if its id is absent, so the layout must contain all four views.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mAlertPending = Utils.findRequiredViewAsType(source, R.id.alert_pending_reports, "field 'mAlertPending'", ImageView.class);
    target.mDrawer = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'mDrawer'", DrawerLayout.class);
    target.mDrawerList = Utils.findRequiredViewAsType(source, R.id.drawer_list, "field 'mDrawerList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ModulesActivity target = this.target;
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mAlertPending = null;
    target.mDrawer = null;
    target.mDrawerList = null;
  }
}
