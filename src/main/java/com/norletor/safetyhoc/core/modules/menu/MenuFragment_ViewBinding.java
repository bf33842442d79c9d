/*
 * Wires MenuFragment to its layout. The constructor looks up six views into the fragment's fields
 * and attaches debounced click listeners to four module views, which call the fragment's click
 * handlers. It keeps those four views so unbind can detach their listeners, and unbind also clears
 * the fragment's view fields. Every lookup is required, so an id missing from the layout fails at
 * bind time instead of later as a null view.
 */
package com.norletor.safetyhoc.core.modules.menu;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norletor.safetyhoc.R;

public class MenuFragment_ViewBinding implements Unbinder {
  private MenuFragment target;

  private View moduleOtoView;
  private View moduleFindingsView;
  private View moduleToolsView;
  private View moduleManagerialInspectionsView;

  @UiThread
  public MenuFragment_ViewBinding(final MenuFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType also checks the view's class; the quoted field name only labels the
    // error when the id is absent or the type is wrong.
    target.mNameUser = Utils.findRequiredViewAsType(source, R.id.userName, "field 'mNameUser'", TextView.class);
    target.mTextoGenerico = Utils.findRequiredViewAsType(source, R.id.text_generico, "field 'mTextoGenerico'", TextView.class);
    target.mDiasOtoMes = Utils.findRequiredViewAsType(source, R.id.dias_oto_mes, "field 'mDiasOtoMes'", TextView.class);
    target.mDiasOtoAnual = Utils.findRequiredViewAsType(source, R.id.dias_oto_anual, "field 'mDiasOtoAnual'", TextView.class);
    target.mMedalaRanking = Utils.findRequiredViewAsType(source, R.id.medalla_ranking, "field 'mMedalaRanking'", ImageView.class);
    target.mInfoExtra = Utils.findRequiredViewAsType(source, R.id.info_extra, "field 'mInfoExtra'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.module_oto, "method 'onClickOto'");
    moduleOtoView = view;
    // DebouncingOnClickListener ignores further clicks until a reset posted to the main thread has
    // run, so a quick double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickOto();
      }
    });
    view = Utils.findRequiredView(source, R.id.module_findings, "method 'onClickFindings'");
    moduleFindingsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickFindings();
      }
    });
    view = Utils.findRequiredView(source, R.id.module_tools, "method 'onClickTool'");
    moduleToolsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickTool();
      }
    });
    view = Utils.findRequiredView(source, R.id.module_managerial_inspections, "method 'onClickManagerialInspections'");
    moduleManagerialInspectionsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickManagerialInspections();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MenuFragment target = this.target;
    // unbind may run only once; a second call throws because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNameUser = null;
    target.mTextoGenerico = null;
    target.mDiasOtoMes = null;
    target.mDiasOtoAnual = null;
    target.mMedalaRanking = null;
    target.mInfoExtra = null;

    // Listeners are removed before the view references are dropped, so the views no longer hold
    // listeners that capture the fragment.
    moduleOtoView.setOnClickListener(null);
    moduleOtoView = null;
    moduleFindingsView.setOnClickListener(null);
    moduleFindingsView = null;
    moduleToolsView.setOnClickListener(null);
    moduleToolsView = null;
    moduleManagerialInspectionsView.setOnClickListener(null);
    moduleManagerialInspectionsView = null;
  }
}
