/*
 * Final step of the report flow: it lists the observations written on earlier questions and lets
 * the user store the report locally, or store and send it. setupView numbers the general-title
 * entries in the question list passed through newInstance. It then inflates one row for each
 * question with a non-empty observation, labelled with its section number. Both buttons set a
 * state on the report held by OtoDetailActivity and hand it to the activity's presenter. Every
 * callback, success or failure, ends in successReportOto, which returns a result bundle and
 * finishes the activity.
 */
package com.norletor.safetyhoc.core.detail.report.oto;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norletor.safetyhoc.Constants;
import com.norletor.safetyhoc.R;
import com.norletor.safetyhoc.base.BaseFragment;
import com.norletor.safetyhoc.domain.Observers;
import com.norletor.safetyhoc.domain.User;
import com.norletor.safetyhoc.network.handler.oto.OtoHandler;
import com.norletor.safetyhoc.store.preferences.PreferencesManager;

import java.util.ArrayList;

import cylator.cp.pe.com.domain.callback.SaveOtoReportToLocalCallback;
import cylator.cp.pe.com.domain.callback.SendOtoReportCallback;
import cylator.cp.pe.com.domain.model.ReportOtoModel;
import cylator.cp.pe.com.domain.model.ReportQuestionModel;

public class OtoDetailStepPreFourFragment extends BaseFragment<OtoDetailContract.Presenter> implements OtoDetailContract.FourTypeView {

    @BindView(R.id.viewQuestions)
    LinearLayout viewQuestions;

    @BindView(R.id.bSave)
    Button bSave;

    @BindView(R.id.bSaveAndSend)
    Button bSaveAndSend;

    private OtoDetailContract.Presenter mOtoDetailPresenter;
    /**
     * Questions read back from the arguments; setupView rewrites their header numbers before it
     * builds the rows.
     */
    ArrayList<ReportQuestionModel> questions;

    /**
     * The list goes in as a Serializable under the LIST_QUESTIONS key, the same key setupView
     * reads back.
     */
    public static OtoDetailStepPreFourFragment newInstance(User user, String setupView, ArrayList<ReportQuestionModel> listQuestions) {
        Bundle arg = new Bundle();
        arg.putParcelable(Constants.BUNDLE_ARG_USER, user);
        arg.putString(Constants.BUNDLE_ARG_SETUP_VIEW, setupView);
        arg.putSerializable("LIST_QUESTIONS",listQuestions);
        OtoDetailStepPreFourFragment fragment = new OtoDetailStepPreFourFragment();
        fragment.setArguments(arg);
        return fragment;
    }

    @Override
    protected int getLayout() {
        return R.layout.report_oto_step_pre_four_fragment;
    }

    @Override
    protected void setupView(Bundle arguments) {
        mOtoDetailPresenter = new OtoDetailPresenter(new OtoHandler(), this);

        questions= (ArrayList<ReportQuestionModel>) arguments.getSerializable("LIST_QUESTIONS");

        if(questions!=null){

            // General titles are numbered in list order from 1, so in a list of title, question,
            // question, title the two titles get header numbers 1 and 2.
            int titleCounter = 1;
            for(int j = 0 ; j < questions.size(); j++){
                if(questions.get(j).getType() == ReportQuestionModel.TYPE_TITLE_GENERAL){
                    questions.get(j).setHeaderNumber(titleCounter);
                    titleCounter ++;
                }
            }

            // Carries the number of the most recent title forward, so each later question row is
            // labelled with the section it sits under; questions before any title use 1.
            int lastHeaderNumber = 1;
            for(int i=0;i<questions.size();i++){

                if(questions.get(i).getType() == ReportQuestionModel.TYPE_TITLE_GENERAL){
                    lastHeaderNumber = questions.get(i).getHeaderNumber();
                }

                // Only questions with a non-empty observation get a row; the others produce
                // nothing.
                if(questions.get(i).getObservation() != null && questions.get(i).getObservation().length() > 0) {
                    LayoutInflater inflater = (LayoutInflater) getActivity().getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    View v = inflater.inflate(R.layout.item_question_observation, null);
                    TextView tvObservation = v.findViewById(R.id.tvObservation);
                    tvObservation.setText(questions.get(i).getObservation());

                    TextView tvCode = v.findViewById(R.id.tvCode);
                    // Joins the section number and the question's letter order with a dot, so a
                    // question under the second title shows 2. followed by its letter order.
                    tvCode.setText(lastHeaderNumber+"."+questions.get(i).getLetterOrder());

                    viewQuestions.addView(v);
                }
            }
        }

        // Surface reports get a different button background from the other report types; the
        // choice reads the type of the report held by the activity.
        if(((OtoDetailActivity)CONTEXT).getReportOto().getmTypeOto()==ReportQuestionModel.TYPE_OTO_SURFACE){
            bSaveAndSend.setBackgroundResource(R.drawable.back_toolbar_oto_surface);
            bSave.setBackgroundResource(R.drawable.back_toolbar_oto_surface);
        }else{
            bSaveAndSend.setBackgroundResource(R.drawable.back_toolbar_oto);
            bSave.setBackgroundResource(R.drawable.back_toolbar_oto);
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
     * Every callback of both buttons ends here. The resolved string resource goes in under message
     * and any error text under messageError. The activity then closes with RESULT_OK whichever way
     * the operation went, so the caller tells the outcomes apart by the message.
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

    //ESCUHA DE TODOS LOS BOTONES DE LA VIEW
    @OnClick(R.id.bSave)
    public void onClickSave() {

            ((OtoDetailActivity)CONTEXT).getReportOto().setmState(ReportOtoModel.STATE.SAVE);
            ((OtoDetailActivity)getActivity()).getPresenter()
                    .saveOtoReportToLocal(((OtoDetailActivity) CONTEXT).getReportOto(),getSetupView().equalsIgnoreCase(Constants.CONSTANT_NEW_REPORT_OTO), new SaveOtoReportToLocalCallback() {
                        // The flag passed to the presenter is true only when the setup-view
                        // argument equals the new-report constant, ignoring case.
                        @Override
                        public void SaveOtoReportToLocalSuccess() {
                            successReportOto(R.string.dialog_message_report_store_oto_complete,"");
                        }

                        @Override
                        public void SaveOtoReportToLocalError(String errorMessage) {
                            // The presenter's error message is not passed on; only the error
                            // string resource reaches the result.
                            successReportOto(R.string.dialog_message_report_store_oto_error,"");
                        }
                    });
        }

    /**
     * Sets the report's state to final before the call, so the report passed to sendOtoReport
     * already carries that state; the token comes from the user stored in preferences.
     */
    @OnClick(R.id.bSaveAndSend)
    public void onClickSaveAndSend() {
        ((OtoDetailActivity)CONTEXT).getReportOto().setmState(ReportOtoModel.STATE.FINALLY);
        ((OtoDetailActivity)getActivity()).getPresenter()
                .sendOtoReport(((OtoDetailActivity) CONTEXT).getReportOto(),getSetupView().equalsIgnoreCase(Constants.CONSTANT_NEW_REPORT_OTO), PreferencesManager.getUser(getContext()).getmToken(), new SendOtoReportCallback(){

                    @Override
                    public void SendOtoReportSuccess() {
                        stopLoading();
                        successReportOto(R.string.dialog_message_report_oto_complete,"");
                    }

                    @Override
                    public void SendOtoReportError(String errorMessage) {
                        // stopLoading runs before finishing in both callbacks; on failure the
                        // presenter's error text is passed on as messageError.
                        stopLoading();
                        successReportOto(R.string.dialog_message_report_oto_error,errorMessage);
                    }
                });
        }

    @Override
    public void setPresenter(@NonNull OtoDetailContract.Presenter presenter) {
        mOtoDetailPresenter = presenter;
    }

    /**
     * Returns the setup-view string from the arguments, or null when the fragment has none.
     */
    private String getSetupView() {
        Bundle args = getArguments();
        if (args != null) {
            return args.getString(Constants.BUNDLE_ARG_SETUP_VIEW);
        }
        return null;
    }

    /**
     * Left empty: this step does not use the observer list.
     */
    @Override
    public void listSuccesssFull(ArrayList<Observers> listObservers) {

    }
}
