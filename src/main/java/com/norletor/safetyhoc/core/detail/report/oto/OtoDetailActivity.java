/*
 * Hosts the OTO report flow. It holds one ReportOtoModel that step fragments reach through
 * getReportOto, and it swaps steps into R.id.container with back-stack entries. A new report first
 * asks for its type in a dialog and only then adds step one, while an existing report arrives
 * serialized in the intent. Redirect methods cover steps two and three, a pre-four step that
 * receives a question list, and steps four and five. The report is kept in the saved state across
 * recreation.
 */
package com.norletor.safetyhoc.core.detail.report.oto;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;

import com.norletor.safetyhoc.Constants;
import com.norletor.safetyhoc.R;
import com.norletor.safetyhoc.base.BaseActivity;
import com.norletor.safetyhoc.base.BasePresenter;
import com.norletor.safetyhoc.domain.User;
import com.norletor.safetyhoc.util.ActivityUtils;
import com.norletor.safetyhoc.view.OtoDetailView;
import com.norletor.safetyhoc.view.presenter.OtoDetailPresenterExp;

import java.util.ArrayList;

import cylator.cp.pe.com.domain.model.ReportOtoModel;
import cylator.cp.pe.com.domain.model.ReportQuestionModel;

/**
 * Flujo de registro de una OTO (pasos 1 a 5)
 */
public class OtoDetailActivity extends BaseActivity implements OtoDetailView {

    private Toolbar mToolbar;
    private ReportOtoModel mReportOto;
    private OtoDetailPresenterExp mPresenter;

    @Override
    protected int getLayout() {
        return R.layout.activity_report_detail;
    }

    @Override
    protected void setupView(Intent intent) {
        initView();
        if (getSetupView().equalsIgnoreCase(Constants.CONSTANT_NEW_REPORT_OTO)) {
            mReportOto = new ReportOtoModel();
            // The dialog's item index starts at 0, so the stored type is one-based: the first
            // listed type becomes 1. Cancelling the dialog finishes the activity, since no step is
            // shown until a type is chosen.
            new AlertDialog.Builder(this)
                    .setTitle(R.string.oto_type_title)
                    .setItems(R.array.oto_types, (dialog, which) -> {
                        mReportOto.setmTypeOto(which + 1);
                        ActivityUtils.addFragmentToActivity(getSupportFragmentManager(),
                                OtoDetailStepOneFragment.newInstance(getCurrentUser(), getSetupView()), R.id.container);
                    })
                    .setOnCancelListener(dialog -> finish())
                    .show();
        } else {
            // In any other setup mode the report is read from the intent extra and step one is
            // shown at once.
            mReportOto = (ReportOtoModel) intent.getSerializableExtra(Constants.BUNDLE_ARG_REPORT_OTO);
            ActivityUtils.addFragmentToActivity(getSupportFragmentManager(),
                    OtoDetailStepOneFragment.newInstance(getCurrentUser(), getSetupView()), R.id.container);
        }
    }

    @Override
    protected void onRestoreView(Bundle savedInstanceState) {
        // Only the report, toolbar and presenter are rebuilt; the fragment manager restores the
        // visible step by itself.
        mReportOto = (ReportOtoModel) savedInstanceState.getSerializable(Constants.BUNDLE_ARG_REPORT_OTO);
        initView();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        outState.putSerializable(Constants.BUNDLE_ARG_REPORT_OTO, mReportOto);
        super.onSaveInstanceState(outState);
    }

    private void initView() {
        mToolbar = findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setTitle(R.string.oto_detail_title);
        mPresenter = new OtoDetailPresenterExp();
        mPresenter.setView(this);
        mPresenter.initialize();
    }

    private User getCurrentUser() {
        return getIntent().getParcelableExtra(Constants.BUNDLE_ARG_USER);
    }

    private String getSetupView() {
        return getIntent().getStringExtra(Constants.BUNDLE_ARG_SETUP_VIEW);
    }

    private void redirectStep(Fragment fragment) {
        // Each step replaces the last one and goes on the back stack, so Back returns to the
        // previous step.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.container, fragment)
                .addToBackStack(null)
                .commit();
    }

    public void redirectOtoDetailStepTwo() {
        redirectStep(OtoDetailStepTwoFragment.newInstance(getCurrentUser(), getSetupView()));
    }

    public void redirectOtoDetailStepThree() {
        redirectStep(OtoDetailStepThreeFragment.newInstance(getCurrentUser(), getSetupView()));
    }

    public void redirectOtoDetailStepPreFour(ArrayList<ReportQuestionModel> listQuestions) {
        // The question list reaches the pre-four fragment as an argument rather than through the
        // shared report.
        redirectStep(OtoDetailStepPreFourFragment.newInstance(getCurrentUser(), getSetupView(), listQuestions));
    }

    public void redirectOtoDetailStepFour() {
        redirectStep(OtoDetailStepFourFragment.newInstance(getCurrentUser(), getSetupView()));
    }

    public void redirectOtoDetailStepFive() {
        redirectStep(OtoDetailStepFiveFragment.newInstance(getCurrentUser(), getSetupView()));
    }

    public ReportOtoModel getReportOto() {
        return mReportOto;
    }

    public Toolbar getToolbar() {
        return mToolbar;
    }

    public OtoDetailPresenterExp getPresenter() {
        return mPresenter;
    }

    /**
     * Left empty; initView creates and keeps the presenter instead.
     */
    @Override
    public void setPresenter(@NonNull BasePresenter presenter) {

    }
}
