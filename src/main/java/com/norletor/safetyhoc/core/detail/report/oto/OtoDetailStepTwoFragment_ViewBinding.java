/*
 * Binds OtoDetailStepTwoFragment's annotated fields to views found by id under a given root view.
 * It routes clicks on the date field, hour field and continue button to selectDate, selectHour and
 * onClickContinue. Butter Knife's required lookups throw, naming the field in the quoted
 * description, when a view is missing or has the wrong type. unbind clears the fields and
 * listeners, and a second call throws IllegalStateException.
 */
package com.norletor.safetyhoc.core.detail.report.oto;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norletor.safetyhoc.R;
import com.norletor.safetyhoc.view.custom.SpinnerItemView;

public class OtoDetailStepTwoFragment_ViewBinding implements Unbinder {
  private OtoDetailStepTwoFragment target;

  /**
   * The three clickable views are kept so unbind can detach their listeners.
   */
  private View view2131231079;

  private View view2131231080;

  private View view2131230989;

  @UiThread
  public OtoDetailStepTwoFragment_ViewBinding(final OtoDetailStepTwoFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.spn_register_date, "field 'mDate' and method 'selectDate'");
    target.mDate = Utils.castView(view, R.id.spn_register_date, "field 'mDate'", EditText.class);
    view2131231079 = view;
    // Butter Knife's debouncing listener ignores extra clicks arriving in quick succession, so one
    // tap triggers a single dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectDate();
      }
    });
    view = Utils.findRequiredView(source, R.id.spn_register_hour, "field 'mHour' and method 'selectHour'");
    target.mHour = Utils.castView(view, R.id.spn_register_hour, "field 'mHour'", EditText.class);
    view2131231080 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectHour();
      }
    });
    target.mTitleNameUser = Utils.findRequiredViewAsType(source, R.id.title_name_user, "field 'mTitleNameUser'", TextView.class);
    target.mSpnGuardObserver = Utils.findRequiredViewAsType(source, R.id.step_two_guard_observer, "field 'mSpnGuardObserver'", SpinnerItemView.class);
    target.mSpnTurnObserver = Utils.findRequiredViewAsType(source, R.id.step_two_turn_observer, "field 'mSpnTurnObserver'", SpinnerItemView.class);
    view = Utils.findRequiredView(source, R.id.one_next_step_oto, "field 'bContinue' and method 'onClickContinue'");
    target.bContinue = Utils.castView(view, R.id.one_next_step_oto, "field 'bContinue'", Button.class);
    view2131230989 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickContinue();
      }
    });
  }

  /**
   * Nulling the fragment's view fields here is why its onSaveInstanceState checks each view for
   * null before saving.
   */
  @Override
  @CallSuper
  public void unbind() {
    OtoDetailStepTwoFragment target = this.target;
    // A cleared target marks an already-unbound instance, so repeated unbinding fails fast instead
    // of dereferencing null views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDate = null;
    target.mHour = null;
    target.mTitleNameUser = null;
    target.mSpnGuardObserver = null;
    target.mSpnTurnObserver = null;
    target.bContinue = null;

    view2131231079.setOnClickListener(null);
    view2131231079 = null;
    view2131231080.setOnClickListener(null);
    view2131231080 = null;
    view2131230989.setOnClickListener(null);
    view2131230989 = null;
  }
}
