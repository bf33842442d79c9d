/*
 * Wires the step-three photo fragment to its layout: the constructor finds the photo area, gallery
 * list, big image and next-step button inside the given source view, stores three of them in the
 * fragment's fields, and attaches debounced click listeners that call onClickPressPhoto and
 * onClickFinding. unbind undoes this by clearing those fields and listeners, and it works only
 * once per binding.
 */
package com.norletor.safetyhoc.core.detail.report.finding;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norletor.safetyhoc.R;

public class FindingDetailThreeFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks this binding as already cleared.
   */
  private FindingDetailThreeFragment target;

  /**
   * Kept so unbind can detach the click listener from this view.
   */
  private View pressHerePhotoView;

  private View nextStepView;

  @UiThread
  public FindingDetailThreeFragment_ViewBinding(final FindingDetailThreeFragment target,
      View source) {
    this.target = target;

    View view;
    // This view is both a field and a click target, so it is looked up once and then cast. A
    // missing id makes the lookup throw with the quoted description.
    view = Utils.findRequiredView(source, R.id.finding_press_here_photo, "field 'mBigImageLayout' and method 'onClickPressPhoto'");
    target.mBigImageLayout = Utils.castView(view, R.id.finding_press_here_photo, "field 'mBigImageLayout'", LinearLayout.class);
    pressHerePhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickPressPhoto();
      }
    });
    target.mListPhotos = Utils.findRequiredViewAsType(source, R.id.gallery_list, "field 'mListPhotos'", RecyclerView.class);
    target.mBigImage = Utils.findRequiredViewAsType(source, R.id.big_image, "field 'mBigImage'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.next_step_three_finding, "method 'onClickFinding'");
    nextStepView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickFinding();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FindingDetailThreeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means a second unbind call fails at the check above.
    this.target = null;

    target.mBigImageLayout = null;
    target.mListPhotos = null;
    target.mBigImage = null;

    pressHerePhotoView.setOnClickListener(null);
    pressHerePhotoView = null;
    nextStepView.setOnClickListener(null);
    nextStepView = null;
  }
}
