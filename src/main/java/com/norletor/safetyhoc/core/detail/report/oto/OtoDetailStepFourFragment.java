/*
 * Runs the last step of the report, where the user lists the observed people and then either
 * finishes the report or saves it locally. A new report loads its observer list through this
 * fragment's presenter. An existing one shows the observers already on the report and locks the
 * inputs once that report is final. Every add, finish and save casts the RecyclerView's adapter to
 * ListObserversOtoAdapter, so listSuccesssFull must have installed that adapter first. Finishing
 * and saving both write into the report held by OtoDetailActivity, hand it to that activity's
 * presenter, and end in successReportOto, which closes the activity.
 */
package com.norletor.safetyhoc.core.detail.report.oto;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norletor.safetyhoc.Constants;
import com.norletor.safetyhoc.R;
import com.norletor.safetyhoc.base.BaseFragment;
import com.norletor.safetyhoc.base.BaseRecyclerAdapter;
import com.norletor.safetyhoc.domain.Observers;
import com.norletor.safetyhoc.domain.User;
import com.norletor.safetyhoc.network.handler.oto.OtoHandler;
import com.norletor.safetyhoc.store.preferences.PreferencesManager;
import com.norletor.safetyhoc.util.DialogUtil;
import com.norletor.safetyhoc.view.adapter.ListObserversOtoAdapter;

import java.util.ArrayList;

import cylator.cp.pe.com.domain.callback.SaveOtoReportToLocalCallback;
import cylator.cp.pe.com.domain.callback.SendOtoReportCallback;
import cylator.cp.pe.com.domain.model.ReportOtoModel;

public class OtoDetailStepFourFragment extends BaseFragment<OtoDetailContract.Presenter> implements OtoDetailContract.FourTypeView, BaseRecyclerAdapter.OnItemClickListener {

    /**
     * Argument keys; newInstance writes them and getSetupView reads the setup-view key back.
     */
    private static final String BUNDLE_ARG_USER = "bundle_arg_user";
    private static final String BUNDLE_ARG_SETUP_VIEW = "bundle_arg_setup_view";
    /**
     * setPresenter assigns this field, but setupView then replaces it with a fresh
     * OtoDetailPresenter bound to this view, so the injected one does not outlive setup.
     */
    private OtoDetailContract.Presenter mOtoDetailPresenter;
    @BindView(R.id.new_observer_edittext) EditText mNewObserverEditText;
    @BindView(R.id.new_observer_company_edittext) EditText mNewObserverCompanyEditText;
    @BindView(R.id.list_observer_oto) RecyclerView mObserverList;
    @BindView(R.id.button_new_add) Button mBtnNewAdd;
    @BindView(R.id.btn_save_report_oto) TextView mBtnSave;


    public static OtoDetailStepFourFragment newInstance(User user, String SetupView) {
        Bundle arg = new Bundle();
        arg.putParcelable(BUNDLE_ARG_USER,user);
        arg.putString(BUNDLE_ARG_SETUP_VIEW,SetupView);
        OtoDetailStepFourFragment fragment = new OtoDetailStepFourFragment();
        fragment.setArguments(arg);
        return fragment;
    }

    @Override
    public void setPresenter(@NonNull OtoDetailContract.Presenter presenter) {
        mOtoDetailPresenter = presenter;
    }

    @Override
    protected int getLayout() {
        return R.layout.report_oto_step_four_fragment;
    }

    @Override
    protected boolean hasOptionsMenuEnable() {
        return false;
    }

    @Override
    protected void setupView(Bundle arguments) {
        // The presenter built here drives only observer loading; sending and saving go through the
        // activity's presenter instead.
        mOtoDetailPresenter = new OtoDetailPresenter(new OtoHandler(),this);

        // The setup-view argument picks the path: the new-report constant asks the presenter for
        // the list, and any other value shows the report's own observers.
        if(getSetupView().equalsIgnoreCase(Constants.CONSTANT_NEW_REPORT_OTO)) {
            mOtoDetailPresenter.getListObserver();
        }else {
            onBuilUpdate();
        }
    }

    private void onBuilUpdate() {
        // Passes the observers already stored on the activity's report to the presenter's
        // setupAdapter.
        mOtoDetailPresenter.setupAdapter(((OtoDetailActivity) CONTEXT).getReportOto().getmObservers());

        // A report in FINALLY state becomes read-only here: both inputs, the add button and the
        // save button are disabled, and save is dimmed to half alpha.
        if(((OtoDetailActivity) CONTEXT).getReportOto().getmState().equalsIgnoreCase(ReportOtoModel.STATE.FINALLY)){
            mNewObserverEditText.setEnabled(false);
            mNewObserverCompanyEditText.setEnabled(false);
            mBtnSave.setEnabled(false);
            mBtnSave.setAlpha(0.5f);
            mBtnNewAdd.setEnabled(false);


        }
    }

    /**
     * Returns null when the fragment was created without arguments.
     */
    private String getSetupView() {
        Bundle args = getArguments();
        if (args != null) {
            return args.getString(BUNDLE_ARG_SETUP_VIEW);
        }
        return null;
    }

    @Override
    protected void onRestoreView(Bundle savedInstanceState) {
    }

    @Override
    public void listSuccesssFull(ArrayList<Observers> listObservers) {
        // A vertical linear layout is set each time a list arrives, along with a new adapter over
        // that list.
        mObserverList.setLayoutManager(new LinearLayoutManager(CONTEXT));
        mObserverList.setAdapter(new ListObserversOtoAdapter(CONTEXT,
                this, listObservers));
    }

    @Override
    public void onItemClick(int position) {

    }

    @OnClick(R.id.button_new_add)
    public void onClickNewObserver() {
        // Both fields must be non-empty. Whitespace alone counts as filled, because the text is
        // only compared with the empty string.
        if (!mNewObserverEditText.getText().toString().equalsIgnoreCase("") && !mNewObserverCompanyEditText.getText().toString().equalsIgnoreCase("")) {
            // This caps the list at five entries. With four entries a click adds a fifth; with
            // five the limit message is shown and nothing is added.
            if (((ListObserversOtoAdapter) mObserverList.getAdapter()).getmListObserversOto().size() < 5) {
                Observers observer = new Observers();
                observer.setObserver(mNewObserverEditText.getText().toString());
                observer.setCompany(mNewObserverCompanyEditText.getText().toString());
                ((ListObserversOtoAdapter) mObserverList.getAdapter()).getmListObserversOto().add(observer);

                // Clears both inputs only after a successful add, so rejected input stays for
                // correction.
                mNewObserverEditText.setText("");
                mNewObserverCompanyEditText.setText("");

                mObserverList.getAdapter().notifyDataSetChanged();

            } else {
                DialogUtil.showDialogMessage(getContext(), "Se supero el numero de personas observadas.");
            }
        } else {
            DialogUtil.showDialogMessage(getContext(), "Completa los campos, por favor.");
        }
    }

    @OnClick(R.id.btn_finally_report_oto)
    public void onClickFinallyReportOto() {
        // Finishing needs at least one observer. The report takes the adapter's getResultObservers
        // and the FINALLY state before it is sent, together with the new-report flag and the
        // stored user's token.
        if (((ListObserversOtoAdapter) mObserverList.getAdapter()).getmListObserversOto().size() > 0) {
            ((OtoDetailActivity)CONTEXT).getReportOto().setmObservers(((ListObserversOtoAdapter) mObserverList.getAdapter()).getResultObservers());
            ((OtoDetailActivity)CONTEXT).getReportOto().setmState(ReportOtoModel.STATE.FINALLY);
            ((OtoDetailActivity) getActivity()).getPresenter().sendOtoReport(((OtoDetailActivity)CONTEXT).getReportOto(), getSetupView().equalsIgnoreCase(Constants.CONSTANT_NEW_REPORT_OTO),PreferencesManager.getUser(getContext()).getmToken(), new SendOtoReportCallback() {
                @Override
                public void SendOtoReportSuccess() {
                    // Both callbacks stop the loading indicator before closing the screen.
                    stopLoading();
                    successReportOto(R.string.dialog_message_report_oto_complete,"");
                }

                @Override
                public void SendOtoReportError(String errorMessage) {
                    stopLoading();
                    // On failure the error resource is used and the received error text is passed
                    // on as the detail.
                    successReportOto(R.string.dialog_message_report_oto_error, errorMessage);
                }
            });
        } else {
            DialogUtil.showDialogMessage(getContext(),getString(R.string.dialog_error_message_incomplete));
        }
    }

    /**
     * Unlike finishing, saving needs no observers and no token; it marks the report SAVE and
     * stores it locally through the activity's presenter.
     */
    @OnClick(R.id.btn_save_report_oto)
    public void onClickSaveReportOto() {

        ((OtoDetailActivity)CONTEXT).getReportOto().setmObservers(((ListObserversOtoAdapter) mObserverList.getAdapter()).getResultObservers());
        ((OtoDetailActivity) CONTEXT).getReportOto().setmState(ReportOtoModel.STATE.SAVE);


        ((OtoDetailActivity) getActivity()).getPresenter().saveOtoReportToLocal(((OtoDetailActivity)CONTEXT).getReportOto(), getSetupView().equalsIgnoreCase(Constants.CONSTANT_NEW_REPORT_OTO), new SaveOtoReportToLocalCallback() {
            @Override
            public void SaveOtoReportToLocalSuccess() {
                successReportOto(R.string.dialog_message_report_store_oto_complete, "");
            }

            @Override
            public void SaveOtoReportToLocalError(String errorMessage) {
                // A local save error passes an empty detail, so only the resource message reaches
                // the caller.
                successReportOto(R.string.dialog_message_report_store_oto_error, "");
            }
        });
    }

    /**
     * Every outcome, success or error, ends here with RESULT_OK. The text of the message resource
     * goes under "message" and any detail under "messageError", and then the activity is finished.
     */
    @Override
    public void successReportOto(int restMessage, String messageError) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putString("message", getString(restMessage));
        bundle.putString("messageError", messageError);
        intent.putExtras(bundle);
        getActivity().setResult(Activity.RESULT_OK, intent);
        getActivity().finish();
    }
}
