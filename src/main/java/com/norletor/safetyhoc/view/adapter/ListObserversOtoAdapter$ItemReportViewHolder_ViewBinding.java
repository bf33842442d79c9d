/*
 * Binds an observer row's title, company and icon views to the holder by id, throwing if an id is
 * absent or of another type, and nulls them on unbind. Because target is cleared first, a second
 * unbind throws.
 */
package com.norletor.safetyhoc.view.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norletor.safetyhoc.R;

public class ListObserversOtoAdapter$ItemReportViewHolder_ViewBinding implements Unbinder {
  private ListObserversOtoAdapter.ItemReportViewHolder target;

  @UiThread
  public ListObserversOtoAdapter$ItemReportViewHolder_ViewBinding(
      ListObserversOtoAdapter.ItemReportViewHolder target, View source) {
    this.target = target;

    target.mTitleObserver = Utils.findRequiredViewAsType(source, R.id.title_observer, "field 'mTitleObserver'", TextView.class);
    target.mCompanyObserver = Utils.findRequiredViewAsType(source, R.id.company_observer, "field 'mCompanyObserver'", TextView.class);
    // ListObserversOtoAdapter attaches its remove action to this icon, so it must be an ImageView
    // in the row layout.
    target.mIconObserver = Utils.findRequiredViewAsType(source, R.id.icon_observer, "field 'mIconObserver'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ListObserversOtoAdapter.ItemReportViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleObserver = null;
    target.mCompanyObserver = null;
    target.mIconObserver = null;
  }
}
