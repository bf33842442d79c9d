/*
 * Binds the second finding step. The place, date, hour and two description fields become fragment
 * fields. The date, hour and continue controls get debounced click handlers that call selectDate,
 * selectHour and onClickContinue. The three listener views are kept here so unbind can detach them
 * after nulling the fields; a second unbind throws.
 */
package com.norletor.safetyhoc.core.detail.report.finding;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norletor.safetyhoc.R;

public class FindingDetailTwoFragment_ViewBinding implements Unbinder {
  private FindingDetailTwoFragment target;

  /**
   * The date and hour views are referenced twice: as fragment fields for reading their text, and
   * here so their listeners can be removed.
   */
  private View spnRegisterDateView;

  private View spnRegisterHourView;

  private View nextStepView;

  @UiThread
  public FindingDetailTwoFragment_ViewBinding(final FindingDetailTwoFragment target, View source) {
    this.target = target;

    View view;
    target.mPlace = Utils.findRequiredViewAsType(source, R.id.step_two_finding_place, "field 'mPlace'", EditText.class);
    // One lookup serves both the field and the listener: the view is cast to EditText for mDate
    // and then given the selectDate handler.
    view = Utils.findRequiredView(source, R.id.spn_register_date, "field 'mDate' and method 'selectDate'");
    target.mDate = Utils.castView(view, R.id.spn_register_date, "field 'mDate'", EditText.class);
    spnRegisterDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectDate();
      }
    });
    view = Utils.findRequiredView(source, R.id.spn_register_hour, "field 'mHour' and method 'selectHour'");
    target.mHour = Utils.castView(view, R.id.spn_register_hour, "field 'mHour'", EditText.class);
    spnRegisterHourView = view;
    // Taps within one debounce window call selectHour only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectHour();
      }
    });
    target.mDescription = Utils.findRequiredViewAsType(source, R.id.step_two_finding_description, "field 'mDescription'", EditText.class);
    target.mDescriptionWhy = Utils.findRequiredViewAsType(source, R.id.step_two_finding_why, "field 'mDescriptionWhy'", EditText.class);
    view = Utils.findRequiredView(source, R.id.next_step_two_finding, "method 'onClickContinue'");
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
    FindingDetailTwoFragment target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPlace = null;
    target.mDate = null;
    target.mHour = null;
    target.mDescription = null;
    target.mDescriptionWhy = null;

    // Removing the listeners leaves the views with no reference to the fragment.
    spnRegisterDateView.setOnClickListener(null);
    spnRegisterDateView = null;
    spnRegisterHourView.setOnClickListener(null);
    spnRegisterHourView = null;
    nextStepView.setOnClickListener(null);
    nextStepView = null;
  }
}
