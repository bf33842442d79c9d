/*
 * Binds FindingActivity's pending-reports alert view to onCallSendPending through a debouncing
 * click listener, on top of the base activity bindings.
 */
package com.norletor.safetyhoc.core.modules.finding;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norletor.safetyhoc.R;
import com.norletor.safetyhoc.core.modules.ModulesActivity_ViewBinding;

public class FindingActivity_ViewBinding extends ModulesActivity_ViewBinding {
  private FindingActivity target;

  private View alertPendingReportsView;

  @UiThread
  public FindingActivity_ViewBinding(FindingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FindingActivity_ViewBinding(final FindingActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.alert_pending_reports, "method 'onCallSendPending'");
    alertPendingReportsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCallSendPending();
      }
    });
  }

  @Override
  public void unbind() {
    // Because target is cleared on the first call, a second unbind throws. The alert's listener is
    // detached before the base bindings are released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    alertPendingReportsView.setOnClickListener(null);
    alertPendingReportsView = null;

    super.unbind();
  }
}
