/*
 * ButterKnife binding for one gallery item: it fills the holder's three views from the row and
 * clears them on unbind, and a missing id throws IllegalStateException. Field names differ from
 * the ids: ivPhoto is item_image_gallery, tvPhotoSize is item_size_image and ivDeletePhoto is
 * item_close_image.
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

public class PhotoViewAdapter$ViewHolder_ViewBinding implements Unbinder {
    private PhotoViewAdapter.ViewHolder target;

    @UiThread
    public PhotoViewAdapter$ViewHolder_ViewBinding(PhotoViewAdapter.ViewHolder target, View source) {
        this.target = target;

        target.ivPhoto = Utils.findRequiredViewAsType(source, R.id.item_image_gallery, "field 'ivPhoto'", ImageView.class);
        target.tvPhotoSize = Utils.findRequiredViewAsType(source, R.id.item_size_image, "field 'tvPhotoSize'", TextView.class);
        target.ivDeletePhoto = Utils.findRequiredViewAsType(source, R.id.item_close_image, "field 'ivDeletePhoto'", ImageView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        PhotoViewAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target makes a second unbind throw.
        this.target = null;

        target.ivPhoto = null;
        target.tvPhotoSize = null;
        target.ivDeletePhoto = null;
    }
}
