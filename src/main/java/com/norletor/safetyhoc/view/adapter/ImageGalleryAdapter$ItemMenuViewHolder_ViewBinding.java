/*
 * Binds the four views of a gallery row to the holder's fields by id and clears them on unbind.
 * Each lookup throws if its id is absent or holds a different view type, and names the field in
 * the message.
 */
package com.norletor.safetyhoc.view.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norletor.safetyhoc.R;
import com.pnikosis.materialishprogress.ProgressWheel;

public class ImageGalleryAdapter$ItemMenuViewHolder_ViewBinding implements Unbinder {
  private ImageGalleryAdapter.ItemMenuViewHolder target;

  @UiThread
  public ImageGalleryAdapter$ItemMenuViewHolder_ViewBinding(
      ImageGalleryAdapter.ItemMenuViewHolder target, View source) {
    this.target = target;

    target.mImageGalleryItem = Utils.findRequiredViewAsType(source, R.id.item_image_gallery, "field 'mImageGalleryItem'", ImageView.class);
    target.mSizeImage = Utils.findRequiredViewAsType(source, R.id.item_size_image, "field 'mSizeImage'", TextView.class);
    target.mCloseImage = Utils.findRequiredViewAsType(source, R.id.item_close_image, "field 'mCloseImage'", ImageView.class);
    // The layout must use ProgressWheel from the materialish progress library at this id, because
    // the lookup checks the type.
    target.mProgressWhell = Utils.findRequiredViewAsType(source, R.id.progress_image_load, "field 'mProgressWhell'", ProgressWheel.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ImageGalleryAdapter.ItemMenuViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind throw rather than repeat the clearing.
    this.target = null;

    target.mImageGalleryItem = null;
    target.mSizeImage = null;
    target.mCloseImage = null;
    target.mProgressWhell = null;
  }
}
