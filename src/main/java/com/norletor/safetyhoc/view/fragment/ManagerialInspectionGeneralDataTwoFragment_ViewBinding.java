/*
 * Binds the fragment's views and buttons by id. The constructor assigns the owner label and the
 * objective layout to the fragment's fields and wires the Save and Continue buttons to onTryToSave
 * and onTryToContinue. unbind clears those fields and listeners again.
 */
package com.norletor.safetyhoc.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norletor.safetyhoc.R;

public class ManagerialInspectionGeneralDataTwoFragment_ViewBinding implements Unbinder {
  private ManagerialInspectionGeneralDataTwoFragment target;

  /**
   * Holds the Save button so that unbind can remove its click listener.
   */
  private View view2131230760;

  /**
   * Holds the Continue button for the same reason.
   */
  private View view2131230759;

  @UiThread
  public ManagerialInspectionGeneralDataTwoFragment_ViewBinding(
      final ManagerialInspectionGeneralDataTwoFragment target, View source) {
    this.target = target;

    View view;
    target.tvInspectionOwner = Utils.findRequiredViewAsType(source, R.id.tvInspectionOwner, "field 'tvInspectionOwner'", TextView.class);
    target.tilInspectionObjetive = Utils.findRequiredViewAsType(source, R.id.tilInspectionObjetive, "field 'tilInspectionObjetive'", TextInputLayout.class);
    view = Utils.findRequiredView(source, R.id.bSave, "method 'onTryToSave'");
    view2131230760 = view;
    // DebouncingOnClickListener drops clicks that follow an accepted click too closely, so a quick
    // double tap runs onTryToSave only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTryToSave();
      }
    });
    view = Utils.findRequiredView(source, R.id.bContinue, "method 'onTryToContinue'");
    view2131230759 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTryToContinue();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ManagerialInspectionGeneralDataTwoFragment target = this.target;
    // target is cleared on the first call, so a second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvInspectionOwner = null;
    target.tilInspectionObjetive = null;

    view2131230760.setOnClickListener(null);
    view2131230760 = null;
    view2131230759.setOnClickListener(null);
    view2131230759 = null;
  }
}
