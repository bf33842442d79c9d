/*
 * ButterKnife binding for the add-action-plan screen: it looks up fifteen views into the
 * activity's fields and wires four of them to click handlers. unbind nulls every field and
 * detaches those four listeners. The listener-bearing views are also kept in this object's own
 * fields, so unbind can reach them after the target fields are nulled. Each lookup or cast throws
 * IllegalStateException, naming the field, if an id is missing or the view has another type. Bind
 * only after the content view is set; unbind may run only once.
 */
package com.norletor.safetyhoc.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norletor.safetyhoc.R;

public class ManagerialInspectionAddActionPlanActivity_ViewBinding implements Unbinder {
  private ManagerialInspectionAddActionPlanActivity target;

  private View etActionPlanWhenView;
  private View ivRemovePhotoView;
  private View bAddActionPlanView;
  private View ivTakePhotoView;

  @UiThread
  public ManagerialInspectionAddActionPlanActivity_ViewBinding(ManagerialInspectionAddActionPlanActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ManagerialInspectionAddActionPlanActivity_ViewBinding(final ManagerialInspectionAddActionPlanActivity target, View source) {
    this.target = target;

    View view;
    // ivActionTakePhoto and ivTakePhoto are separate ImageViews with separate ids; only
    // ivTakePhoto gets a click handler.
    target.ivActionTakePhoto = Utils.findRequiredViewAsType(source, R.id.ivActionTakePhoto, "field 'ivActionTakePhoto'", ImageView.class);
    // The field is sRisklevel while the id is R.id.sRiskLevel; renaming either means this line
    // must change to match.
    target.sRisklevel = Utils.findRequiredViewAsType(source, R.id.sRiskLevel, "field 'sRisklevel'", Spinner.class);
    target.sInmediateCause = Utils.findRequiredViewAsType(source, R.id.sInmediateCause, "field 'sInmediateCause'", Spinner.class);
    target.tilActionPlanWhat = Utils.findRequiredViewAsType(source, R.id.tilActionPlanWhat, "field 'tilActionPlanWhat'", TextInputLayout.class);
    target.tilActionPlanProblem = Utils.findRequiredViewAsType(source, R.id.tilActionPlanProblem, "field 'tilActionPlanProblem'", TextInputLayout.class);
    target.tilActionPlanWhere = Utils.findRequiredViewAsType(source, R.id.tilActionPlanWhere, "field 'tilActionPlanWhere'", TextInputLayout.class);
    // etActionPlanWhen is both a field and a click target: the view is fetched once, cast to
    // EditText and also given the onClickActionWhen listener.
    view = Utils.findRequiredView(source, R.id.etActionPlanWhen, "field 'etActionPlanWhen' and method 'onClickActionWhen'");
    target.etActionPlanWhen = Utils.castView(view, R.id.etActionPlanWhen, "field 'etActionPlanWhen'", EditText.class);
    etActionPlanWhenView = view;
    // The debouncing listener drops repeat taps that arrive before the main thread re-enables it,
    // so one quick double tap opens one handler call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickActionWhen();
      }
    });
    // Bound only as a field; no listener is attached here.
    target.etActionPlanWho = Utils.findRequiredViewAsType(source, R.id.etActionPlanWho, "field 'etActionPlanWho'", AutoCompleteTextView.class);
    target.photoView = Utils.findRequiredViewAsType(source, R.id.photoView, "field 'photoView'", ConstraintLayout.class);
    // Same pattern as etActionPlanWhen: one lookup serves both the field and the onClickTakePhoto
    // handler.
    view = Utils.findRequiredView(source, R.id.ivTakePhoto, "field 'ivTakePhoto' and method 'onClickTakePhoto'");
    target.ivTakePhoto = Utils.castView(view, R.id.ivTakePhoto, "field 'ivTakePhoto'", ImageView.class);
    ivTakePhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickTakePhoto();
      }
    });
    // Debounced like the others, so a double tap on the add button calls onClickAddActionPlan
    // once.
    view = Utils.findRequiredView(source, R.id.bAddActionPlan, "field 'bAddActionPlan' and method 'onClickAddActionPlan'");
    target.bAddActionPlan = Utils.castView(view, R.id.bAddActionPlan, "field 'bAddActionPlan'", Button.class);
    bAddActionPlanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAddActionPlan();
      }
    });
    target.ivPhoto = Utils.findRequiredViewAsType(source, R.id.ivPhoto, "field 'ivPhoto'", ImageView.class);
    target.rootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'rootView'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.ivRemovePhoto, "field 'ivRemovePhoto' and method 'onClickRemovePhoto'");
    target.ivRemovePhoto = Utils.castView(view, R.id.ivRemovePhoto, "field 'ivRemovePhoto'", ImageView.class);
    ivRemovePhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickRemovePhoto();
      }
    });
    target.tvImageTitle = Utils.findRequiredViewAsType(source, R.id.tvImageTitle, "field 'tvImageTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ManagerialInspectionAddActionPlanActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before anything else makes a second unbind throw instead of touching
    // released views.
    this.target = null;

    target.ivActionTakePhoto = null;
    target.sRisklevel = null;
    target.sInmediateCause = null;
    target.tilActionPlanWhat = null;
    target.tilActionPlanProblem = null;
    target.tilActionPlanWhere = null;
    target.etActionPlanWhen = null;
    target.etActionPlanWho = null;
    target.photoView = null;
    target.ivTakePhoto = null;
    target.bAddActionPlan = null;
    target.ivPhoto = null;
    target.rootView = null;
    target.ivRemovePhoto = null;
    target.tvImageTitle = null;

    // Each anonymous listener holds the activity, so removing them stops the views from keeping it
    // reachable after unbind.
    etActionPlanWhenView.setOnClickListener(null);
    etActionPlanWhenView = null;

    ivRemovePhotoView.setOnClickListener(null);
    ivRemovePhotoView = null;

    bAddActionPlanView.setOnClickListener(null);
    bAddActionPlanView = null;

    ivTakePhotoView.setOnClickListener(null);
    ivTakePhotoView = null;
  }
}
