/*
 * Lists the user's finding reports in a RecyclerView and opens FindingDetailActivity to create or
 * edit one. The fragment and its FindingPresenterExp are both held in static fields. As a result,
 * newInstance returns the same fragment until onDestroy clears it, and the presenter outlives
 * fragment instances. Setup, restore and resume each ask the presenter for all findings. The
 * FindingView callbacks then rebuild the adapter. The fragment also acts as the activity's
 * listener, so the pending-reports alert can start a bulk send.
 */
package com.norletor.safetyhoc.core.modules.finding;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.norletor.safetyhoc.Constants;
import com.norletor.safetyhoc.NorletorApp;
import com.norletor.safetyhoc.R;
import com.norletor.safetyhoc.base.BaseFragment;
import com.norletor.safetyhoc.base.BasePresenter;
import com.norletor.safetyhoc.base.BaseRecyclerAdapter;
import com.norletor.safetyhoc.core.detail.report.finding.FindingDetailActivity;
import com.norletor.safetyhoc.domain.User;
import com.norletor.safetyhoc.store.preferences.PreferencesManager;
import com.norletor.safetyhoc.util.DialogUtil;
import com.norletor.safetyhoc.view.FindingView;
import com.norletor.safetyhoc.view.adapter.ListReportFindingAdapter;
import com.norletor.safetyhoc.view.presenter.FindingPresenterExp;

import java.util.ArrayList;

import cylator.cp.pe.com.domain.model.ReportFindingModel;

public class FindingFragment extends BaseFragment implements
        BaseRecyclerAdapter.OnItemClickListener, FindingView, FindingActivity.FindingActivityListener {

    private static FindingPresenterExp presenter;

    @BindView(R.id.reports_finding_list)
    RecyclerView mFindingRecyclerView;

    private static FindingFragment INSTANCE;

    /**
     * The user bundle is attached only on first creation. Later calls ignore their argument and
     * return the cached instance until onDestroy resets it.
     */
    public static FindingFragment newInstance(User user) {
        if (INSTANCE == null) {
            Bundle arg = new Bundle();
            arg.putParcelable(Constants.BUNDLE_ARG_USER, user);
            INSTANCE = new FindingFragment();
            INSTANCE.setArguments(arg);
        }
        return INSTANCE;
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_finding;
    }

    @Override
    protected void setupView(Bundle arguments) {

        ((FindingActivity) (getActivity())).setListener(this);

        // The presenter is created and initialized once. The setView call below still runs every
        // time, so callbacks reach the current fragment rather than an earlier one.
        if (presenter == null) {
            presenter = new FindingPresenterExp();
            presenter.setView(this);
            presenter.initialize();
        }
        presenter.setView(this);

        showReportFinding();
    }

    @Override
    protected void onRestoreView(Bundle savedInstanceState) {

        ((FindingActivity) (getActivity())).setListener(this);

        if (presenter == null) {
            presenter = new FindingPresenterExp();
            presenter.setView(this);
            presenter.initialize();
        }
        presenter.setView(this);

        showReportFinding();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        INSTANCE = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Unlike setup and restore, resume does not re-point the view of an already existing
        // presenter.
        if (presenter == null) {
            presenter = new FindingPresenterExp();
            presenter.setView(this);
            presenter.initialize();
        }

        showReportFinding();
    }

    /**
     * This method is static so the activity can refresh the list. The presenter must already have
     * been created by setup, restore or resume.
     */
    public static void showReportFinding() {
        presenter.getAllFindings();
    }

    @Override
    protected boolean hasOptionsMenuEnable() {
        return false;
    }

    @Override
    public void onItemClick(int position) {
        ListReportFindingAdapter listReportFindingAdapter = (ListReportFindingAdapter) mFindingRecyclerView.getAdapter();
        if (listReportFindingAdapter != null && getActivity() != null) {

            // The selected model goes to the detail screen through preferences; only the user and
            // the update mode travel as intent extras.
            ReportFindingModel reportFindingModel = listReportFindingAdapter.getmReportsFinding(position);

            Intent intent = new Intent(getActivity(), FindingDetailActivity.class);
            PreferencesManager.setReportFindingModel(NorletorApp.CONTEXT, reportFindingModel);
            intent.putExtra(Constants.BUNDLE_ARG_USER, (Parcelable) PreferencesManager.getUser(NorletorApp.CONTEXT));
            intent.putExtra(Constants.BUNDLE_ARG_SETUP_VIEW, Constants.CONSTANT_UPDATE_REPORT_FINDING);
            startActivityForResult(intent, Constants.REQUEST_REPORT_FINDING);

        } else {
            Toast.makeText(getActivity(), "Error report finding model", Toast.LENGTH_SHORT).show();
        }
    }


    @OnClick(R.id.btn_report_finding)
    public void onReportFindingClick() {
        // This uses the same request code as editing, but the new-report mode tells the detail
        // screen to create rather than update.
        Intent intent = new Intent(getActivity(), FindingDetailActivity.class);
        intent.putExtra(Constants.BUNDLE_ARG_USER, (Parcelable) PreferencesManager.getUser(getContext()));
        intent.putExtra(Constants.BUNDLE_ARG_SETUP_VIEW, Constants.CONSTANT_NEW_REPORT_FINDING);
        startActivityForResult(intent, Constants.REQUEST_REPORT_FINDING);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results are handled. A non-empty messageError takes precedence over
        // message, so exactly one dialog appears.
        if (resultCode == Activity.RESULT_OK) {
            System.gc();
            if (requestCode == Constants.REQUEST_REPORT_FINDING) {
                String messageError = data.getExtras().getString("messageError");
                if (!messageError.equalsIgnoreCase("")) {
                    DialogUtil.showDialogMessage(getContext(), messageError);
                } else {
                    String message = data.getExtras().getString("message");
                    DialogUtil.showDialogMessage(getContext(), message);
                }
            }
        }
    }

    @Override
    public void onGetAllFindingsSuccess(ArrayList<ReportFindingModel> findings) {
        // A fresh layout manager and adapter are installed on every load, replacing the whole
        // previous list.
        mFindingRecyclerView.setLayoutManager(new LinearLayoutManager(CONTEXT));
        mFindingRecyclerView.setAdapter(new ListReportFindingAdapter(CONTEXT, this, findings));
        mFindingRecyclerView.getAdapter().notifyDataSetChanged();
    }

    @Override
    public void onGetAllFindingsError(String error) {

    }

    @Override
    public void onSendPendingFindingsSuccess(String successMessage) {
        // Once pending reports are sent, the list is reloaded through the presenter.
        showReportFinding();
    }

    @Override
    public void onSendPendingFindingsError(String error) {
        DialogUtil.showDialogMessage(getActivity(), error);
    }

    @Override
    public void setPresenter(@NonNull BasePresenter presenter) {

    }

    @Override
    public void onClickSendPendingFindingReports() {
        // The stored user's id and token are passed to the presenter, whose outcome arrives in
        // onSendPendingFindingsSuccess or onSendPendingFindingsError.
        String userId = PreferencesManager.getUser(getContext()).getmId();
        String userToken = PreferencesManager.getUser(getContext()).getmToken();
        presenter.sendAllPendingFindingReports(userId, userToken);
    }

}
