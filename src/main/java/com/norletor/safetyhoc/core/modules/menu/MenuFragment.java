/*
 * Menu screen fragment that greets the stored user and, when the user's flag is "S", shows OtoCat
 * ranking texts and a medal image. Taps route to four modules, and three of them first check an
 * access flag. One instance is cached in a static field until onDestroy. MenuActivity drives the
 * refresh: it sets enableServiceOTOCat and calls initAutomaticInfoOTOCat, which shows the loader
 * and asks MenuPresenter for data. The presenter answers with infoOtoCatSuccessfull, which updates
 * the views and saves the texts into the stored user, or with getErrorService.
 */
package com.norletor.safetyhoc.core.modules.menu;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.norletor.safetyhoc.Constants;
import com.norletor.safetyhoc.R;
import com.norletor.safetyhoc.base.BaseFragment;
import com.norletor.safetyhoc.core.modules.finding.FindingActivity;
import com.norletor.safetyhoc.core.modules.oto.OtoActivity;
import com.norletor.safetyhoc.core.modules.tools.ToolActivity;
import com.norletor.safetyhoc.domain.User;
import com.norletor.safetyhoc.store.preferences.PreferencesManager;
import com.norletor.safetyhoc.util.DialogUtil;
import com.norletor.safetyhoc.view.activity.ManagerialInspectionActivity;

import java.io.Serializable;

import cylator.cp.pe.com.domain.model.OtoCatModel;

public class MenuFragment extends BaseFragment<MenuContract.Presenter> implements MenuContract.View {

    /**
     * Shared across calls to newInstance and cleared in onDestroy, so the next call builds a fresh
     * fragment with new arguments.
     */
    private static MenuFragment INSTANCE = null;

    @BindView(R.id.userName)
    TextView mNameUser;

    @BindView(R.id.text_generico)
    TextView mTextoGenerico;

    @BindView(R.id.dias_oto_mes)
    TextView mDiasOtoMes;

    @BindView(R.id.dias_oto_anual)
    TextView mDiasOtoAnual;

    @BindView(R.id.medalla_ranking)
    ImageView mMedalaRanking;

    @BindView(R.id.info_extra)
    LinearLayout mInfoExtra;

    private MenuContract.Presenter mMenuPresenter;

    public static MenuFragment newInstance(User user) {
        // Arguments are set only when a new fragment is created; with a cached instance, the user
        // passed in is ignored.
        if (INSTANCE == null) {
            Bundle arg = new Bundle();
            arg.putParcelable(Constants.BUNDLE_ARG_USER, user);
            INSTANCE = new MenuFragment();
            INSTANCE.setArguments(arg);
        }
        return INSTANCE;
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_menu;
    }

    @Override
    public void onStop() {
        // Set before the fragment stops so that a success callback arriving later still stops the
        // loader.
        enableServiceOTOCat = true;
        super.onStop();
    }

    @Override
    protected void setupView(Bundle arguments) {
        // Reads the user from preferences rather than from the bundled argument.
        // getEsMostrarCatOTO must be non-null because equals is called on it.
        User user = PreferencesManager.getUser(CONTEXT);
        if (user.getNombreApellido() != null) {
            mNameUser.setText("Bienvenido(a): " + user.getNombreApellido() + " al Reporte SafetyHOC");
        }
        // Only the exact value "S" shows the ranking block; any other value leaves the visibility
        // of those views unchanged.
        if (user.getEsMostrarCatOTO().equals("S")) {
            mMedalaRanking.setVisibility(View.VISIBLE);
            mInfoExtra.setVisibility(View.VISIBLE);
            mDiasOtoMes.setText(user.getTextoMes());
            mDiasOtoAnual.setText(user.getTextoAnual());
            mTextoGenerico.setText(user.getTextoGenerico());
            Glide.with(this).load(user.getUrlImageCatRankingOTO()).into(mMedalaRanking);
        }
    }

    @Override
    protected boolean hasOptionsMenuEnable() {
        return false;
    }

    private void initPresenter() {
        mMenuPresenter = new MenuPresenter(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Creates the presenter if onRestoreView did not already create one, so
        // initAutomaticInfoOTOCat has a presenter to call after onStart.
        if (mMenuPresenter == null) {
            mMenuPresenter = new MenuPresenter(this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Marks login data as ok on each resume; onRestoreView sets the same preference to false.
        PreferencesManager.loginDataOk(getContext(), true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        INSTANCE = null;
    }

    @Override
    protected void onRestoreView(Bundle savedInstanceState) {
        // Rebuilds the presenter and the same user views as setupView, and also resets the
        // login-data preference to false until the next onResume.
        initPresenter();
        User user = PreferencesManager.getUser(CONTEXT);
        if (user.getNombreApellido() != null) {
            mNameUser.setText("Bienvenido(a): " + user.getNombreApellido() + " al Reporte SafetyHOC");
        }
        Log.d("requerimiento_cat", "onRestoreView");
        PreferencesManager.loginDataOk(getContext(), false);
        if (user.getEsMostrarCatOTO().equals("S")) {
            Log.d("requerimiento_cat", "onRestoreView -> S");
            mMedalaRanking.setVisibility(View.VISIBLE);
            mInfoExtra.setVisibility(View.VISIBLE);
            mDiasOtoMes.setText(user.getTextoMes());
            mDiasOtoAnual.setText(user.getTextoAnual());
            mTextoGenerico.setText(user.getTextoGenerico());
            Glide.with(this).load(user.getUrlImageCatRankingOTO()).into(mMedalaRanking);
        }
    }

    @OnClick(R.id.module_oto)
    public void onClickOto() {
        User user = PreferencesManager.getUser(CONTEXT);
        // Access flags are compared to "1" ignoring case. A permitted tap opens OtoActivity with
        // the stored user and finishes the host activity, so back does not return to this menu.
        if(user.getmAccessOto().equalsIgnoreCase("1")){
            Intent intent = new Intent(getActivity(), OtoActivity.class);
            intent.putExtra(Constants.BUNDLE_ARG_USER, (Parcelable) PreferencesManager.getUser(getContext()));
            startActivity(intent);
            getActivity().finish();
        }else{
            DialogUtil.showDialogMessage(CONTEXT, "Usted no tiene permisos para este modulo");
        }
    }

    @OnClick(R.id.module_findings)
    public void onClickFindings() {
        User user = PreferencesManager.getUser(CONTEXT);
        if(user.getmAccessFindings().equalsIgnoreCase("1")) {
            Intent intent = new Intent(getActivity(), FindingActivity.class);
            intent.putExtra(Constants.BUNDLE_ARG_USER, (Parcelable) PreferencesManager.getUser(getContext()));
            startActivity(intent);
            getActivity().finish();
        }else{
            DialogUtil.showDialogMessage(CONTEXT, "Usted no tiene permisos para este modulo");
        }
    }

    @OnClick(R.id.module_tools)
    public void onClickTool() {
        // Tools has no access check and always opens, finishing the host activity as the OTO and
        // findings handlers do.
        Intent intent = new Intent(getActivity(), ToolActivity.class);
        intent.putExtra(Constants.BUNDLE_ARG_USER, (Parcelable) PreferencesManager.getUser(getContext()));
        startActivity(intent);
        getActivity().finish();
    }

    @OnClick(R.id.module_managerial_inspections)
    public void onClickManagerialInspections() {
        User user = PreferencesManager.getUser(CONTEXT);
        // Unlike the other modules, this passes the user as Serializable and does not finish the
        // host activity, so back returns to the menu.
        if (user.getmAccessManagerialInspections().equalsIgnoreCase("1")) {
            Intent intent = new Intent(getActivity(), ManagerialInspectionActivity.class);
            intent.putExtra(Constants.BUNDLE_ARG_USER, (Serializable) PreferencesManager.getUser(getContext()));
            startActivity(intent);
        } else {
            DialogUtil.showDialogMessage(CONTEXT, "Usted no tiene permisos para este modulo");
        }
    }

    @Override
    public void setPresenter(@NonNull MenuContract.Presenter mMenuPresenter) {

    }

    @Override
    public void infoOtoCatSuccessfull(OtoCatModel reportsOto) {
        Log.d("requerimiento_cat", "servicio ok");
        // Stops the loader only while enableServiceOTOCat is true, as set by MenuActivity before
        // it starts a request, or by onStop.
        if (enableServiceOTOCat) {
            stopLoading();
        }
        // Rechecks the stored flag, so a response for a user whose flag is no longer "S" is only
        // logged.
        if (PreferencesManager.getUser(CONTEXT).getEsMostrarCatOTO().equals("S")) {
            Log.d("requerimiento_cat", "Cat S -> " + reportsOto.getmUrlImageCatRankingOTO());
            mMedalaRanking.setVisibility(View.VISIBLE);
            mInfoExtra.setVisibility(View.VISIBLE);
            mDiasOtoMes.setText(reportsOto.getmTextMes());
            mDiasOtoAnual.setText(reportsOto.getmTextoAnual());
            mTextoGenerico.setText(reportsOto.getmTextoGenerico());
            // Glide is given a live activity only. When the fragment is detached, the texts still
            // update but the image load is skipped.
            if(getActivity()!=null){
                Glide.with(getActivity()).load(reportsOto.getmUrlImageCatRankingOTO()).into(mMedalaRanking);
            }
            // Writes the fresh texts and image URL back into the stored user, so setupView and
            // onRestoreView show them later without a new request.
            User user = PreferencesManager.getUser(CONTEXT);
            user.setTextoAnual(reportsOto.getmTextoAnual());
            user.setTextoMes(reportsOto.getmTextMes());
            user.setTextoGenerico(reportsOto.getmTextoGenerico());
            user.setUrlImageCatRankingOTO(reportsOto.getmUrlImageCatRankingOTO());
            PreferencesManager.setUser(CONTEXT, user);
        } else {
            Log.d("requerimiento_cat", "Cat N");
        }
    }

    boolean enableServiceOTOCat = false;

    public void EnableService(boolean enableServiceOTOCat) {
        this.enableServiceOTOCat = enableServiceOTOCat;
    }

    public void initAutomaticInfoOTOCat() {
        // Starts the loader and sends the request only for users flagged "S"; for other users
        // nothing happens, not even the loader.
        if (PreferencesManager.getUser(CONTEXT).getEsMostrarCatOTO().equals("S")) {
            startLoading();
            mMenuPresenter.getReportOtoCat(PreferencesManager.getUser(CONTEXT));
        }
    }

    public void initAutomaticInfoOTOCatNoInternet() {
        // Stops the loader whatever the flag, unlike the success path.
        stopLoading();
        Toast.makeText(getContext(), "No hay conexion a internet", Toast.LENGTH_LONG).show();
    }

    @Override
    public void getErrorService(String e) {
        stopLoading();
        DialogUtil.showDialogMessage(CONTEXT, e);
    }

}
