/*
 * Connects the inspection action-plan screen's fields to views in its layout, wires its close
 * button, and later releases all of them. The one-argument constructor uses the activity window's
 * decor view as the root and passes it to the two-argument constructor. That constructor looks up
 * each view by id and assigns it to the activity, and throws if a view is absent or of another
 * type. unbind clears every field and the close listener, and a second unbind throws.
 */
package com.norletor.safetyhoc.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norletor.safetyhoc.R;

public class ManagerialInspectionViewActionPlanActivity_ViewBinding implements Unbinder {
  private ManagerialInspectionViewActionPlanActivity target;

  /**
   * Keeps the close button so unbind can detach its listener; the name is used as it stands.
   */
  private View view2131230758;

  @UiThread
  public ManagerialInspectionViewActionPlanActivity_ViewBinding(
      ManagerialInspectionViewActionPlanActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ManagerialInspectionViewActionPlanActivity_ViewBinding(
      final ManagerialInspectionViewActionPlanActivity target, View source) {
    this.target = target;

    View view;
    target.tvActionProblem = Utils.findRequiredViewAsType(source, R.id.tvActionProblem, "field 'tvActionProblem'", TextView.class);
    target.tvActionWhere = Utils.findRequiredViewAsType(source, R.id.tvActionWhere, "field 'tvActionWhere'", TextView.class);
    target.tvActionRisk = Utils.findRequiredViewAsType(source, R.id.tvActionRisk, "field 'tvActionRisk'", TextView.class);
    target.tvActionCause = Utils.findRequiredViewAsType(source, R.id.tvActionCause, "field 'tvActionCause'", TextView.class);
    target.tvActionWhat = Utils.findRequiredViewAsType(source, R.id.tvActionWhat, "field 'tvActionWhat'", TextView.class);
    target.tvActionWho = Utils.findRequiredViewAsType(source, R.id.tvActionWho, "field 'tvActionWho'", TextView.class);
    target.tvActionWhen = Utils.findRequiredViewAsType(source, R.id.tvActionWhen, "field 'tvActionWhen'", TextView.class);
    // The field named imageView is looked up as a ConstraintLayout, so the layout must hold a
    // ConstraintLayout at this id even though the name suggests an image.
    target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", ConstraintLayout.class);
    target.ivActionImage = Utils.findRequiredViewAsType(source, R.id.ivActionImage, "field 'ivActionImage'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.bClose, "method 'onClickClose'");
    view2131230758 = view;
    // The debouncing listener ignores taps that arrive in rapid succession, so a quick double tap
    // calls onClickClose once rather than twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickClose();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ManagerialInspectionViewActionPlanActivity target = this.target;
    // target is nulled just after this check, so a second unbind reaches the check with null and
    // throws instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvActionProblem = null;
    target.tvActionWhere = null;
    target.tvActionRisk = null;
    target.tvActionCause = null;
    target.tvActionWhat = null;
    target.tvActionWho = null;
    target.tvActionWhen = null;
    target.imageView = null;
    target.ivActionImage = null;

    // Removing the listener drops the anonymous class's reference to the activity, which it
    // captured to call onClickClose.
    view2131230758.setOnClickListener(null);
    view2131230758 = null;
  }
}
