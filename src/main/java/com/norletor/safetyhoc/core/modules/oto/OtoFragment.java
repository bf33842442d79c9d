/*
 * Shows the user's OTO reports in a RecyclerView and opens OtoDetailActivity to create a report or
 * edit one. The fragment instance and its OtoPresenterExp are both kept in static fields. This
 * lets OtoActivity.successSendPending reload the list without holding a reference to the fragment.
 * On setup or restore, the fragment builds a new presenter and registers itself as the activity's
 * listener. Every onResume reloads the reports from local storage. The presenter answers through
 * the OtoView callbacks, which rebuild the adapter or show a dialog. Results coming back from the
 * detail screen are shown as a message dialog.
 */
package com.norletor.safetyhoc.core.modules.oto;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.norletor.safetyhoc.Constants;
import com.norletor.safetyhoc.R;
import com.norletor.safetyhoc.base.BaseFragment;
import com.norletor.safetyhoc.base.BasePresenter;
import com.norletor.safetyhoc.base.BaseRecyclerAdapter;
import com.norletor.safetyhoc.core.detail.report.oto.OtoDetailActivity;
import com.norletor.safetyhoc.domain.User;
import com.norletor.safetyhoc.network.handler.PendingReportReceiver;
import com.norletor.safetyhoc.store.preferences.PreferencesManager;
import com.norletor.safetyhoc.util.DialogUtil;
import com.norletor.safetyhoc.view.OtoView;
import com.norletor.safetyhoc.view.adapter.ListReportsOtoAdapter;
import com.norletor.safetyhoc.view.presenter.OtoPresenterExp;

import java.util.ArrayList;

import cylator.cp.pe.com.domain.model.OtoCatModel;
import cylator.cp.pe.com.domain.model.ReportOtoModel;

public class OtoFragment extends BaseFragment implements OtoView, BaseRecyclerAdapter.OnItemClickListener, OtoActivity.OtoActivityListener {

    /**
     * Cached across calls and cleared in onDestroy, so at most one fragment is built until the
     * current one is destroyed.
     */
    private static OtoFragment INSTANCE;

    /**
     * Static and replaced by each initPresenter call, so the most recently set-up fragment owns
     * it.
     */
    private static OtoPresenterExp presenter;
    @BindView(R.id.reports_list)
    RecyclerView mReportList;
    @BindView(R.id.layout_report)
    RelativeLayout mLayoutReport;

    public static OtoFragment newInstance(User user) {
        // When an instance is already cached it is returned as it is, and the user passed in this
        // time is ignored.
        if (INSTANCE == null) {
            Bundle arg = new Bundle();
            arg.putParcelable(Constants.BUNDLE_ARG_USER, user);
            INSTANCE = new OtoFragment();
            INSTANCE.setArguments(arg);
        }
        return INSTANCE;
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_oto;
    }

    @Override
    protected void setupView(Bundle arguments) {
        // Registering as listener here is what lets the activity's pending-reports button call
        // onClickSendPendingOtoReports.
        initPresenter();
        ((OtoActivity) getActivity()).setOnOtoActivityListener(this);
    }

    @Override
    protected boolean hasOptionsMenuEnable() {
        return false;
    }

    @Override
    protected void onRestoreView(Bundle savedInstanceState) {
        initPresenter();
        ((OtoActivity) getActivity()).setOnOtoActivityListener(this);
    }

    private void initPresenter() {
        presenter = new OtoPresenterExp();
        presenter.setView(this);
        presenter.initialize();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The local list is reloaded on every resume, including the return from OtoDetailActivity.
        showReportOto();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        INSTANCE = null;
    }

    /**
     * Callers must wait until setupView or onRestoreView has assigned presenter.
     */
    public static void showReportOto() {
        presenter.getOtoReportsFromLocal();
    }

    @Override
    public void onItemClick(int position) {
        // The report is read back from the adapter by its adapter position, so the list shown and
        // the adapter must be the same one.
        ReportOtoModel reportOto = ((ListReportsOtoAdapter) mReportList.getAdapter()).getReportOto(position);
        Intent Intentdetalle = new Intent(getActivity(), OtoDetailActivity.class);
        Intentdetalle.putExtra(Constants.BUNDLE_ARG_USER, (Parcelable) PreferencesManager.getUser(getContext()));
        Intentdetalle.putExtra(Constants.BUNDLE_ARG_REPORT_OTO, reportOto);
        // The update setup flag tells the detail screen to open an existing report;
        // onReportOtoClick sends the new-report flag with the same request code.
        Intentdetalle.putExtra(Constants.BUNDLE_ARG_SETUP_VIEW, Constants.CONSTANT_UPDATE_REPORT_OTO);
        startActivityForResult(Intentdetalle, Constants.REQUEST_REPORT_OTO);
    }

    @OnClick(R.id.btn_report_incidence)
    public void onReportOtoClick() {
        Intent intent = new Intent(getActivity(), OtoDetailActivity.class);
        intent.putExtra(Constants.BUNDLE_ARG_USER, (Parcelable) PreferencesManager.getUser(getContext()));
        intent.putExtra(Constants.BUNDLE_ARG_SETUP_VIEW, Constants.CONSTANT_NEW_REPORT_OTO);
        startActivityForResult(intent, Constants.REQUEST_REPORT_OTO);
    }

    /*COMMUNIQUE WITH OTO DETAIL*/
    @Override
    public void onActivityResult(int pRequestCode, int pResultcode, Intent pData) {
        super.onActivityResult(pRequestCode, pResultcode, pData);
        // Only successful results are handled. For REQUEST_REPORT_OTO, a non-empty "messageError"
        // is shown; otherwise "message" is shown. For example, a messageError of "" leads to the
        // "message" text being shown.
        if (pResultcode == Activity.RESULT_OK) {
            System.gc();
            if (pRequestCode == Constants.REQUEST_REPORT_OTO) {
                String messageError = pData.getExtras().getString("messageError");
                if (!messageError.equalsIgnoreCase("")) {
                    DialogUtil.showDialogMessage(getContext(), messageError);
                } else {
                    DialogUtil.showDialogMessage(getContext(), pData.getExtras().getString("message"));
                }
            }
        }
    }

    @Override
    public void getOtoReportsSuccess(ArrayList<ReportOtoModel> otoReports, int pendingSize) {
        // A new layout manager and adapter are set on each load, so the list is always rebuilt
        // from the full result.
        mReportList.setLayoutManager(new LinearLayoutManager(CONTEXT));
        mReportList.setAdapter(new ListReportsOtoAdapter(CONTEXT, this, otoReports));
        mLayoutReport.setBackgroundResource(R.drawable.back_report);
        // Stores the pending count in a static field of PendingReportReceiver, where other code
        // can read it.
        PendingReportReceiver.numPendingReport = pendingSize;
    }

    @Override
    public void getOtoReportsError(String errorMessage) {
        DialogUtil.showDialogMessage(getActivity(), errorMessage);
    }

    @Override
    public void sendPendingOtoReportSuccess(String successMessage) {
        // The list is reloaded so that sent reports are no longer listed as pending, and then the
        // server message is shown.
        showReportOto();
        DialogUtil.showDialogMessage(getActivity(), successMessage);
    }

    @Override
    public void sendPendingOtoReportError(String errorMessage) {
        DialogUtil.showDialogMessage(getActivity(), errorMessage);
    }

    @Override
    public void getOtoCatReportsSuccess(OtoCatModel otoReport) {
        //DO NOTHING
    }

    @Override
    public void setPresenter(@NonNull BasePresenter presenter) {
        //DO NOTHING
    }

    @Override
    public void onClickSendPendingOtoReports() {
        // Reads the token of the user saved in preferences, not the user from the fragment's
        // arguments.
        presenter.sendPendingOtoReports(PreferencesManager.getUser(getContext()).getmToken());
    }
}
