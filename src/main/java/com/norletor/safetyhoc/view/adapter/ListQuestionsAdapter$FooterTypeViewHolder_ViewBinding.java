/*
 * Connects a FooterTypeViewHolder to its inflated row: the constructor finds the next-step button
 * by id and stores it in the holder, and unbind clears that field again. ButterKnife.bind in the
 * holder's constructor finds this class by name and calls that constructor.
 */
package com.norletor.safetyhoc.view.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norletor.safetyhoc.R;

public class ListQuestionsAdapter$FooterTypeViewHolder_ViewBinding implements Unbinder {
  private ListQuestionsAdapter.FooterTypeViewHolder target;

  @UiThread
  public ListQuestionsAdapter$FooterTypeViewHolder_ViewBinding(
      ListQuestionsAdapter.FooterTypeViewHolder target, View source) {
    this.target = target;

    target.mButtonNexStep = Utils.findRequiredViewAsType(source, R.id.button_next_step, "field 'mButtonNexStep'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ListQuestionsAdapter.FooterTypeViewHolder target = this.target;
    // Clearing the target first makes unbind one-shot: a second call finds null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mButtonNexStep = null;
  }
}
