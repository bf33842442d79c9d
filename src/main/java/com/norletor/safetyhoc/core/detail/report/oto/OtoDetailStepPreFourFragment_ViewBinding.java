/*
 * Binds the pre-four fragment's question container and its two buttons. Each button gets a
 * debounced listener that forwards to onClickSave or onClickSaveAndSend. unbind reverses this
 * once, nulling the three fragment fields and detaching both listeners.
 */
package com.norletor.safetyhoc.core.detail.report.oto;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norletor.safetyhoc.R;

public class OtoDetailStepPreFourFragment_ViewBinding implements Unbinder {
  private OtoDetailStepPreFourFragment target;

  /**
   * The two button views are kept apart from the fragment fields, so unbind can still detach their
   * listeners after those fields are nulled.
   */
  private View bSaveView;

  private View bSaveAndSendView;

  @UiThread
  public OtoDetailStepPreFourFragment_ViewBinding(final OtoDetailStepPreFourFragment target,
      View source) {
    this.target = target;

    View view;
    target.viewQuestions = Utils.findRequiredViewAsType(source, R.id.viewQuestions, "field 'viewQuestions'", LinearLayout.class);
    // The same view fills the bSave field and receives the click listener, so it is found once and
    // then cast.
    view = Utils.findRequiredView(source, R.id.bSave, "field 'bSave' and method 'onClickSave'");
    target.bSave = Utils.castView(view, R.id.bSave, "field 'bSave'", Button.class);
    bSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSave();
      }
    });
    view = Utils.findRequiredView(source, R.id.bSaveAndSend, "field 'bSaveAndSend' and method 'onClickSaveAndSend'");
    target.bSaveAndSend = Utils.castView(view, R.id.bSaveAndSend, "field 'bSaveAndSend'", Button.class);
    bSaveAndSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSaveAndSend();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OtoDetailStepPreFourFragment target = this.target;
    // Calling unbind a second time throws, because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewQuestions = null;
    target.bSave = null;
    target.bSaveAndSend = null;

    bSaveView.setOnClickListener(null);
    bSaveView = null;
    bSaveAndSendView.setOnClickListener(null);
    bSaveAndSendView = null;
  }
}
