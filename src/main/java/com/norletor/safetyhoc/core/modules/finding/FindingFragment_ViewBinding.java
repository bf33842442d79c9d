/*
 * Binds FindingFragment's report list into mFindingRecyclerView and routes clicks on the
 * report-finding button to onReportFindingClick through a debouncing listener.
 */
package com.norletor.safetyhoc.core.modules.finding;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norletor.safetyhoc.R;

public class FindingFragment_ViewBinding implements Unbinder {
  private FindingFragment target;

  private View reportFindingView;

  @UiThread
  public FindingFragment_ViewBinding(final FindingFragment target, View source) {
    this.target = target;

    View view;
    target.mFindingRecyclerView = Utils.findRequiredViewAsType(source, R.id.reports_finding_list, "field 'mFindingRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_report_finding, "method 'onReportFindingClick'");
    reportFindingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onReportFindingClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FindingFragment target = this.target;
    // The target is cleared first, so a second unbind throws an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fragment's list reference and the button's click listener are both dropped. After this,
    // the fragment must not touch mFindingRecyclerView until it is bound again.
    target.mFindingRecyclerView = null;

    reportFindingView.setOnClickListener(null);
    reportFindingView = null;
  }
}
