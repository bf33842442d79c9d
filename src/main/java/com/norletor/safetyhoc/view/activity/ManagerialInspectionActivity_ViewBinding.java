/*
 * ButterKnife binding that fills the activity's toolbar and rvInspections fields from its layout
 * and routes fab taps to onClickAddInspection; unbind reverses all of it. The one-argument
 * constructor binds against the window's decor view, so the content view must be set first. Each
 * lookup throws IllegalStateException if the id is missing.
 */
package com.norletor.safetyhoc.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norletor.safetyhoc.R;

public class ManagerialInspectionActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which makes a second unbind throw.
   */
  private ManagerialInspectionActivity target;

  /**
   * Kept here so unbind can still remove the listener after the target's fields are cleared.
   */
  private View fabAddView;

  @UiThread
  public ManagerialInspectionActivity_ViewBinding(ManagerialInspectionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ManagerialInspectionActivity_ViewBinding(final ManagerialInspectionActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.rvInspections = Utils.findRequiredViewAsType(source, R.id.rvInspections, "field 'rvInspections'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.fabAdd, "method 'onClickAddInspection'");
    fabAddView = view;
    // DebouncingOnClickListener ignores clicks until its re-enable post runs on the main thread,
    // so a quick double tap calls onClickAddInspection once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAddInspection();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ManagerialInspectionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.rvInspections = null;

    fabAddView.setOnClickListener(null);
    fabAddView = null;
  }
}
