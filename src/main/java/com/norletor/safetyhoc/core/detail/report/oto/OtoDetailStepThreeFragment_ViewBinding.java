/*
 * Binds the step-three fragment's RecyclerView to its field in the constructor, and clears that
 * field in unbind, which may run only once.
 */
package com.norletor.safetyhoc.core.detail.report.oto;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norletor.safetyhoc.R;

public class OtoDetailStepThreeFragment_ViewBinding implements Unbinder {
  private OtoDetailStepThreeFragment target;

  @UiThread
  public OtoDetailStepThreeFragment_ViewBinding(OtoDetailStepThreeFragment target, View source) {
    this.target = target;

    // Utils throws if the layout has no view with this id or it is not a RecyclerView, naming the
    // field in the message.
    target.mListQuestionary = Utils.findRequiredViewAsType(source, R.id.list_questionary, "field 'mListQuestionary'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OtoDetailStepThreeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListQuestionary = null;
  }
}
