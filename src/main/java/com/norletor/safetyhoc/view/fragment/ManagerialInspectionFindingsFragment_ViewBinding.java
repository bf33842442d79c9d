/*
 * Wires the findings fragment to its layout. It looks up the RecyclerView and the add, save and
 * send buttons in the inflated view, sets the list field, and sends each button's clicks to the
 * matching fragment method. The view fields keep the buttons so that unbind can detach their
 * listeners.
 */
package com.norletor.safetyhoc.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norletor.safetyhoc.R;

public class ManagerialInspectionFindingsFragment_ViewBinding implements Unbinder {
  private ManagerialInspectionFindingsFragment target;

  private View view2131230850;

  private View view2131230760;

  private View view2131230762;

  @UiThread
  public ManagerialInspectionFindingsFragment_ViewBinding(
      final ManagerialInspectionFindingsFragment target, View source) {
    this.target = target;

    View view;
    // If the id is missing or is not a RecyclerView, this throws at once. The quoted text names
    // the field in the error message.
    target.rvActionPlans = Utils.findRequiredViewAsType(source, R.id.rvActionPlans, "field 'rvActionPlans'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.fabAdd, "method 'onClickAddActionPlan'");
    view2131230850 = view;
    // DebouncingOnClickListener drops a second tap that arrives before the first one has been
    // handled. A double tap therefore cannot start two add screens or two sends.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAddActionPlan();
      }
    });
    view = Utils.findRequiredView(source, R.id.bSave, "method 'onClickTryToSave'");
    view2131230760 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickTryToSave();
      }
    });
    view = Utils.findRequiredView(source, R.id.bSend, "method 'onClickTryToSend'");
    view2131230762 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickTryToSend();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ManagerialInspectionFindingsFragment target = this.target;
    // A second unbind throws. Clearing target first marks the bindings as released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvActionPlans = null;

    // Removing the listeners stops the button views from keeping a reference to the fragment.
    view2131230850.setOnClickListener(null);
    view2131230850 = null;
    view2131230760.setOnClickListener(null);
    view2131230760 = null;
    view2131230762.setOnClickListener(null);
    view2131230762 = null;
  }
}
