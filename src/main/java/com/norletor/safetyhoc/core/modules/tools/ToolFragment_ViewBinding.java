/*
 * Binds a ToolFragment's tools_list view to its mToolsList field when constructed and sets that
 * field back to null on unbind. A second unbind throws IllegalStateException because the first one
 * clears the stored target.
 */
package com.norletor.safetyhoc.core.modules.tools;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norletor.safetyhoc.R;

public class ToolFragment_ViewBinding implements Unbinder {
  private ToolFragment target;

  @UiThread
  public ToolFragment_ViewBinding(ToolFragment target, View source) {
    this.target = target;

    target.mToolsList = Utils.findRequiredViewAsType(source, R.id.tools_list, "field 'mToolsList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ToolFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolsList = null;
  }
}
