/*
 * Shows a checklist in a RecyclerView built from one flat list of ReportQuestionModel rows, where
 * each row's type picks one of four layouts: general title, section title, question with agree,
 * disagree or not-applicable choices, and a footer button. In answer mode, taps and typing write
 * straight into the row's model, and typed text is kept as a temporary observation. The footer
 * copies those temporary texts into the saved observation, checks that every question is answered
 * and that every insecure answer has text, and only then calls the listener. In review mode
 * (isUpdate) rows are shown with their inputs disabled. Answers can be exported as an "id|answer"
 * string and read back with setResultQuestionary.
 */
package com.norletor.safetyhoc.view.adapter;

import android.content.Context;
import android.media.MediaPlayer;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norletor.safetyhoc.R;
import com.norletor.safetyhoc.base.BaseRecyclerAdapter;
import com.norletor.safetyhoc.util.DialogUtil;
import com.transitionseverywhere.TransitionManager;

import java.util.ArrayList;

import cylator.cp.pe.com.domain.model.ReportQuestionModel;

public class ListQuestionsAdapter extends BaseRecyclerAdapter<RecyclerView.ViewHolder> {
    /**
     * Log tag, taken from the runtime class's simple name.
     */
    private String TAG = getClass().getSimpleName();
    /**
     * Chooses the footer button's background: TYPE_OTO_MINE gets one drawable and any other value
     * gets the other.
     */
    private int mTypeOto;

    private Context mContext;
    private OnItemClickListener mListener;

    /**
     * This is the caller's list itself, not a copy, so the footer row added in setupDataSet and
     * every answer or observation set here also appear in the caller's list.
     */
    private ArrayList<ReportQuestionModel> questions;

    /**
     * When true, the adapter only displays stored answers: inputs are disabled and the footer
     * forwards the click without validating.
     */
    private boolean isUpdate;

    /**
     * Expects a non-null list. The footer is added before the first notifyDataSetChanged, so the
     * first layout already counts it.
     */
    public ListQuestionsAdapter(Context context, OnItemClickListener listener, ArrayList<ReportQuestionModel> listQuestions, int typeOto, boolean isUpdate) {
        super(context, listener);

        mContext = context;
        mListener = listener;
        mTypeOto = typeOto;
        this.isUpdate = isUpdate;

        setupDataSet(listQuestions, typeOto);

        notifyDataSetChanged();
    }

    private void setupDataSet(ArrayList<ReportQuestionModel> listQuestions, int typeOto) {
        Log.d(TAG, "setupDataSet");
        // questions is still null when this runs from the constructor, so the passed list is
        // adopted; typeOto is not used here.
        if(questions == null){
            questions = listQuestions;
        }

        boolean hasFooter = false;

        // Scans the whole list so that a list which already holds a footer, such as one that went
        // through this adapter before, does not get a second one.
        for (int i = 0; i < questions.size(); i++){
            if(questions.get(i).getType() == ReportQuestionModel.TYPE_FOOTER){
                hasFooter = true;
            }
        }

        // the list always ends with a footer item holding the next-step button
        if(!hasFooter){
            questions.add(new ReportQuestionModel("","", ReportQuestionModel.TYPE_FOOTER));
        }

    }

    /**
     * The model's type value doubles as the RecyclerView view type, so onCreateViewHolder switches
     * on the same TYPE_ constants.
     */
    @Override
    public int getItemViewType(int position) {
        return questions.get(position).getType();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each case inflates with attachToRoot false, because RecyclerView attaches the row
        // itself. A type outside the four cases falls through to return null.
        switch (viewType) {
            case ReportQuestionModel.TYPE_TITLE_GENERAL: {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_title_general_view, parent, false);
                return new TitleGeneralTypeViewHolder(view);
            }
            case ReportQuestionModel.TYPE_TITLE: {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_title_view_question, parent, false);
                return new TitleTypeViewHolder(view);
            }
            case ReportQuestionModel.TYPE_QUESTION: {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_question_view_question, parent, false);
                return new QuestionTypeViewHolder(view);
            }
            case ReportQuestionModel.TYPE_FOOTER: {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_footer_view_question, parent, false);
                return new FooterTypeViewHolder(view);
            }
            default:
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        // position is the index into questions. The final copy lets the listeners created below
        // reach this row's model after bind returns.
        final ReportQuestionModel currentQuestion = questions.get(position);

        if (currentQuestion != null) {

            switch (currentQuestion.getType()) {
                case ReportQuestionModel.TYPE_TITLE_GENERAL:
                    final TitleGeneralTypeViewHolder generalHolder = (TitleGeneralTypeViewHolder) holder;
                    // The text is the header number, a period and the name: header 2 and name X
                    // give "2. X".
                    generalHolder.mTitlePerson.setText(currentQuestion.getHeaderNumber()+". "+ currentQuestion.getName());
                    break;
                case ReportQuestionModel.TYPE_TITLE:
                    final TitleTypeViewHolder titleTypeHolder = (TitleTypeViewHolder) holder;
                    titleTypeHolder.mTitleSection.setText(currentQuestion.getName());
                    break;

                case ReportQuestionModel.TYPE_QUESTION:

                    final QuestionTypeViewHolder questionTypeHolder = (QuestionTypeViewHolder) holder;
                    questionTypeHolder.mQuestion.setText(currentQuestion.getName());

                    // In answer mode the row is rebuilt from the model and gets fresh listeners on
                    // every bind.
                    if (!isUpdate) {

                        String[] splitQuestionId = currentQuestion.getId().split("_");
                        // Here the position label comes from the model's letter order; review mode
                        // derives it from the id instead.
                        questionTypeHolder.tvQuestionPosition.setText(currentQuestion.getLetterOrder());

                        // a recycled row still carries the watcher of the question it showed before
                        questionTypeHolder.etQuestionObservation.removeTextChangedListener(questionTypeHolder.observationWatcher);
                        // The old watcher must be removed before this setText, or it would copy
                        // this row's text into the previous question's model. A saved observation
                        // wins; otherwise the text typed since the last footer press is restored.
                        if (currentQuestion.getObservation() != null && !currentQuestion.getObservation().isEmpty()) {
                            questionTypeHolder.etQuestionObservation.setText(currentQuestion.getObservation());
                        } else {
                            questionTypeHolder.etQuestionObservation.setText(currentQuestion.getTemporalObservation());
                        }

                        // Clearing first resets a recycled row's radio state, so an answer value
                        // that matches no case below leaves nothing checked.
                        questionTypeHolder.rgSelection.clearCheck();

                        // Only the insecure answer shows the observation area; every other answer
                        // keeps it hidden.
                        switch (currentQuestion.getAnswer()) {
                            case ReportQuestionModel.ANSWER_RESULT_SECURE:
                                questionTypeHolder.rbSelectionAgree.setChecked(true);
                                questionTypeHolder.viewQuestionAnswer.setVisibility(View.GONE);
                                break;
                            case ReportQuestionModel.ANSWER_RESULT_INSECURE:
                                questionTypeHolder.rbSelectionDisagree.setChecked(true);
                                questionTypeHolder.viewQuestionAnswer.setVisibility(View.VISIBLE);
                                break;
                            case ReportQuestionModel.ANSWER_RESULT_DOES_NOT_APPLY:
                                questionTypeHolder.rbSelectionNa.setChecked(true);
                                questionTypeHolder.viewQuestionAnswer.setVisibility(View.GONE);
                                break;
                            case ReportQuestionModel.ANSWER_RESULT_NULL:
                                questionTypeHolder.rgSelection.clearCheck();
                                questionTypeHolder.viewQuestionAnswer.setVisibility(View.GONE);
                                break;
                        }

                        // The watcher is attached after the text is set, so only user edits and
                        // the clearing done by the click handlers reach the model. It is stored on
                        // the holder so the next bind can remove it.
                        questionTypeHolder.etQuestionObservation.addTextChangedListener(questionTypeHolder.observationWatcher = new TextWatcher() {
                            @Override
                            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                            }

                            @Override
                            public void onTextChanged(CharSequence s, int start, int before, int count) {
                                // Typing updates only the temporary observation; the footer press
                                // later copies it into the saved observation.
                                currentQuestion.setTemporalObservation(s.toString());
                            }

                            @Override
                            public void afterTextChanged(Editable s) {

                            }
                        });

                        // These click listeners replace whatever the recycled row had, so each one
                        // writes to the model bound most recently.
                        questionTypeHolder.rbSelectionAgree.setOnClickListener(v -> {
                            currentQuestion.setAnswer(ReportQuestionModel.ANSWER_RESULT_SECURE);

                            // Each tap creates its own player, and the completion callback
                            // releases it, so rapid taps play overlapping sounds.
                            final MediaPlayer mp = MediaPlayer.create(mContext, R.raw.tab_1);
                            mp.setOnCompletionListener(MediaPlayer::release);
                            mp.start();

                            // Leaving the insecure answer hides the observation area and empties
                            // the text. The watcher is still attached, so this question's
                            // temporary observation becomes "" as well.
                            if (questionTypeHolder.viewQuestionAnswer.getVisibility() == View.VISIBLE) {
                                questionTypeHolder.viewQuestionAnswer.setVisibility(View.GONE);
                                questionTypeHolder.etQuestionObservation.setText("");
                            }
                        });

                        questionTypeHolder.rbSelectionDisagree.setOnClickListener(v -> {
                            currentQuestion.setAnswer(ReportQuestionModel.ANSWER_RESULT_INSECURE);

                            final MediaPlayer mp = MediaPlayer.create(mContext, R.raw.tab_2);
                            mp.setOnCompletionListener(MediaPlayer::release);
                            mp.start();

                            // The transition starts before the visibility change so that the
                            // change animates inside viewQuestion.
                            TransitionManager.beginDelayedTransition(questionTypeHolder.viewQuestion);
                            questionTypeHolder.viewQuestionAnswer.setVisibility(View.VISIBLE);
                        });

                        questionTypeHolder.rbSelectionNa.setOnClickListener(v -> {
                            currentQuestion.setAnswer(ReportQuestionModel.ANSWER_RESULT_DOES_NOT_APPLY);

                            MediaPlayer mp = MediaPlayer.create(mContext, R.raw.tab_3);
                            mp.setOnCompletionListener(MediaPlayer::release);
                            mp.start();

                            // Same rule as the agree handler: switching away from insecure
                            // discards the typed observation.
                            if (questionTypeHolder.viewQuestionAnswer.getVisibility() == View.VISIBLE) {
                                questionTypeHolder.viewQuestionAnswer.setVisibility(View.GONE);
                                questionTypeHolder.etQuestionObservation.setText("");
                            }
                        });
                    } else {

                        //review question adapter
                        questionTypeHolder.viewQuestionAnswer.setVisibility(View.GONE);

                        // All inputs are disabled so the stored answers cannot change, and no
                        // listeners are attached in this mode.
                        questionTypeHolder.rbSelectionNa.setEnabled(false);
                        questionTypeHolder.rbSelectionAgree.setEnabled(false);
                        questionTypeHolder.rbSelectionDisagree.setEnabled(false);
                        questionTypeHolder.etQuestionObservation.setEnabled(false);

                        // The observation area was hidden just above and is shown again only for
                        // an insecure answer, so a recycled row never keeps it open.
                        if (currentQuestion.getAnswer().contentEquals(ReportQuestionModel.ANSWER_RESULT_INSECURE)) {
                            questionTypeHolder.viewQuestionAnswer.setVisibility(View.VISIBLE);
                        }

                        // The label is the second and third underscore-separated parts of the id:
                        // an id "a_3_2" gives "3.2". The id must have at least three parts.
                        String[] splitQuestionId = currentQuestion.getId().split("_");
                        questionTypeHolder.tvQuestionPosition.setText(splitQuestionId[1]+"."+splitQuestionId[2]);

                        switch (currentQuestion.getAnswer()) {
                            case ReportQuestionModel.ANSWER_RESULT_SECURE:
                                questionTypeHolder.rbSelectionAgree.setChecked(true);
                                break;
                            case ReportQuestionModel.ANSWER_RESULT_INSECURE:
                                questionTypeHolder.rbSelectionDisagree.setChecked(true);
                                break;
                            case ReportQuestionModel.ANSWER_RESULT_DOES_NOT_APPLY:
                                questionTypeHolder.rbSelectionNa.setChecked(true);
                                break;
                            case ReportQuestionModel.ANSWER_RESULT_NULL:
                                questionTypeHolder.rgSelection.clearCheck();
                                break;
                        }

                        // Only a saved, non-empty observation is shown here; temporary text is not
                        // used in this mode.
                        if (currentQuestion.getObservation() != null && !currentQuestion.getObservation().isEmpty()) {
                            questionTypeHolder.etQuestionObservation.setText(currentQuestion.getObservation());
                        }
                    }

                    break;

                case ReportQuestionModel.TYPE_FOOTER:

                    final FooterTypeViewHolder footerTypeViewHolder = (FooterTypeViewHolder) holder;

                    if (mTypeOto == ReportQuestionModel.TYPE_OTO_MINE) {
                        footerTypeViewHolder.mButtonNexStep.setBackgroundResource(R.drawable.back_toolbar_oto);
                    } else {
                        footerTypeViewHolder.mButtonNexStep.setBackgroundResource(R.drawable.back_toolbar_oto_surface);
                    }

                    // The position is read with getAdapterPosition at click time, so it reflects
                    // the footer's current place rather than the place it had at bind.
                    footerTypeViewHolder.mButtonNexStep.setOnClickListener(view -> {
                        if (isUpdate) {
                            if (mListener != null) {
                                mListener.onItemClick(holder.getAdapterPosition());
                            }
                        } else {

                            // Copies every row's temporary text into its saved observation before
                            // validating, so the insecure check below sees what was typed. Title
                            // and footer rows go through this copy too.
                            for (int i = 0; i < questions.size(); i++) {
                                questions.get(i).setObservation(questions.get(i).getTemporalObservation());
                            }

                            // Unanswered questions are reported before missing observations, and
                            // the listener is called only when both checks pass.
                            if (allQuestionsAreAnswered()) {
                                if (allInsecureBehavioursHaveObservations()) {
                                    if (mListener != null) {
                                        mListener.onItemClick(holder.getAdapterPosition());
                                    }
                                } else {
                                    DialogUtil.showDialogMessage(mContext, "Ingrese las observaciones del comportamiento inseguro.");
                                }
                            } else {
                                DialogUtil.showDialogMessage(mContext, "Debes contestar todas las preguntas antes de continuar.");
                            }

                        }

                    });
                    break;

                default:
                    break;
            }
        }
    }

    @Override
    public int getItemCount() {
        // Includes the footer row appended at construction.
        return questions.size();
    }

    /**
     * Returns false at the first question row whose answer equals ANSWER_RESULT_NULL, ignoring
     * case. Title and footer rows are skipped, and a list without question rows counts as
     * complete.
     */
    public boolean isComplete() {

        Log.d(TAG, "using isComplete...");

        for (ReportQuestionModel data : questions) {
            if(data.getType() == ReportQuestionModel.TYPE_QUESTION){
                if(data.getAnswer().equalsIgnoreCase(ReportQuestionModel.ANSWER_RESULT_NULL))
                    return false;
            }
        }
        return true;
    }

    /**
     * Returns true as soon as one question row has the insecure answer, compared ignoring case. It
     * returns false for a list with no question rows.
     */
    public boolean isAnyCI() {

        Log.d(TAG, "using isAnyCI...");

        for (ReportQuestionModel data : questions) {
            if(data.getType() == ReportQuestionModel.TYPE_QUESTION){
                if(data.getAnswer().equalsIgnoreCase(ReportQuestionModel.ANSWER_RESULT_INSECURE))
                    return true;
            }
        }

        return false;

    }

    /**
     * Makes the same test as isComplete, but with case-sensitive contentEquals and without
     * stopping early; the flag only ever goes from true to false.
     */
    public boolean allQuestionsAreAnswered() {

        Log.d(TAG, "using allQuestionsAreAnswered...");

        boolean isCompleteToContinue = true;
        for (int i = 0; i < questions.size(); i++) {
            if(questions.get(i).getType() == ReportQuestionModel.TYPE_QUESTION){
                if(questions.get(i).getAnswer().contentEquals(ReportQuestionModel.ANSWER_RESULT_NULL))
                    isCompleteToContinue = false;
            }
        }
        return isCompleteToContinue;
    }

    /**
     * False when any question answered insecure has a null or empty saved observation. The
     * temporary text is not checked, which is why the footer copies it into the saved observation
     * before calling this.
     */
    public boolean allInsecureBehavioursHaveObservations() {

        Log.d(TAG, "using allInsecureBehavioursHaveObservations...");

        boolean allHaveObservations = true;
        for (int i = 0; i < questions.size(); i++) {
            if(questions.get(i).getType() == ReportQuestionModel.TYPE_QUESTION){
                if(questions.get(i).getAnswer().contentEquals(ReportQuestionModel.ANSWER_RESULT_INSECURE) && (questions.get(i).getObservation() == null || questions.get(i).getObservation().isEmpty()) )
                    allHaveObservations = false;
            }
        }
        return allHaveObservations;
    }

    /**
     * Appends each question row as id|answer plus a comma, then drops the last comma: questions a
     * and b answered x and y give "a|x,b|y". Non-question rows are left out, and the result is the
     * format setResultQuestionary reads.
     */
    public String getResultQuestionary() {

        Log.d(TAG, "using getResultQuestionary...");

        String result = "";
        for (int i = 0; i < questions.size(); i++) {
            if (questions.get(i).getType() == ReportQuestionModel.TYPE_QUESTION) {
                result += questions.get(i).getId()+ "|" + questions.get(i).getAnswer() + ",";
            }
        }
        return result.substring(0, result.length() - 1);
    }

    /**
     * Returns the live list, footer row included, so changes made through it show in this adapter.
     */
    public ArrayList<ReportQuestionModel> getListDataSet() {
        return questions;
    }

    /**
     * The local questions array shadows the field, so the model list is reached through
     * this.questions. Ids match ignoring case, every matching question row is updated, and for a
     * repeated id the last pair wins.
     */
    public void setResultQuestionary(String resultQuestionary) {

        Log.d(TAG, "using setResultQuestionary...");

        // format: "id|answer,id|answer,..."
        String[] questions = resultQuestionary.trim().split(",");

        for (String question : questions) {
            // Each pair is trimmed and then split at '|': " a|x, b|y" yields the pairs "a|x" and
            // "b|y". Pairs with an empty id or answer are skipped.
            String[] data = question.trim().split("\\|");
            if (!data[0].equalsIgnoreCase("") && !data[1].equalsIgnoreCase("")) {
                for (ReportQuestionModel model : this.questions) {
                    if(model.getType() == ReportQuestionModel.TYPE_QUESTION){
                        if(model.getId().equalsIgnoreCase(data[0])){
                            model.setAnswer(data[1]);
                        }
                    }
                }
            }
        }

        // Rebinds every row so the radio buttons show the answers just loaded.
        notifyDataSetChanged();
    }

    /**
     * Holds the question row's views; ButterKnife.bind in the constructor fills the annotated
     * fields.
     */
    public static class QuestionTypeViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.question)
        TextView mQuestion;
        @BindView(R.id.viewQuestion)
        ConstraintLayout viewQuestion;
        @BindView(R.id.viewQuestionAnswer)
        ConstraintLayout viewQuestionAnswer;
        @BindView(R.id.rgSelection)
        RadioGroup rgSelection;
        @BindView(R.id.rbSelectionAgree)
        RadioButton rbSelectionAgree;
        @BindView(R.id.rbSelectionDisagree)
        RadioButton rbSelectionDisagree;
        @BindView(R.id.rbSelectionNa)
        RadioButton rbSelectionNa;
        @BindView(R.id.etQuestionObservation)
        EditText etQuestionObservation;
        @BindView(R.id.tvQuestionPosition)
        TextView tvQuestionPosition;
        /**
         * The text watcher currently attached to etQuestionObservation, kept so onBindViewHolder
         * can detach it before the row shows another question.
         */
        TextWatcher observationWatcher;

        public QuestionTypeViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public static class TitleTypeViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.title_item_section)
        TextView mTitleSection;

        public TitleTypeViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public static class FooterTypeViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.button_next_step)
        TextView mButtonNexStep;

        public FooterTypeViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public static class TitleGeneralTypeViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.titlePerson)
        TextView mTitlePerson;
        public TitleGeneralTypeViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
