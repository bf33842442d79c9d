/*
 * Connects a QuestionTypeViewHolder to its inflated question row. The constructor resolves nine
 * views by id, checking each one's class, and writes them into the matching holder fields. unbind
 * nulls the same nine fields and the stored target, so the holder stops referring to the row's
 * views. Both methods must stay in step: every field bound here is cleared there.
 */
package com.norletor.safetyhoc.view.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norletor.safetyhoc.R;

public class ListQuestionsAdapter$QuestionTypeViewHolder_ViewBinding implements Unbinder {
  private ListQuestionsAdapter.QuestionTypeViewHolder target;

  @UiThread
  public ListQuestionsAdapter$QuestionTypeViewHolder_ViewBinding(
      ListQuestionsAdapter.QuestionTypeViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is absent from the row layout or the view is not of
    // the given class, and puts the quoted field name in the error. A layout that drops any of
    // these ids therefore breaks creation of the holder.
    target.mQuestion = Utils.findRequiredViewAsType(source, R.id.question, "field 'mQuestion'", TextView.class);
    target.viewQuestion = Utils.findRequiredViewAsType(source, R.id.viewQuestion, "field 'viewQuestion'", ConstraintLayout.class);
    target.viewQuestionAnswer = Utils.findRequiredViewAsType(source, R.id.viewQuestionAnswer, "field 'viewQuestionAnswer'", ConstraintLayout.class);
    target.rgSelection = Utils.findRequiredViewAsType(source, R.id.rgSelection, "field 'rgSelection'", RadioGroup.class);
    target.rbSelectionAgree = Utils.findRequiredViewAsType(source, R.id.rbSelectionAgree, "field 'rbSelectionAgree'", RadioButton.class);
    target.rbSelectionDisagree = Utils.findRequiredViewAsType(source, R.id.rbSelectionDisagree, "field 'rbSelectionDisagree'", RadioButton.class);
    target.rbSelectionNa = Utils.findRequiredViewAsType(source, R.id.rbSelectionNa, "field 'rbSelectionNa'", RadioButton.class);
    target.etQuestionObservation = Utils.findRequiredViewAsType(source, R.id.etQuestionObservation, "field 'etQuestionObservation'", EditText.class);
    target.tvQuestionPosition = Utils.findRequiredViewAsType(source, R.id.tvQuestionPosition, "field 'tvQuestionPosition'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ListQuestionsAdapter.QuestionTypeViewHolder target = this.target;
    // Clearing the target first makes unbind one-shot: a second call finds null and throws instead
    // of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mQuestion = null;
    target.viewQuestion = null;
    target.viewQuestionAnswer = null;
    target.rgSelection = null;
    target.rbSelectionAgree = null;
    target.rbSelectionDisagree = null;
    target.rbSelectionNa = null;
    target.etQuestionObservation = null;
    target.tvQuestionPosition = null;
  }
}
