/*
 * Wires the fortress step to its layout. It assigns the TextInputLayout field and sends clicks on
 * bContinue to onClickToContinue. The button view is kept so that unbind can remove its listener.
 */
package com.norletor.safetyhoc.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norletor.safetyhoc.R;

public class ManagerialInspectionFortressOneFragment_ViewBinding implements Unbinder {
  private ManagerialInspectionFortressOneFragment target;

  private View view2131230759;

  @UiThread
  public ManagerialInspectionFortressOneFragment_ViewBinding(
      final ManagerialInspectionFortressOneFragment target, View source) {
    this.target = target;

    View view;
    // If the id is missing or is not a TextInputLayout, this throws at once.
    target.tilInspectionIndentifiedFortress = Utils.findRequiredViewAsType(source, R.id.tilInspectionIdentifiedFortress, "field 'tilInspectionIndentifiedFortress'", TextInputLayout.class);
    view = Utils.findRequiredView(source, R.id.bContinue, "method 'onClickToContinue'");
    view2131230759 = view;
    // Rapid repeated taps are dropped, so one press runs onClickToContinue only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickToContinue();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ManagerialInspectionFortressOneFragment target = this.target;
    // Unbinding twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tilInspectionIndentifiedFortress = null;

    view2131230759.setOnClickListener(null);
    view2131230759 = null;
  }
}
