/*
 * Connects the OtoFragment layout to the fragment: it assigns the report RecyclerView and the
 * RelativeLayout directly to its package-visible fields, and it routes the report-incidence button
 * to onReportOtoClick through a debounced listener. findRequiredViewAsType throws when a view is
 * missing or has the wrong class. unbind runs once, nulling the fields and detaching the click
 * listener.
 */
package com.norletor.safetyhoc.core.modules.oto;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norletor.safetyhoc.R;

public class OtoFragment_ViewBinding implements Unbinder {
  private OtoFragment target;

  private View btnReportIncidence;

  @UiThread
  public OtoFragment_ViewBinding(final OtoFragment target, View source) {
    this.target = target;

    View view;
    target.mReportList = Utils.findRequiredViewAsType(source, R.id.reports_list, "field 'mReportList'", RecyclerView.class);
    target.mLayoutReport = Utils.findRequiredViewAsType(source, R.id.layout_report, "field 'mLayoutReport'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_report_incidence, "method 'onReportOtoClick'");
    btnReportIncidence = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onReportOtoClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so the fragment's fields can still be cleared after this.target is nulled.
    OtoFragment target = this.target;
    // A repeated unbind throws instead of failing quietly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mReportList = null;
    target.mLayoutReport = null;

    btnReportIncidence.setOnClickListener(null);
    btnReportIncidence = null;
  }
}
