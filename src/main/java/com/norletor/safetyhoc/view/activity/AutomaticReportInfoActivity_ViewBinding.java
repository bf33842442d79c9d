/*
 * Binds AutomaticReportInfoActivity's annotated views and its Accept click handler, and undoes
 * this on unbind. The constructor looks up both views under the given root, fails if either is
 * missing, and wires a debounced click listener to onClickAccept; unbind clears the fields and the
 * listener.
 */
package com.norletor.safetyhoc.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norletor.safetyhoc.R;

public class AutomaticReportInfoActivity_ViewBinding implements Unbinder {
  private AutomaticReportInfoActivity target;

  private View acceptView;

  @UiThread
  public AutomaticReportInfoActivity_ViewBinding(AutomaticReportInfoActivity target) {
    // With no explicit root, the window's decor view is searched, so this must run after the
    // activity's layout is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AutomaticReportInfoActivity_ViewBinding(final AutomaticReportInfoActivity target,
      View source) {
    this.target = target;

    View view;
    target.cbDontShowAgain = Utils.findRequiredViewAsType(source, R.id.cbDontShowAgain, "field 'cbDontShowAgain'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.bAccept, "field 'bAccept' and method 'onClickAccept'");
    target.bAccept = Utils.castView(view, R.id.bAccept, "field 'bAccept'", Button.class);
    acceptView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAccept();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AutomaticReportInfoActivity target = this.target;
    // A second unbind throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cbDontShowAgain = null;
    target.bAccept = null;

    acceptView.setOnClickListener(null);
    acceptView = null;
  }
}
