/*
 * Wires the six views of a ManagerialInspectionsAdapter.ViewHolder to their layout ids and later
 * releases them. The constructor looks up each id inside the source row view and stores the typed
 * view on the matching holder field. unbind clears those same fields and drops the holder
 * reference, so each binding can be unbound only once.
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

public class ManagerialInspectionsAdapter$ViewHolder_ViewBinding implements Unbinder {
    private ManagerialInspectionsAdapter.ViewHolder target;

    @UiThread
    public ManagerialInspectionsAdapter$ViewHolder_ViewBinding(ManagerialInspectionsAdapter.ViewHolder target, View source) {
        this.target = target;

        // Each lookup requires the id to exist in the row and to have the given view type; the
        // quoted field name says which field failed in the resulting error.
        target.tvInspectionOwner = Utils.findRequiredViewAsType(source, R.id.tvInspectionOwner, "field 'tvInspectionOwner'", TextView.class);
        target.tvInspectionCode = Utils.findRequiredViewAsType(source, R.id.tvInspectionCode, "field 'tvInspectionCode'", TextView.class);
        target.tvInspectionDate = Utils.findRequiredViewAsType(source, R.id.tvInspectionDate, "field 'tvInspectionDate'", TextView.class);
        target.tvInspectionHour = Utils.findRequiredViewAsType(source, R.id.tvInspectionHour, "field 'tvInspectionHour'", TextView.class);
        target.ivInspectionState = Utils.findRequiredViewAsType(source, R.id.ivInspectionState, "field 'ivInspectionState'", ImageView.class);
        target.ivInspectionImage = Utils.findRequiredViewAsType(source, R.id.ivInspectionImage, "field 'ivInspectionImage'", ImageView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        ManagerialInspectionsAdapter.ViewHolder target = this.target;
        // A second call finds target already null and throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvInspectionOwner = null;
        target.tvInspectionCode = null;
        target.tvInspectionDate = null;
        target.tvInspectionHour = null;
        target.ivInspectionState = null;
        target.ivInspectionImage = null;
    }
}
