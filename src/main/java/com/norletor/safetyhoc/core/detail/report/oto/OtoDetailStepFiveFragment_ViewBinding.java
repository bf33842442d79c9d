/*
 * Connects OtoDetailStepFiveFragment to its layout: it sets the aspect field and the save button,
 * and attaches debounced click listeners that call the fragment's save and finalize methods.
 * unbind reverses this by clearing the fields and listeners, and it may run only once.
 */
package com.norletor.safetyhoc.core.detail.report.oto;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norletor.safetyhoc.R;

public class OtoDetailStepFiveFragment_ViewBinding implements Unbinder {
    private OtoDetailStepFiveFragment target;

    /**
     * Holds the save button view so unbind can remove its listener; the next field does the same
     * for the finalize button.
     */
    private View view2131231023;
    private View view2131231022;


    @UiThread
    public OtoDetailStepFiveFragment_ViewBinding(final OtoDetailStepFiveFragment target, View source) {
        this.target = target;

        target.mAspect = Utils.findRequiredViewAsType(source, R.id.report_oto_step_five_aspect, "field 'mAspect'", EditText.class);
        // A single lookup serves as both the mBtnSave field and the save click target.
        View view = Utils.findRequiredView(source, R.id.report_oto_step_five_save, "field 'mBtnSave' and method 'onClickSaveReportOto'");
        target.mBtnSave = Utils.castView(view, R.id.report_oto_step_five_save, "field 'mBtnSave'", TextView.class);
        view2131231023 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickSaveReportOto();
            }
        });
        view = Utils.findRequiredView(source, R.id.report_oto_step_five_finally, "method 'onClickFinallyReportOto'");
        view2131231022 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickFinallyReportOto();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        OtoDetailStepFiveFragment target = this.target;
        // A second unbind throws, because the target was set to null on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mAspect = null;
        target.mBtnSave = null;
        view2131231023.setOnClickListener(null);
        view2131231023 = null;
        view2131231022.setOnClickListener(null);
        view2131231022 = null;
    }
}
