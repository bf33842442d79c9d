/*
 * Connects a ListReportsOtoAdapter row holder to its views. The constructor finds the row's
 * CardView, its inner LinearLayout, the status icon and four text fields by id in the source view,
 * and stores them in the holder. unbind sets all seven fields to null. The target reference
 * records whether the bindings are live, so unbind works once per binding and throws after that.
 */
package com.norletor.safetyhoc.view.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norletor.safetyhoc.R;

public class ListReportsOtoAdapter$ItemReportViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null until unbind; null marks the bindings as cleared.
   */
  private ListReportsOtoAdapter.ItemReportViewHolder target;

  @UiThread
  public ListReportsOtoAdapter$ItemReportViewHolder_ViewBinding(
      ListReportsOtoAdapter.ItemReportViewHolder target, View source) {
    this.target = target;

    target.viewReportOto = Utils.findRequiredViewAsType(source, R.id.viewReportOto, "field 'viewReportOto'", CardView.class);
    // Must be a LinearLayout in the row layout, since the adapter changes its background colour on
    // every bind.
    target.mainViewReportOto = Utils.findRequiredViewAsType(source, R.id.mainViewReportOto, "field 'mainViewReportOto'", LinearLayout.class);
    target.mStatusReportItem = Utils.findRequiredViewAsType(source, R.id.item_status_report, "field 'mStatusReportItem'", ImageView.class);
    target.mPersonReportItem = Utils.findRequiredViewAsType(source, R.id.item_report_person, "field 'mPersonReportItem'", TextView.class);
    target.mCodeReportItem = Utils.findRequiredViewAsType(source, R.id.item_report_code, "field 'mCodeReportItem'", TextView.class);
    target.mDateReportItem = Utils.findRequiredViewAsType(source, R.id.item_report_date, "field 'mDateReportItem'", TextView.class);
    target.mHourReportItem = Utils.findRequiredViewAsType(source, R.id.item_report_hour, "field 'mHourReportItem'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ListReportsOtoAdapter.ItemReportViewHolder target = this.target;
    // Calling unbind a second time throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewReportOto = null;
    target.mainViewReportOto = null;
    target.mStatusReportItem = null;
    target.mPersonReportItem = null;
    target.mCodeReportItem = null;
    target.mDateReportItem = null;
    target.mHourReportItem = null;
  }
}
