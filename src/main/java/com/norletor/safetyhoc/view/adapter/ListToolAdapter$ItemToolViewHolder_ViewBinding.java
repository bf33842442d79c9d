/*
 * Connects a ListToolAdapter row holder to its single TextView, found by the item_tool_person id
 * in the source view, and unbind sets that field back to null; the stored target is cleared at the
 * same time, so a second unbind throws IllegalStateException.
 */
package com.norletor.safetyhoc.view.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norletor.safetyhoc.R;

public class ListToolAdapter$ItemToolViewHolder_ViewBinding implements Unbinder {
  private ListToolAdapter.ItemToolViewHolder target;

  @UiThread
  public ListToolAdapter$ItemToolViewHolder_ViewBinding(ListToolAdapter.ItemToolViewHolder target,
      View source) {
    this.target = target;

    target.mTextViewTool = Utils.findRequiredViewAsType(source, R.id.item_tool_person, "field 'mTextViewTool'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ListToolAdapter.ItemToolViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTextViewTool = null;
  }
}
