/*
 * Drives login from credentials to the menu screen. A login either resolves locally against stored
 * credentials or starts a chain of server calls: finding general data, OTO general data, the
 * questionnaire, then the tool list. Each success callback saves its data and fires the next
 * request. The user field set on login success supplies the token for the later requests, so the
 * steps must run in that order. Each step's error callback stops loading and reports a failure,
 * and only the tool-list success reports the user as logged in.
 */
package com.norletor.safetyhoc.core.login;

import android.content.Intent;
import android.os.Parcelable;
import android.support.annotation.NonNull;

import com.google.common.base.Preconditions;
import com.norletor.safetyhoc.Constants;
import com.norletor.safetyhoc.DataPreferences;
import com.norletor.safetyhoc.NorletorApp;
import com.norletor.safetyhoc.base.BaseFragment;
import com.norletor.safetyhoc.core.modules.menu.MenuActivity;
import com.norletor.safetyhoc.domain.Area;
import com.norletor.safetyhoc.domain.PersonalType;
import com.norletor.safetyhoc.domain.Tool;
import com.norletor.safetyhoc.domain.Unit;
import com.norletor.safetyhoc.domain.User;
import com.norletor.safetyhoc.network.ApiConstants;
import com.norletor.safetyhoc.network.handler.finding.FindingHandler;
import com.norletor.safetyhoc.network.handler.finding.IFindingDetailServiceCallback;
import com.norletor.safetyhoc.network.handler.login.ILoginServiceCallback;
import com.norletor.safetyhoc.network.handler.login.LoginHandler;
import com.norletor.safetyhoc.network.handler.oto.IOtoDetailServiceCallback;
import com.norletor.safetyhoc.network.handler.oto.OtoHandler;
import com.norletor.safetyhoc.network.handler.tool.IToolServiceCallback;
import com.norletor.safetyhoc.network.handler.tool.ToolHandler;
import com.norletor.safetyhoc.network.model.UserResponse;
import com.norletor.safetyhoc.store.preferences.PreferencesManager;
import com.norletor.safetyhoc.util.DeviceUtil;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import cylator.cp.pe.com.domain.model.ReportQuestionModel;

public class LoginPresenter implements
        LoginContract.Presenter,
        ILoginServiceCallback,
        IFindingDetailServiceCallback.IFindingGeneralDataServiceCallback,
        IOtoDetailServiceCallback.IOtoGeneralServiceDataCallback,
        IOtoDetailServiceCallback.IOtoQuestionaryDataCallback,
        IToolServiceCallback {
    /**
     * Handlers for the four requests in the login chain, each given this presenter as its
     * callback.
     */
    private final LoginHandler mLoginHandler;
    private final FindingHandler mFindingHandler;
    private final OtoHandler mOtoHandler;
    private final ToolHandler mToolHandler;

    private final LoginContract.View mLoginView;
    /**
     * Set only by SuccessLogin, so it is null until the server login succeeds; later steps read
     * its token and the last step hands it to the view.
     */
    private User user;

    public LoginPresenter(
            @NonNull LoginHandler loginHandler,
            @NonNull FindingHandler findingHandler,
            @NonNull OtoHandler otoHandler,
            @NonNull ToolHandler toolHandler,
            @NonNull LoginContract.View loginView) {
        mLoginHandler = Preconditions.checkNotNull(loginHandler);
        mFindingHandler = Preconditions.checkNotNull(findingHandler);
        mOtoHandler = Preconditions.checkNotNull(otoHandler);
        mToolHandler = Preconditions.checkNotNull(toolHandler);

        mLoginView = Preconditions.checkNotNull(loginView);
        mLoginView.setPresenter(this);
    }

    @Override
    public void start() {

    }

    @Override
    public void getUserValidate(PersonalType personalType, String User, String pass) {
        mLoginView.startLoading();
        // Offline shortcut: when the name equals the last stored username and the password check
        // passes, the stored user is reported at once and no request is sent.
        if (PreferencesManager.getLastUsername().equals(User) &&
                PreferencesManager.isLastPassword(pass)) {
            mLoginView.stopLoading();
            mLoginView.loginSuccessfull(PreferencesManager.getUser(NorletorApp.CONTEXT));
        } else {
            try {
                // Request body nests identification and password under a user object, beside the
                // device IMEI, brand, model, platform and the personal type's request value.
                JSONObject params = new JSONObject();
                JSONObject userParams = new JSONObject();
                userParams.put(ApiConstants.LOGIN_IDENTIFIC, User);
                userParams.put(ApiConstants.LOGIN_PASSWORD, pass);
                params.put(ApiConstants.LOGIN_USER, userParams);
                params.put(ApiConstants.LOGIN_IMEI, DeviceUtil.getIMEI());
                params.put(ApiConstants.LOGIN_PLATFORM, Constants.OS);
                params.put(ApiConstants.LOGIN_DEVICE_BRAND, DeviceUtil.getDeviceBrand());
                params.put(ApiConstants.LOGIN_DEVICE_MODEL, DeviceUtil.getModel());
                params.put(ApiConstants.LOGIN_PERSONAL_TYPE, personalType.getRequestValue());
                // This presenter is the callback, so the flow continues in SuccessLogin or
                // FailedLoggin.
                mLoginHandler.getUserValidate(User, pass, params, this);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onError(String message) {

    }

    @Override
    public void SuccessLogin(UserResponse.LoginResponse loginResponse) {
        user = loginResponse.getUser();
        HashMap<String, String> params = new HashMap<>();
        // The logged-in user's token authorises the first data request, whose answer arrives in
        // the two-list SuccessGeneralData.
        params.put("token", user.getmToken());
        mFindingHandler.getGeneralData(params, this);
    }

    @Override
    public void SuccessStore() {
        // Assumes the view is a BaseFragment hosted in a LoginActivity; any other view or host
        // makes these casts throw. The user travels to MenuActivity as a Parcelable extra, and the
        // session flag is set before the switch.
        Intent intentLogin = new Intent(((BaseFragment) mLoginView).getContext(), MenuActivity.class);
        intentLogin.putExtra(Constants.BUNDLE_ARG_USER, (Parcelable) user);
        PreferencesManager.setSession(((BaseFragment) mLoginView).getContext(), true);
        ((BaseFragment) mLoginView).getContext().startActivity(intentLogin);
        ((LoginActivity) ((BaseFragment) mLoginView).getContext()).finish();
    }

    @Override
    public void FailedLoggin(String lastuser, String lastpass, String message) {
        mLoginView.stopLoading();
        User userStore = PreferencesManager.getUser(NorletorApp.CONTEXT);
        boolean isLogin = false;
        if (userStore != null && userStore.getmUser() != null && userStore.getmPassword() != null) {
            if (userStore.getmUser().equals(lastuser)
                    && userStore.getmPassword().equals(lastpass)) {
                mLoginView.loginSuccessfull(userStore);
                isLogin = true;
            }
        }
        if (!isLogin) {
            mLoginView.loginFailed(message);
        }
    }

    @Override
    public void SuccessGeneralData(Unit[] listAccordingType, Unit[] listLevelRisk) {
        Unit.saveListUnit(listAccordingType, Unit.TYPE_ACCORDING_TYPE);
        Unit.saveListUnit(listLevelRisk, Unit.TYPE_LEVEL_RISK);

        HashMap<String, String> params = new HashMap<>();
        params.put("token", user.getmToken());
        mOtoHandler.getGeneralData(params, this);
    }

    @Override
    public void getResourceGeneralData(String message, boolean isFinding) {
        mLoginView.stopLoading();
        mLoginView.loginFailed("Fallo del servidor, por favor vuelva a intentarlo");
    }

    @Override
    public void SuccessGeneralData(Unit[] listDependencies, Area[] listAreas, Unit[] listGuards, Unit[] listTurns) {
        Unit.saveListUnit(listDependencies, Unit.TYPE_UNIT);
        Area.saveListArea(listAreas);

        Unit.saveListUnit(listGuards, Unit.TYPE_GUARD_OBSERVER);
        Unit.saveListUnit(listTurns, Unit.TYPE_TURN_OBSERVER);

        HashMap<String, String> params = new HashMap<>();
        params.put("token", user.getmToken());
        mOtoHandler.getDataQuestionary(params, this);
    }

    @Override
    public void getResourceGeneralData(String message) {
        mLoginView.stopLoading();
        mLoginView.loginFailed("Fallo del servidor, por favor vuelva a intentarlo");
    }

    @Override
    public void SuccessDataQuestionary(ArrayList<ReportQuestionModel> listQuestions) {
        new DataPreferences(NorletorApp.CONTEXT).clearQuestions();
        new DataPreferences(NorletorApp.CONTEXT).saveQuestions(listQuestions);
        HashMap<String, String> params = new HashMap<>();
        // The tool request carries an empty parameter map, with no token.
        mToolHandler.getListTools(params, this);
    }

    @Override
    public void getQuestionaryData(String message) {
        mLoginView.stopLoading();
        mLoginView.loginFailed("Fallo del servidor, por favor vuelva a intentarlo");
    }

    @Override
    public void SuccessListTools(ArrayList<Tool> listTools) {
        // Keeps local tool data across refreshes: each fetched tool copies path and state from any
        // stored tool with the same id. For example, fetched id 7 with a stored id 7 at path P and
        // state S takes P and S. A fetched tool with no stored match keeps the server values, and
        // if several stored tools share an id, the last one wins.
        ArrayList<Tool> listToolStore = Tool.getListTool();
        for (Tool tool : listTools) {
            for (Tool toolSt : listToolStore) {
                if (tool.getId().equals(toolSt.getId())) {
                    tool.setPath(toolSt.getPath());
                    tool.setState(toolSt.getState());
                }
            }
        }
        // The merged list is saved, and only then is loading stopped and the user reported as
        // logged in, ending the chain.
        Tool.saveListTool(listTools);
        mLoginView.stopLoading();
        mLoginView.loginSuccessfull(user);
    }

    @Override
    public void getPendingListTools(String message) {
        mLoginView.stopLoading();
        mLoginView.loginFailed("Fallo del servidor, por favor vuelva a intentarlo");
    }
}
