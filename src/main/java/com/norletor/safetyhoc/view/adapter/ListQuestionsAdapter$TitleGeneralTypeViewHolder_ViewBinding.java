/*
 * Connects a TitleGeneralTypeViewHolder to its row by finding the titlePerson text view and
 * storing it in the holder. unbind clears that field and the target, and it throws if called a
 * second time, because the target is already null by then.
 */
package com.norletor.safetyhoc.view.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norletor.safetyhoc.R;

public class ListQuestionsAdapter$TitleGeneralTypeViewHolder_ViewBinding implements Unbinder {
  private ListQuestionsAdapter.TitleGeneralTypeViewHolder target;

  @UiThread
  public ListQuestionsAdapter$TitleGeneralTypeViewHolder_ViewBinding(
      ListQuestionsAdapter.TitleGeneralTypeViewHolder target, View source) {
    this.target = target;

    target.mTitlePerson = Utils.findRequiredViewAsType(source, R.id.titlePerson, "field 'mTitlePerson'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ListQuestionsAdapter.TitleGeneralTypeViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitlePerson = null;
  }
}
