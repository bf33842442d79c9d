/*
 * Shows the report's question list in a RecyclerView and, on an item click, routes to the next
 * step according to the answers. For a new report it asks the presenter for the questions, which
 * come back through listSuccessFull. For other setup modes it reuses the questions already stored
 * on the report held by OtoDetailActivity. listSuccessFull keeps only the questions that match the
 * report's type, numbers their general titles and builds a ListQuestionsAdapter; onBuildView then
 * loads the stored questionary results into that adapter. onItemClick copies the adapter's answers
 * back onto the report before navigating.
 */
package com.norletor.safetyhoc.core.detail.report.oto;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;

import butterknife.BindView;

import com.norletor.safetyhoc.Constants;
import com.norletor.safetyhoc.R;
import com.norletor.safetyhoc.base.BaseFragment;
import com.norletor.safetyhoc.base.BaseRecyclerAdapter;
import com.norletor.safetyhoc.domain.User;
import com.norletor.safetyhoc.network.handler.oto.OtoHandler;
import com.norletor.safetyhoc.store.preferences.PreferencesManager;
import com.norletor.safetyhoc.view.adapter.ListQuestionsAdapter;

import java.util.ArrayList;

import cylator.cp.pe.com.domain.model.ReportQuestionModel;

public class OtoDetailStepThreeFragment extends BaseFragment<OtoDetailContract.Presenter> implements OtoDetailContract.ThreeTypeView,BaseRecyclerAdapter.OnItemClickListener{

    @BindView(R.id.list_questionary)
    RecyclerView mListQuestionary;

    private OtoDetailContract.Presenter mOtoDetailPresenter;
    /**
     * The filtered list shown in the adapter; onItemClick also passes it on to the pre-four step.
     */
    ArrayList<ReportQuestionModel> questions;

    private String TAG = this.getClass().getSimpleName();

    public static OtoDetailStepThreeFragment newInstance(User user, String setupView) {
        Bundle arg = new Bundle();
        arg.putParcelable(Constants.BUNDLE_ARG_USER, user);
        arg.putString(Constants.BUNDLE_ARG_SETUP_VIEW, setupView);
        OtoDetailStepThreeFragment fragment = new OtoDetailStepThreeFragment();
        fragment.setArguments(arg);
        return fragment;
    }

    @Override
    public void setPresenter(@NonNull OtoDetailContract.Presenter presenter) {
        mOtoDetailPresenter = presenter;
    }

    @Override
    protected int getLayout() {
        return R.layout.report_oto_step_three_fragment;
    }

    @Override
    protected void setupView(Bundle arguments) {
        Log.d(TAG, "setupView");
        mOtoDetailPresenter = new OtoDetailPresenter( new OtoHandler(), this);

        // Only the new-report mode fetches from the presenter, and only while questions is still
        // null. Once the list exists, a repeated setupView rebuilds the adapter from it without
        // another request.
        if(getSetupView().equalsIgnoreCase(Constants.CONSTANT_NEW_REPORT_OTO)) {
            if (questions == null) {
                mOtoDetailPresenter.getListQuestions(PreferencesManager.getUser(getContext()).getmToken());
            }
            else {
                mListQuestionary.setLayoutManager( new LinearLayoutManager(CONTEXT));

                boolean isUpdate = getSetupView().equalsIgnoreCase(Constants.CONSTANT_UPDATE_REPORT_OTO);

                mListQuestionary.setAdapter(new ListQuestionsAdapter(CONTEXT, this, questions, ((OtoDetailActivity) CONTEXT).getReportOto().getmTypeOto(),isUpdate));
                onBuildView();
            }
        }
        else {
            // Any other setup mode rebuilds from the questions saved on the activity's report.
            onBuildUpdate();
        }
    }

    private void onBuildUpdate() {
        Log.d(TAG, "onBuildUpdate");
        listSuccessFull(((OtoDetailActivity)CONTEXT).getReportOto().getmListQuestions());
    }

    @Override
    protected boolean hasOptionsMenuEnable() {
        return false;
    }

    @Override
    protected void onRestoreView(Bundle savedInstanceState) {
        Log.d(TAG, "onRestoreView");
    }

    @Override
    public void listSuccessFull(ArrayList<ReportQuestionModel> listQuestions) {
        Log.d(TAG, "listSuccessFull");

        int typeOto = ((OtoDetailActivity)getActivity()).getReportOto().getmTypeOto();

        ArrayList<ReportQuestionModel> temporalQuestions = new ArrayList<>();

        // Questions whose type differs from the report's type are dropped; if none match, the
        // adapter simply gets an empty list.
        for(ReportQuestionModel currentQuestion : listQuestions){
            if(currentQuestion.getTypeOto() == typeOto){
                temporalQuestions.add(currentQuestion);
            }
        }

        // Titles are numbered in the filtered order. For example, titles at filtered positions 0
        // and 4 get 1 and 2, so titles of other report types never take a number.
        int titleCounter = 1;
        for(int i = 0 ; i < temporalQuestions.size(); i++){
            if(temporalQuestions.get(i).getType() == ReportQuestionModel.TYPE_TITLE_GENERAL){
                temporalQuestions.get(i).setHeaderNumber(titleCounter);
                titleCounter ++;
            }
        }

        questions=temporalQuestions;
        mListQuestionary.setLayoutManager( new LinearLayoutManager(CONTEXT));

        // The adapter is told whether it is working on an update, found by comparing the setup
        // view with the update constant, ignoring case.
        boolean isUpdate = getSetupView().equalsIgnoreCase(Constants.CONSTANT_UPDATE_REPORT_OTO);

        mListQuestionary.setAdapter( new ListQuestionsAdapter( CONTEXT, this, questions, ((OtoDetailActivity)CONTEXT).getReportOto().getmTypeOto(),isUpdate ));
        onBuildView();
    }

    /**
     * Must run after an adapter is set: it casts the current adapter to ListQuestionsAdapter and
     * hands it the questionary saved on the report, so earlier answers reappear.
     */
    private void onBuildView() {
        Log.d(TAG, "onBuildView");
        ((ListQuestionsAdapter)mListQuestionary.getAdapter()).setResultQuestionary(((OtoDetailActivity)CONTEXT).getReportOto().getmQuestionary());
    }

    @Override
    public void onItemClick(int position) {
        Log.d(TAG, "onItemClick");

        // Routes by the adapter's answers in a fixed priority. If any answer is CI, the report
        // goes to the pre-four step with the filtered questions. Otherwise a complete questionary
        // goes to step four, and anything else goes to step five. Each branch first records the
        // matching type constant, the questionary result and the adapter's data set on the report,
        // so the next step sees the answers.
        if( ((ListQuestionsAdapter)mListQuestionary.getAdapter()).isAnyCI() ) {
            ((OtoDetailActivity)CONTEXT).getReportOto().setmType(Constants.TYPE_IS_ANY_CI);
            ((OtoDetailActivity)CONTEXT).getReportOto().setmQuestionary(((ListQuestionsAdapter)mListQuestionary.getAdapter()).getResultQuestionary());
            ((OtoDetailActivity)CONTEXT).getReportOto().setmListQuestions(((ListQuestionsAdapter) mListQuestionary.getAdapter()).getListDataSet());
            ((OtoDetailActivity)CONTEXT).redirectOtoDetailStepPreFour(questions);
        } else if( ((ListQuestionsAdapter)mListQuestionary.getAdapter()).isComplete() ) {
            ((OtoDetailActivity)CONTEXT).getReportOto().setmType(Constants.TYPE_IS_COMPLETE);
            ((OtoDetailActivity)CONTEXT).getReportOto().setmQuestionary(((ListQuestionsAdapter)mListQuestionary.getAdapter()).getResultQuestionary());
            ((OtoDetailActivity)CONTEXT).getReportOto().setmListQuestions(((ListQuestionsAdapter) mListQuestionary.getAdapter()).getListDataSet());
            ((OtoDetailActivity)CONTEXT).redirectOtoDetailStepFour();
        } else {
            ((OtoDetailActivity)CONTEXT).getReportOto().setmType(Constants.TYPE_IS_NOT_COMPLETE);
            ((OtoDetailActivity)CONTEXT).getReportOto().setmQuestionary(((ListQuestionsAdapter)mListQuestionary.getAdapter()).getResultQuestionary());
            ((OtoDetailActivity)CONTEXT).getReportOto().setmListQuestions(((ListQuestionsAdapter) mListQuestionary.getAdapter()).getListDataSet());
            ((OtoDetailActivity)CONTEXT).redirectOtoDetailStepFive();
        }
    }

    //PRIVATE
    private String getSetupView() {
        // Without arguments this returns null.
        Bundle args = getArguments();
        if (args != null) {
            return args.getString(Constants.BUNDLE_ARG_SETUP_VIEW);
        }
        return null;
    }
}
