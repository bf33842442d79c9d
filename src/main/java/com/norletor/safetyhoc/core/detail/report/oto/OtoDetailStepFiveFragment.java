/*
 * The last step of the OTO report form, where the user enters the aspect text and then finalizes
 * or saves the report. Both buttons write the text and a state onto the report held by
 * OtoDetailActivity and send it through that activity's presenter. Every outcome ends in
 * successReportOto, which closes the activity with RESULT_OK and puts the message texts in the
 * result. The fragment also creates its own OtoDetailPresenter, which only sets the presenter
 * field; the click handlers do not use it.
 */
package com.norletor.safetyhoc.core.detail.report.oto;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norletor.safetyhoc.Constants;
import com.norletor.safetyhoc.R;
import com.norletor.safetyhoc.base.BaseFragment;
import com.norletor.safetyhoc.domain.User;
import com.norletor.safetyhoc.network.handler.oto.OtoHandler;
import com.norletor.safetyhoc.store.preferences.PreferencesManager;
import com.norletor.safetyhoc.util.DialogUtil;

import cylator.cp.pe.com.domain.callback.SaveOtoReportToLocalCallback;
import cylator.cp.pe.com.domain.callback.SendOtoReportCallback;
import cylator.cp.pe.com.domain.model.ReportOtoModel;

public class OtoDetailStepFiveFragment extends BaseFragment<OtoDetailContract.Presenter> implements OtoDetailContract.FiveTypeView {

    @BindView(R.id.report_oto_step_five_aspect)
    EditText mAspect;

    @BindView(R.id.report_oto_step_five_save)
    TextView mBtnSave;

    private OtoDetailContract.Presenter mOtoDetailPresenter;

    /**
     * The setup-view string tells new reports from updates and is read back by getSetupView.
     */
    public static OtoDetailStepFiveFragment newInstance(User user, String setupView) {
        Bundle arg = new Bundle();
        arg.putParcelable(Constants.BUNDLE_ARG_USER, user);
        arg.putString(Constants.BUNDLE_ARG_SETUP_VIEW, setupView);
        OtoDetailStepFiveFragment fragment = new OtoDetailStepFiveFragment();
        fragment.setArguments(arg);
        return fragment;
    }


    @Override
    public void setPresenter(@NonNull OtoDetailContract.Presenter presenter) {
        mOtoDetailPresenter = presenter;
    }

    @Override
    protected int getLayout() {
        return R.layout.report_oto_step_five_fragment;
    }

    /**
     * Requires the setup-view argument, because getSetupView returns null without it and
     * equalsIgnoreCase would then throw. The host must be OtoDetailActivity. In update mode the
     * stored aspect is filled in, and a finalized report disables both the text field and the save
     * button.
     */
    @Override
    protected void setupView(Bundle arguments) {
        mOtoDetailPresenter = new OtoDetailPresenter(new OtoHandler(), this);
        if (getSetupView().equalsIgnoreCase(Constants.CONSTANT_UPDATE_REPORT_OTO)) {
            mAspect.setText(((OtoDetailActivity) CONTEXT).getReportOto().getmAspect());
            if (((OtoDetailActivity) CONTEXT).getReportOto().getmState().equalsIgnoreCase(ReportOtoModel.STATE.FINALLY)) {
                mAspect.setEnabled(false);
                mBtnSave.setEnabled(false);
            }
        }
    }

    @Override
    protected void onRestoreView(Bundle savedInstanceState) {

    }

    @Override
    protected boolean hasOptionsMenuEnable() {
        return false;
    }


    /**
     * Finalizing needs a non-empty aspect; otherwise an incomplete-data dialog is shown and
     * nothing is sent. The state is set to FINALLY before sending. Success and error both close
     * the screen, and on error the callback's message goes along in the result.
     */
    @OnClick(R.id.report_oto_step_five_finally)
    public void onClickFinallyReportOto() {
        if (!mAspect.getText().toString().equalsIgnoreCase("")) {
            ((OtoDetailActivity) CONTEXT).getReportOto().setmAspect(mAspect.getText().toString());
            ((OtoDetailActivity) CONTEXT).getReportOto().setmState(ReportOtoModel.STATE.FINALLY);
            ((OtoDetailActivity) getActivity()).getPresenter().sendOtoReport(((OtoDetailActivity) CONTEXT).getReportOto(),
                    getSetupView().equalsIgnoreCase(Constants.CONSTANT_NEW_REPORT_OTO), PreferencesManager.getUser(getContext()).getmToken(), new SendOtoReportCallback() {
                        @Override
                        public void SendOtoReportSuccess() {
                            stopLoading();
                            successReportOto(R.string.dialog_message_report_oto_complete, "");
                        }

                        @Override
                        public void SendOtoReportError(String errorMessage) {
                            stopLoading();
                            successReportOto(R.string.dialog_message_report_oto_error, errorMessage);
                        }
                    });
        } else {
            DialogUtil.showDialogMessage(getContext(), getString(R.string.dialog_error_message_incomplete));
        }
    }

    /**
     * Saving has no emptiness check and marks the report as SAVE. An error still closes the screen
     * with the store-error message, and the callback's error text is not included.
     */
    @OnClick(R.id.report_oto_step_five_save)
    public void onClickSaveReportOto() {
        ((OtoDetailActivity) CONTEXT).getReportOto().setmAspect(mAspect.getText().toString());
        ((OtoDetailActivity) CONTEXT).getReportOto().setmState(ReportOtoModel.STATE.SAVE);
        ((OtoDetailActivity) getActivity()).getPresenter().saveOtoReportToLocal(((OtoDetailActivity) CONTEXT).getReportOto(),
                getSetupView().equalsIgnoreCase(Constants.CONSTANT_NEW_REPORT_OTO), new SaveOtoReportToLocalCallback() {
                    @Override
                    public void SaveOtoReportToLocalSuccess() {
                        successReportOto(R.string.dialog_message_report_store_oto_complete, "");
                    }

                    @Override
                    public void SaveOtoReportToLocalError(String errorMessage) {
                        successReportOto(R.string.dialog_message_report_store_oto_error, "");
                    }
                });
    }

    /**
     * Returns null when the fragment has no arguments.
     */
    private String getSetupView() {
        Bundle args = getArguments();
        if (args != null) {
            return args.getString(Constants.BUNDLE_ARG_SETUP_VIEW);
        }
        return null;
    }

    /**
     * Both outcomes return RESULT_OK; the caller tells them apart by the resolved "message" text
     * and the "messageError" extra.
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
