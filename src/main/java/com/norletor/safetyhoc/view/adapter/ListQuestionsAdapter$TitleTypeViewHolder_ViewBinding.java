/*
 * Connects a TitleTypeViewHolder to its row by finding the section title text view and storing it
 * in the holder. unbind clears that field and the target, and it throws on a second call, because
 * the target is already null then.
 */
package com.norletor.safetyhoc.view.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norletor.safetyhoc.R;

public class ListQuestionsAdapter$TitleTypeViewHolder_ViewBinding implements Unbinder {
  private ListQuestionsAdapter.TitleTypeViewHolder target;

  @UiThread
  public ListQuestionsAdapter$TitleTypeViewHolder_ViewBinding(
      ListQuestionsAdapter.TitleTypeViewHolder target, View source) {
    this.target = target;

    target.mTitleSection = Utils.findRequiredViewAsType(source, R.id.title_item_section, "field 'mTitleSection'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ListQuestionsAdapter.TitleTypeViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleSection = null;
  }
}
