/*
 * Connects the fragment's annotated view fields and its continue button to the inflated layout.
 * The constructor looks up each required view by id and casts it, and a view that is missing or of
 * the wrong type raises an error naming the field. It then wires the button to
 * onClickTryToContinue through a debouncing listener. unbind clears every field and the click
 * listener, and it works only once.
 */
package com.norletor.safetyhoc.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norletor.safetyhoc.R;

public class ManagerialInspectionGeneralDataOneFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind. A null value afterwards marks the bindings as cleared.
   */
  private ManagerialInspectionGeneralDataOneFragment target;

  /**
   * Kept so unbind can detach the click listener from the button.
   */
  private View bContinueView;

  @UiThread
  public ManagerialInspectionGeneralDataOneFragment_ViewBinding(
      final ManagerialInspectionGeneralDataOneFragment target, View source) {
    this.target = target;

    View view;
    target.rootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'rootView'", ConstraintLayout.class);
    target.tilSection = Utils.findRequiredViewAsType(source, R.id.tilSection, "field 'tilSection'", TextInputLayout.class);
    target.etInspectionDate = Utils.findRequiredViewAsType(source, R.id.etInspectionDate, "field 'etInspectionDate'", TextView.class);
    target.sInspectionArea = Utils.findRequiredViewAsType(source, R.id.sInspectionArea, "field 'sInspectionArea'", Spinner.class);
    target.tilInspectionOther = Utils.findRequiredViewAsType(source, R.id.tilInspectionOther, "field 'tilInspectionOther'", TextInputLayout.class);
    target.tvUnit = Utils.findRequiredViewAsType(source, R.id.tvUnit, "field 'tvUnit'", Spinner.class);
    // Binds the layout id sInspectionsAbout, whose spelling differs from the field it fills.
    target.sInspectionAbout = Utils.findRequiredViewAsType(source, R.id.sInspectionsAbout, "field 'sInspectionAbout'", Spinner.class);
    target.tvSystemDate = Utils.findRequiredViewAsType(source, R.id.tvSystemDate, "field 'tvSystemDate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bContinue, "method 'onClickTryToContinue'");
    bContinueView = view;
    // The debouncing listener ignores a click that arrives before the previous one has been
    // handled, so a fast double tap triggers one continue.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickTryToContinue();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ManagerialInspectionGeneralDataOneFragment target = this.target;
    // A second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rootView = null;
    target.tilSection = null;
    target.etInspectionDate = null;
    target.sInspectionArea = null;
    target.tilInspectionOther = null;
    target.tvUnit = null;
    target.sInspectionAbout = null;
    target.tvSystemDate = null;

    bContinueView.setOnClickListener(null);
    bContinueView = null;
  }
}
