/*
 * Connects the pending-reports alert view in the activity layout to OtoActivity.onCallSendPending,
 * after the parent binding has set up the shared module views. Clicks pass through Butterknife's
 * DebouncingOnClickListener, so quick repeat taps are dropped. unbind undoes the wiring once and
 * hands over to the parent binding.
 */
package com.norletor.safetyhoc.core.modules.oto;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norletor.safetyhoc.R;
import com.norletor.safetyhoc.core.modules.ModulesActivity_ViewBinding;

public class OtoActivity_ViewBinding extends ModulesActivity_ViewBinding {
  private OtoActivity target;

  private View alertPendingReports;

  @UiThread
  public OtoActivity_ViewBinding(OtoActivity target) {
    // With no source view given, the window's decor view is the root that the alert view is looked
    // up in.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OtoActivity_ViewBinding(final OtoActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws if the layout has no alert_pending_reports view, and the description
    // names the method the binding needs it for.
    view = Utils.findRequiredView(source, R.id.alert_pending_reports, "method 'onCallSendPending'");
    alertPendingReports = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCallSendPending();
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind fails fast, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    alertPendingReports.setOnClickListener(null);
    alertPendingReports = null;

    super.unbind();
  }
}
