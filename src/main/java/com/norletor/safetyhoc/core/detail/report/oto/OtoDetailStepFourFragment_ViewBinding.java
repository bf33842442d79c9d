/*
 * Connects OtoDetailStepFourFragment to its inflated layout. The constructor looks up each
 * required view, stores it in the fragment's fields, and wires the add, save and finish clicks to
 * their handler methods. unbind reverses all of this and may run only once.
 */
package com.norletor.safetyhoc.core.detail.report.oto;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norletor.safetyhoc.R;

public class OtoDetailStepFourFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private OtoDetailStepFourFragment target;

  /**
   * These views are kept only so unbind can remove their click listeners.
   */
  private View viewNewAdd;
  private View viewSaveReport;
  private View viewFinallyReport;

  @UiThread
  public OtoDetailStepFourFragment_ViewBinding(final OtoDetailStepFourFragment target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view has a
    // different type, so a layout change fails at bind time.
    target.mNewObserverEditText = Utils.findRequiredViewAsType(source, R.id.new_observer_edittext, "field 'mNewObserverEditText'", EditText.class);
    target.mNewObserverCompanyEditText = Utils.findRequiredViewAsType(source, R.id.new_observer_company_edittext, "field 'mNewObserverCompanyEditText'", EditText.class);
    target.mObserverList = Utils.findRequiredViewAsType(source, R.id.list_observer_oto, "field 'mObserverList'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.button_new_add, "field 'mBtnNewAdd' and method 'onClickNewObserver'");
    target.mBtnNewAdd = Utils.castView(view, R.id.button_new_add, "field 'mBtnNewAdd'", Button.class);
    viewNewAdd = view;
    // DebouncingOnClickListener drops rapid repeated clicks, so a double tap does not add an
    // observer twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickNewObserver();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_save_report_oto, "field 'mBtnSave' and method 'onClickSaveReportOto'");
    target.mBtnSave = Utils.castView(view, R.id.btn_save_report_oto, "field 'mBtnSave'", TextView.class);
    viewSaveReport = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSaveReportOto();
      }
    });
    // The finish button is bound only for its click; the fragment keeps no field for it.
    view = Utils.findRequiredView(source, R.id.btn_finally_report_oto, "method 'onClickFinallyReportOto'");
    viewFinallyReport = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickFinallyReportOto();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OtoDetailStepFourFragment target = this.target;
    // Calling unbind a second time throws instead of clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNewObserverEditText = null;
    target.mNewObserverCompanyEditText = null;
    target.mObserverList = null;
    target.mBtnNewAdd = null;
    target.mBtnSave = null;

    // Removing the listeners stops the views from keeping the fragment reachable after unbinding.
    viewNewAdd.setOnClickListener(null);
    viewNewAdd = null;
    viewSaveReport.setOnClickListener(null);
    viewSaveReport = null;
    viewFinallyReport.setOnClickListener(null);
    viewFinallyReport = null;
  }
}
