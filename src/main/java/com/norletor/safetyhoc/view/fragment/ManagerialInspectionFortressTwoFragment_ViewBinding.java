/*
 * Links the fragment's rvGallery and takePhotoView fields to views in its layout and connects the
 * takePhotoView and bContinue clicks to onClickTakePhoto and onClickToContinue. Missing or wrongly
 * typed views fail through the Utils lookups. unbind reverses every step and can run only once.
 */
package com.norletor.safetyhoc.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norletor.safetyhoc.R;

public class ManagerialInspectionFortressTwoFragment_ViewBinding implements Unbinder {
  private ManagerialInspectionFortressTwoFragment target;

  /**
   * Kept so unbind can detach the click listeners it set.
   */
  private View view2131231116;
  private View view2131230759;

  @UiThread
  public ManagerialInspectionFortressTwoFragment_ViewBinding(final ManagerialInspectionFortressTwoFragment target,
      View source) {
    this.target = target;

    View view;
    target.rvGallery = Utils.findRequiredViewAsType(source, R.id.rvGallery, "field 'rvGallery'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.takePhotoView, "field 'takePhotoView' and method 'onClickTakePhoto'");
    target.takePhotoView = Utils.castView(view, R.id.takePhotoView, "field 'takePhotoView'", ConstraintLayout.class);
    view2131231116 = view;
    // DebouncingOnClickListener drops repeated clicks that come in quick succession before
    // forwarding to the fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickTakePhoto();
      }
    });
    // bContinue gets only a click handler and no field on the fragment.
    view = Utils.findRequiredView(source, R.id.bContinue, "method 'onClickToContinue'");
    view2131230759 = view;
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
    ManagerialInspectionFortressTwoFragment target = this.target;
    // A second unbind throws because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvGallery = null;
    target.takePhotoView = null;

    // Removing the listeners releases the anonymous classes that hold a reference to the fragment.
    view2131231116.setOnClickListener(null);
    view2131231116 = null;
    view2131230759.setOnClickListener(null);
    view2131230759 = null;
  }
}
