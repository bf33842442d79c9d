/*
 * Wires the fifth finding step's views into its fragment. It looks up the photo area, the photo
 * gallery list and the save and send buttons by id, stores three of them in fragment fields, and
 * attaches click handlers that call the fragment's methods. unbind reverses all of it and may run
 * once per binding.
 */
package com.norletor.safetyhoc.core.detail.report.finding;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norletor.safetyhoc.R;

public class FindingDetailFiveFragment_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind; a null value means the bindings were already released.
   */
  private FindingDetailFiveFragment target;

  /**
   * Kept only so unbind can detach the click listener from this view.
   */
  private View pressHerePhotoView;

  private View btnRegisterSaveView;

  private View btnRegisterSendView;

  @UiThread
  public FindingDetailFiveFragment_ViewBinding(final FindingDetailFiveFragment target,
      View source) {
    this.target = target;

    View view;
    // The lookup throws if the id is absent from the layout; the quoted text names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.finding_press_here_photo, "field 'mBigImageLayout' and method 'onClickPressPhoto'");
    target.mBigImageLayout = Utils.castView(view, R.id.finding_press_here_photo, "field 'mBigImageLayout'", LinearLayout.class);
    pressHerePhotoView = view;
    // The debouncing listener ignores a second tap that arrives before the first click has been
    // handled, so a quick double tap calls onClickPressPhoto once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickPressPhoto();
      }
    });
    target.mListPhotos = Utils.findRequiredViewAsType(source, R.id.gallery_list, "field 'mListPhotos'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.mBtnRegisterSave, "field 'mBtnRegisterSave' and method 'onClickSave'");
    target.mBtnRegisterSave = Utils.castView(view, R.id.mBtnRegisterSave, "field 'mBtnRegisterSave'", Button.class);
    btnRegisterSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSave();
      }
    });
    // The send button has no fragment field, only a click handler, so the only reference to it is
    // btnRegisterSendView.
    view = Utils.findRequiredView(source, R.id.mBtnRegisterSend, "method 'onClickFinally'");
    btnRegisterSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickFinally();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FindingDetailFiveFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBigImageLayout = null;
    target.mListPhotos = null;
    target.mBtnRegisterSave = null;

    // Removing the listeners drops the references from the views back to the fragment.
    pressHerePhotoView.setOnClickListener(null);
    pressHerePhotoView = null;
    btnRegisterSaveView.setOnClickListener(null);
    btnRegisterSaveView = null;
    btnRegisterSendView.setOnClickListener(null);
    btnRegisterSendView = null;
  }
}
