/*
 * ButterKnife binding for one action-plan row: the constructor looks up six views under the row
 * into the holder's fields, and unbind clears them. No click listeners are set here; the adapter
 * attaches them on every bind. ButterKnife.bind finds this class by the holder's binary name plus
 * _ViewBinding, hence the $, so renaming ViewHolder or its outer class breaks the lookup. Each
 * lookup throws IllegalStateException, naming the field, if the id is missing from the row layout.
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

public class ManagerialInspectionActionPlansAdapter$ViewHolder_ViewBinding implements Unbinder {
    private ManagerialInspectionActionPlansAdapter.ViewHolder target;

    @UiThread
    public ManagerialInspectionActionPlansAdapter$ViewHolder_ViewBinding(ManagerialInspectionActionPlansAdapter.ViewHolder target, View source) {
        // Held until unbind, which nulls it so a second call throws.
        this.target = target;

        target.tvActionPlanProblem = Utils.findRequiredViewAsType(source, R.id.tvActionPlanProblem, "field 'tvActionPlanProblem'", TextView.class);
        target.tvActionPlanWhat = Utils.findRequiredViewAsType(source, R.id.tvActionPlanWhat, "field 'tvActionPlanWhat'", TextView.class);
        target.tvActionPlanWho = Utils.findRequiredViewAsType(source, R.id.tvActionPlanWho, "field 'tvActionPlanWho'", TextView.class);
        target.tvActionPlanWhen = Utils.findRequiredViewAsType(source, R.id.tvActionPlanWhen, "field 'tvActionPlanWhen'", TextView.class);
        target.ivDeleteActionPlan = Utils.findRequiredViewAsType(source, R.id.ivDeleteActionPlan, "field 'ivDeleteActionPlan'", ImageView.class);
        target.ivViewActionPlan = Utils.findRequiredViewAsType(source, R.id.ivViewActionPlan, "field 'ivViewActionPlan'", ImageView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        ManagerialInspectionActionPlansAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvActionPlanProblem = null;
        target.tvActionPlanWhat = null;
        target.tvActionPlanWho = null;
        target.tvActionPlanWhen = null;
        target.ivDeleteActionPlan = null;
        target.ivViewActionPlan = null;
    }
}
