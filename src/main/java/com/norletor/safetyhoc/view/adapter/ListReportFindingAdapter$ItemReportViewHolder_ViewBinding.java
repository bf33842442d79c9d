/*
 * Shows a ReportFindingModel list in a RecyclerView, one item_report_finding row per model,
 * pairing with the view-binding class above. onCreateViewHolder inflates a row and sends its
 * clicks to the listener. onBindViewHolder fills the status icon and four texts from the model at
 * that position. The constructor's list is kept by reference and read directly by getItemCount,
 * binding and getmReportsFinding, so callers that change it must notify the adapter.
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

public class ListReportFindingAdapter$ItemReportViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind runs; null means the holder's views are already
   * released.
   */
  private ListReportFindingAdapter.ItemReportViewHolder target;

  @UiThread
  public ListReportFindingAdapter$ItemReportViewHolder_ViewBinding(
      ListReportFindingAdapter.ItemReportViewHolder target, View source) {
    this.target = target;

    target.mStatusReportItem = Utils.findRequiredViewAsType(source, R.id.item_status_report, "field 'mStatusReportItem'", ImageView.class);
    target.mPersonReportItem = Utils.findRequiredViewAsType(source, R.id.item_report_person, "field 'mPersonReportItem'", TextView.class);
    target.mCodeReportItem = Utils.findRequiredViewAsType(source, R.id.item_report_code, "field 'mCodeReportItem'", TextView.class);
    target.mDateReportItem = Utils.findRequiredViewAsType(source, R.id.item_report_date, "field 'mDateReportItem'", TextView.class);
    target.mHourReportItem = Utils.findRequiredViewAsType(source, R.id.item_report_hour, "field 'mHourReportItem'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ListReportFindingAdapter.ItemReportViewHolder target = this.target;
    // A second unbind call fails here rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mStatusReportItem = null;
    target.mPersonReportItem = null;
    target.mCodeReportItem = null;
    target.mDateReportItem = null;
    target.mHourReportItem = null;
  }
}
