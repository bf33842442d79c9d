/*
 * Binds the login form. The personal type spinner and the user and password fields go into
 * fragment fields, and the login button gets a debounced handler that calls onClickLogin. unbind
 * clears them once and throws if called again.
 */
package com.norletor.safetyhoc.core.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norletor.safetyhoc.R;

public class LoginFragment_ViewBinding implements Unbinder {
  private LoginFragment target;

  /**
   * The button has no fragment field; this reference exists only so unbind can remove its
   * listener.
   */
  private View loginButtonView;

  @UiThread
  public LoginFragment_ViewBinding(final LoginFragment target, View source) {
    this.target = target;

    View view;
    target.mSpnPersonalType = Utils.findRequiredViewAsType(source, R.id.login_personal_type, "field 'mSpnPersonalType'", Spinner.class);
    target.mUser = Utils.findRequiredViewAsType(source, R.id.login_user, "field 'mUser'", EditText.class);
    target.mPassword = Utils.findRequiredViewAsType(source, R.id.login_password, "field 'mPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.login_button, "method 'onClickLogin'");
    loginButtonView = view;
    // Repeated taps before the first click is handled run onClickLogin only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickLogin();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginFragment target = this.target;
    // A null target means the bindings were already cleared, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSpnPersonalType = null;
    target.mUser = null;
    target.mPassword = null;

    loginButtonView.setOnClickListener(null);
    loginButtonView = null;
  }
}
