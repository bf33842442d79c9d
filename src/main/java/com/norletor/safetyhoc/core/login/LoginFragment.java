/*
 * Login form in which the user picks a PersonalType from a spinner and types a user and password.
 * Non-empty input goes to the presenter's getUserValidate, and the presenter answers through
 * loginSuccessfull or loginFailed. On success the user, the selected type and a true session flag
 * are written to preferences, the menu opens with the user and the host activity finishes.
 * LoginActivity reads that same session flag on its next launch.
 */
package com.norletor.safetyhoc.core.login;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;

import butterknife.BindView;
import butterknife.OnClick;

import com.norletor.safetyhoc.Constants;
import com.norletor.safetyhoc.R;
import com.norletor.safetyhoc.base.BaseFragment;
import com.norletor.safetyhoc.core.modules.menu.MenuActivity;
import com.norletor.safetyhoc.domain.PersonalType;
import com.norletor.safetyhoc.domain.User;
import com.norletor.safetyhoc.network.handler.finding.FindingHandler;
import com.norletor.safetyhoc.network.handler.login.LoginHandler;
import com.norletor.safetyhoc.network.handler.oto.OtoHandler;
import com.norletor.safetyhoc.network.handler.tool.ToolHandler;
import com.norletor.safetyhoc.store.preferences.PreferencesManager;
import com.norletor.safetyhoc.util.DialogUtil;

/**
 * Formulario de inicio de sesión
 */
public class LoginFragment extends BaseFragment<LoginContract.Presenter> implements LoginContract.View {

    @BindView(R.id.login_personal_type)
    Spinner mSpnPersonalType;

    @BindView(R.id.login_user)
    EditText mUser;

    @BindView(R.id.login_password)
    EditText mPassword;

    /**
     * Only assigned in setPresenter; onClickLogin relies on it being set before the login button
     * is used.
     */
    private LoginContract.Presenter mLoginPresenter;

    public static LoginFragment newInstance() {
        return new LoginFragment();
    }

    @Override
    public void setPresenter(@NonNull LoginContract.Presenter presenter) {
        mLoginPresenter = presenter;
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_login;
    }

    @Override
    protected void setupView(Bundle arguments) {
        // The new presenter is not kept here; this fragment only gets it back through
        // setPresenter.
        new LoginPresenter(new LoginHandler(), new FindingHandler(), new OtoHandler(), new ToolHandler(), this);
        // The options are every PersonalType constant in declaration order, each shown through its
        // toString.
        ArrayAdapter<PersonalType> adapter = new ArrayAdapter<>(CONTEXT, R.layout.item_spinner_front, PersonalType.values());
        adapter.setDropDownViewResource(R.layout.item_spinner_dropdown);
        mSpnPersonalType.setAdapter(adapter);
    }

    @Override
    protected boolean hasOptionsMenuEnable() {
        return false;
    }

    @Override
    protected void onRestoreView(Bundle savedInstanceState) {
        // Rebuilds the presenter and the spinner adapter after a restore, as a fresh setup does.
        setupView(getArguments());
    }

    @OnClick(R.id.login_button)
    public void onClickLogin() {
        String user = mUser.getText().toString();
        String pass = mPassword.getText().toString();
        // Only empty strings are rejected; input made of spaces alone still reaches the presenter.
        if (user.isEmpty() || pass.isEmpty()) {
            DialogUtil.showDialogMessage(CONTEXT, getString(R.string.login_error_empty_fields));
        } else {
            mLoginPresenter.getUserValidate((PersonalType) mSpnPersonalType.getSelectedItem(), user, pass);
        }
    }

    @Override
    public void loginSuccessfull(User user) {
        PreferencesManager.setUser(CONTEXT, user);
        // The spinner is read again at answer time, so the stored type is whatever is selected
        // when the login succeeds.
        PreferencesManager.setPersonalType(CONTEXT, (PersonalType) mSpnPersonalType.getSelectedItem());
        PreferencesManager.setSession(CONTEXT, true);
        Intent intentMenu = new Intent(CONTEXT, MenuActivity.class);
        intentMenu.putExtra(Constants.BUNDLE_ARG_USER, (Parcelable) user);
        startActivity(intentMenu);
        // Finishing the host activity drops the login screen from the back stack.
        getActivity().finish();
    }

    @Override
    public void loginFailed(String message) {
        DialogUtil.showDialogMessage(CONTEXT, message);
    }
}
