/*
 * Extends the modules binding for MenuActivity, adding a constructor that binds from the window's
 * decor view and assigns mToolbar again.
 */
package com.norletor.safetyhoc.core.modules.menu;

import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.internal.Utils;

import com.norletor.safetyhoc.R;
import com.norletor.safetyhoc.core.modules.ModulesActivity_ViewBinding;

public class MenuActivity_ViewBinding extends ModulesActivity_ViewBinding {
  private MenuActivity target;

  @UiThread
  public MenuActivity_ViewBinding(MenuActivity target) {
    // Uses the whole window as the search root, so it must run after the activity's content view
    // is set, or the lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MenuActivity_ViewBinding(MenuActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    MenuActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;

    // This class's own state is cleared first; the parent then clears the shared fields and runs
    // its own double-unbind check.
    super.unbind();
  }
}
