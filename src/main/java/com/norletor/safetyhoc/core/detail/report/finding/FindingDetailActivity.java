/*
 * Hosts the five-step finding report flow. It holds the single ReportFindingModel that each step
 * fragment reads and writes through getReportFinding, and it swaps the step fragments into
 * R.id.container. The intent's setup-view extra chooses between loading a stored report for update
 * and starting a new one, and that extra, together with the user, is passed on to every step. The
 * report is serialized into the saved state so edits survive recreation.
 */
package com.norletor.safetyhoc.core.detail.report.finding;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;

import com.norletor.safetyhoc.Constants;
import com.norletor.safetyhoc.R;
import com.norletor.safetyhoc.base.BaseActivity;
import com.norletor.safetyhoc.base.BasePresenter;
import com.norletor.safetyhoc.domain.User;
import com.norletor.safetyhoc.store.preferences.PreferencesManager;
import com.norletor.safetyhoc.util.ActivityUtils;
import com.norletor.safetyhoc.view.FindingDetailView;
import com.norletor.safetyhoc.view.presenter.FindingDetailPresenterExp;

import cylator.cp.pe.com.domain.model.ReportFindingModel;

/**
 * Flujo de registro de un hallazgo (pasos 1 a 5)
 */
public class FindingDetailActivity extends BaseActivity implements FindingDetailView {

    private ReportFindingModel mReportFinding;
    private FindingDetailPresenterExp mPresenter;

    @Override
    protected int getLayout() {
        return R.layout.activity_report_detail;
    }

    @Override
    protected void setupView(Intent intent) {
        initView();
        // In update mode the report comes from preferences. Any other setup value builds a fresh
        // report seeded with the user's first and last name joined by one space.
        if (getSetupView().equalsIgnoreCase(Constants.CONSTANT_UPDATE_REPORT_FINDING)) {
            mReportFinding = PreferencesManager.getReportFindingModel(this);
        } else {
            mReportFinding = new ReportFindingModel(getCurrentUser().getmName() + " " + getCurrentUser().getmLastName());
        }
        // Only the first step is added here; later steps arrive through redirectStep.
        ActivityUtils.addFragmentToActivity(getSupportFragmentManager(),
                FindingDetailOneFragment.newInstance(getCurrentUser(), getSetupView()), R.id.container);
    }

    @Override
    protected void onRestoreView(Bundle savedInstanceState) {
        // The fragment manager restores the visible step by itself, so only the report, toolbar
        // and presenter are rebuilt here.
        mReportFinding = (ReportFindingModel) savedInstanceState.getSerializable(Constants.BUNDLE_ARG_REPORT_FINDING);
        initView();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        outState.putSerializable(Constants.BUNDLE_ARG_REPORT_FINDING, mReportFinding);
        super.onSaveInstanceState(outState);
    }

    private void initView() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setBackgroundResource(R.drawable.back_toolbar_finding);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(R.string.finding_detail_title);
        // A new presenter is created on every setup or restore and is handed to the steps through
        // getPresenter.
        mPresenter = new FindingDetailPresenterExp();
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
        // Each step replaces the previous one and is pushed on the back stack, so Back returns to
        // the earlier step while the shared report keeps what was entered.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.container, fragment)
                .addToBackStack(null)
                .commit();
    }

    public void redirectFindingDetailStepTwo() {
        redirectStep(FindingDetailTwoFragment.newInstance(getCurrentUser(), getSetupView()));
    }

    public void redirectFindingDetailStepThree() {
        redirectStep(FindingDetailThreeFragment.newInstance(getCurrentUser(), getSetupView()));
    }

    public void redirectFindingDetailStepFour() {
        redirectStep(FindingDetailFourFragment.newInstance(getCurrentUser(), getSetupView()));
    }

    public void redirectFindingDetailStepFive() {
        redirectStep(FindingDetailFiveFragment.newInstance(getCurrentUser(), getSetupView()));
    }

    public ReportFindingModel getReportFinding() {
        return mReportFinding;
    }

    public FindingDetailPresenterExp getPresenter() {
        return mPresenter;
    }

    /**
     * Left empty; initView creates and keeps the presenter instead.
     */
    @Override
    public void setPresenter(@NonNull BasePresenter presenter) {

    }
}
