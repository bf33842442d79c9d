/*
 * Wires the step-one fragment's views and its continue button. The constructor looks up each
 * required view in the inflated source and assigns it to the fragment's fields. It also attaches a
 * debounced click listener that forwards to onClickContinue. unbind must be called once after the
 * constructor; it nulls the fragment fields and detaches the listener, so the released views no
 * longer reach the fragment.
 */
package com.norletor.safetyhoc.core.detail.report.oto;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norletor.safetyhoc.R;
import com.norletor.safetyhoc.view.custom.SpinnerItemView;

public class OtoDetailStepOneFragment_ViewBinding implements Unbinder {
  private OtoDetailStepOneFragment target;

  /**
   * Kept so unbind can remove the click listener from the same button view after the fragment
   * field has been cleared.
   */
  private View bContinueView;

  @UiThread
  public OtoDetailStepOneFragment_ViewBinding(final OtoDetailStepOneFragment target,
      View source) {
    this.target = target;

    View view;
    target.mainView = Utils.findRequiredViewAsType(source, R.id.mainView, "field 'mainView'", ScrollView.class);
    target.mSpnListUnit = Utils.findRequiredViewAsType(source, R.id.step_one_list_units, "field 'mSpnListUnit'", SpinnerItemView.class);
    target.mSpnAreasEvents = Utils.findRequiredViewAsType(source, R.id.step_one_list_areas_events, "field 'mSpnAreasEvents'", SpinnerItemView.class);
    target.mSubProcess = Utils.findRequiredViewAsType(source, R.id.step_one_sub_process, "field 'mSubProcess'", EditText.class);
    target.mWorkObserver = Utils.findRequiredViewAsType(source, R.id.step_one_work_observer, "field 'mWorkObserver'", EditText.class);
    target.mSectorZone = Utils.findRequiredViewAsType(source, R.id.step_one_sector_zone, "field 'mSectorZone'", EditText.class);
    // The view is looked up as a plain View first because it serves both the bContinue field and
    // the click handler; the description string names both for the missing-view error message.
    view = Utils.findRequiredView(source, R.id.one_next_step_oto, "field 'bContinue' and method 'onClickContinue'");
    target.bContinue = Utils.castView(view, R.id.one_next_step_oto, "field 'bContinue'", Button.class);
    bContinueView = view;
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
    OtoDetailStepOneFragment target = this.target;
    // A second unbind finds the target already nulled and throws, instead of repeating the
    // cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mainView = null;
    target.mSpnListUnit = null;
    target.mSpnAreasEvents = null;
    target.mSubProcess = null;
    target.mWorkObserver = null;
    target.mSectorZone = null;
    target.bContinue = null;

    // The listener is detached from the saved view, since target.bContinue was already set to null
    // above.
    bContinueView.setOnClickListener(null);
    bContinueView = null;
  }
}
