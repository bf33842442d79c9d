/*
 * Binds the first finding step. Four spinners for unit, area, solution area and classification
 * become fragment fields, and the continue control gets a debounced click handler that calls
 * onClickContinue. unbind clears those fields and the listener once; calling it again throws.
 */
package com.norletor.safetyhoc.core.detail.report.finding;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norletor.safetyhoc.R;
import com.norletor.safetyhoc.view.custom.SpinnerItemView;

public class FindingDetailOneFragment_ViewBinding implements Unbinder {
  private FindingDetailOneFragment target;

  /**
   * Held only so unbind can remove the continue listener; the fragment has no field for this view.
   */
  private View nextStepView;

  @UiThread
  public FindingDetailOneFragment_ViewBinding(final FindingDetailOneFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if its id is missing from the layout.
    target.mSpnUnit = Utils.findRequiredViewAsType(source, R.id.step_one_finding_unit, "field 'mSpnUnit'", SpinnerItemView.class);
    target.mSpnArea = Utils.findRequiredViewAsType(source, R.id.step_one_finding_area, "field 'mSpnArea'", SpinnerItemView.class);
    target.mSpnAreaSolution = Utils.findRequiredViewAsType(source, R.id.step_one_finding_area_solution, "field 'mSpnAreaSolution'", SpinnerItemView.class);
    target.mSpnClassification = Utils.findRequiredViewAsType(source, R.id.step_one_finding_classification, "field 'mSpnClassification'", SpinnerItemView.class);
    view = Utils.findRequiredView(source, R.id.next_step_one_finding, "method 'onClickContinue'");
    nextStepView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickContinue();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FindingDetailOneFragment target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSpnUnit = null;
    target.mSpnArea = null;
    target.mSpnAreaSolution = null;
    target.mSpnClassification = null;

    nextStepView.setOnClickListener(null);
    nextStepView = null;
  }
}
