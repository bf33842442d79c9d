/*
 * Binds the fourth finding step's form to its fragment. Two spinners, the free-text and measure
 * fields, the transmitter toggle with its on and off panels, the date field, two user autocomplete
 * fields and the save button go into fragment fields. Four views also get debounced click
 * handlers: date selection, save, next step and final send. The four listener views are held in
 * this binding so unbind can detach them after clearing the fragment's fields; unbind works once
 * and throws on a second call.
 */
package com.norletor.safetyhoc.core.detail.report.finding;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norletor.safetyhoc.R;
import com.norletor.safetyhoc.view.custom.SpinnerItemView;

public class FindingDetailFourFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; the double-unbind check tests for its null state.
   */
  private FindingDetailFourFragment target;

  /**
   * These four views are kept only to remove their click listeners in unbind; next step and send
   * have no fragment field at all.
   */
  private View mBtnNextStepView;
  private View mBtnRegisterSaveView;
  private View mBtnRegisterSendView;
  private View spnFindingFindingDateView;

  @UiThread
  public FindingDetailFourFragment_ViewBinding(final FindingDetailFourFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if its id is missing from the inflated view, so the layout must
    // contain every id used here.
    target.mSpnAccordingType = Utils.findRequiredViewAsType(source, R.id.step_four_spinner_according_type, "field 'mSpnAccordingType'", SpinnerItemView.class);
    target.mEditOthers = Utils.findRequiredViewAsType(source, R.id.step_four_edit_others, "field 'mEditOthers'", EditText.class);
    target.mSpnLevelRisk = Utils.findRequiredViewAsType(source, R.id.step_four_spinner_level_risk, "field 'mSpnLevelRisk'", SpinnerItemView.class);
    target.mSwitchTransmitter = Utils.findRequiredViewAsType(source, R.id.switch_transmitter_correct, "field 'mSwitchTransmitter'", ToggleButton.class);
    // The date field is both stored and clickable. findRequiredView fetches it once, castView
    // checks that it is an EditText, and the same view then gets the selectDate listener.
    view = Utils.findRequiredView(source, R.id.spn_finding_finding_date, "field 'mDate' and method 'selectDate'");
    target.mDate = Utils.castView(view, R.id.spn_finding_finding_date, "field 'mDate'", EditText.class);
    spnFindingFindingDateView = view;
    // With debouncing, a second tap made before the first click has been handled is dropped, so a
    // quick double tap calls selectDate once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectDate();
      }
    });
    target.mMeasureCorrect = Utils.findRequiredViewAsType(source, R.id.report_finding_step_four_measure_correct, "field 'mMeasureCorrect'", EditText.class);
    target.mAuListUsersOne = Utils.findRequiredViewAsType(source, R.id.mListUsersOne, "field 'mAuListUsersOne'", AutoCompleteTextView.class);
    target.mAuListUsersTwo = Utils.findRequiredViewAsType(source, R.id.mListUsersTwo, "field 'mAuListUsersTwo'", AutoCompleteTextView.class);
    // This id is the same one the fifth step uses for its save button; each binding looks it up in
    // its own fragment's view tree.
    view = Utils.findRequiredView(source, R.id.mBtnRegisterSave, "field 'mBtnRegisterSave' and method 'onClickSave'");
    target.mBtnRegisterSave = Utils.castView(view, R.id.mBtnRegisterSave, "field 'mBtnRegisterSave'", Button.class);
    mBtnRegisterSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSave();
      }
    });
    target.mSwitchOptionOn = Utils.findRequiredViewAsType(source, R.id.switch_transmitter_correct_on, "field 'mSwitchOptionOn'", LinearLayout.class);
    target.mSwitchOptionOff = Utils.findRequiredViewAsType(source, R.id.switch_transmitter_correct_off, "field 'mSwitchOptionOff'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.mBtnNextStep, "method 'onClickNextStep'");
    mBtnNextStepView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickNextStep();
      }
    });
    view = Utils.findRequiredView(source, R.id.mBtnRegisterSend, "method 'onClickFinally'");
    mBtnRegisterSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickFinally();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FindingDetailFourFragment target = this.target;
    // A second unbind throws rather than clearing everything twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled before the listeners are removed; the local target keeps the fragment
    // reachable until this method ends.
    target.mSpnAccordingType = null;
    target.mEditOthers = null;
    target.mSpnLevelRisk = null;
    target.mSwitchTransmitter = null;
    target.mDate = null;
    target.mMeasureCorrect = null;
    target.mAuListUsersOne = null;
    target.mAuListUsersTwo = null;
    target.mBtnRegisterSave = null;
    target.mSwitchOptionOn = null;
    target.mSwitchOptionOff = null;

    // Detaching listeners breaks the references from these views to the fragment.
    mBtnNextStepView.setOnClickListener(null);
    mBtnNextStepView = null;

    mBtnRegisterSaveView.setOnClickListener(null);
    mBtnRegisterSaveView = null;

    mBtnRegisterSendView.setOnClickListener(null);
    mBtnRegisterSendView = null;

    spnFindingFindingDateView.setOnClickListener(null);
    spnFindingFindingDateView = null;
  }
}
