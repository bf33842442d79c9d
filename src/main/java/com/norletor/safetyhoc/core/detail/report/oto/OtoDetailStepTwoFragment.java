/*
 * Runs the second step of a report wizard. It collects the guard and turn selections, the
 * registration date and hour, and the reporter name, then writes them into the report held by the
 * hosting OtoDetailActivity. For a new report, setupView asks the presenter for the selectable
 * lists, and the dataGeneralSuccessFull callback fills both spinners before onBuildView preselects
 * matching entries and defaults the date and hour to now. Any other mode shows the stored values
 * locked through onBuildUpdate. Spinner lists, positions and texts survive recreation through
 * onSaveInstanceState and onRestoreView, and the date and hour dialogs get this fragment as their
 * IDialogValidationView.
 */
package com.norletor.safetyhoc.core.detail.report.oto;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norletor.safetyhoc.Constants;
import com.norletor.safetyhoc.NorletorApp;
import com.norletor.safetyhoc.R;
import com.norletor.safetyhoc.base.BaseFragment;
import com.norletor.safetyhoc.domain.Unit;
import com.norletor.safetyhoc.domain.User;
import com.norletor.safetyhoc.network.handler.oto.OtoHandler;
import com.norletor.safetyhoc.store.preferences.PreferencesManager;
import com.norletor.safetyhoc.util.DialogUtil;
import com.norletor.safetyhoc.util.ViewUtil;
import com.norletor.safetyhoc.view.custom.SpinnerItemView;
import com.norletor.safetyhoc.view.dialog.IDialogValidationView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import cylator.cp.pe.com.domain.model.ReportOtoModel;
import cylator.cp.pe.com.domain.model.ReportQuestionModel;

public class OtoDetailStepTwoFragment extends BaseFragment<OtoDetailContract.Presenter> implements OtoDetailContract.TwoTypeView, IDialogValidationView {

    @BindView(R.id.spn_register_date) EditText mDate;
    @BindView(R.id.spn_register_hour) EditText mHour;
    @BindView(R.id.title_name_user) TextView mTitleNameUser;
    /**
     * Holds Unit entries whose selected id and name are copied into the report's guard fields on
     * continue.
     */
    @BindView(R.id.step_two_guard_observer) SpinnerItemView<Unit> mSpnGuardObserver;
    @BindView(R.id.step_two_turn_observer) SpinnerItemView<Unit> mSpnTurnObserver;
    @BindView(R.id.one_next_step_oto) Button bContinue;

    /**
     * setPresenter stores the given presenter, but setupView and onRestoreView each replace it
     * with a fresh OtoDetailPresenter bound to this view.
     */
    private OtoDetailContract.Presenter mOtoPresenter;

    /**
     * The setup-view string stored here is what getSetupView later compares against
     * Constants.CONSTANT_NEW_REPORT_OTO to pick new-report or stored-report mode.
     */
    public static OtoDetailStepTwoFragment newInstance(User user ,  String setupView) {
        Bundle arg = new Bundle();
        arg.putParcelable(Constants.BUNDLE_ARG_USER, user);
        arg.putString(Constants.BUNDLE_ARG_SETUP_VIEW, setupView);
        OtoDetailStepTwoFragment fragment = new OtoDetailStepTwoFragment();
        fragment.setArguments(arg);
        return fragment;
    }

    @Override
    public void setPresenter(@NonNull OtoDetailContract.Presenter presenter) {
        mOtoPresenter = presenter;
    }

    @Override protected int getLayout() {
        return R.layout.report_oto_step_two_fragment;
    }

    /**
     * Every access through CONTEXT casts it to OtoDetailActivity, so the fragment must be hosted
     * there or the cast throws ClassCastException.
     */
    @Override protected void setupView(Bundle arguments) {
        mOtoPresenter = new OtoDetailPresenter(new OtoHandler(), this);

        // Surface-type reports get a distinct continue-button background; every other type uses
        // the default one.
        if(((OtoDetailActivity)CONTEXT).getReportOto().getmTypeOto() == ReportQuestionModel.TYPE_OTO_SURFACE){
            bContinue.setBackgroundResource(R.drawable.back_toolbar_oto_surface);
        }else{
            bContinue.setBackgroundResource(R.drawable.back_toolbar_oto);
        }

        // a new report: load the selectable data; otherwise show the stored report read-only
        if(getSetupView().equalsIgnoreCase(Constants.CONSTANT_NEW_REPORT_OTO)){
            // Nothing is filled in here for a new report; the lists, selections and default date
            // and hour are applied only when the presenter answers through dataGeneralSuccessFull.
            mOtoPresenter.getListGeneralData(PreferencesManager.getUser(getContext()).getmToken());
        }else{
            onBuildUpdate();
        }
    }

    /**
     * Restores from the saved bundle instead of fetching the lists again; the keys must match
     * those written in onSaveInstanceState.
     */
    @Override
    protected void onRestoreView(Bundle savedInstanceState) {
        mOtoPresenter = new OtoDetailPresenter(new OtoHandler(), this);
        if(getSetupView().equalsIgnoreCase(Constants.CONSTANT_NEW_REPORT_OTO)){
            // Entries are set before setSelection so the saved position indexes into the restored
            // list.
            mSpnGuardObserver.setEntries(OtoDetailStepOneFragment.restoreArray(savedInstanceState, Constants.BUNDLE_ARG_REPORT_OTO_LIST_GUARD, Unit[].class));
            mSpnGuardObserver.setSelection(savedInstanceState.getInt(Constants.BUNDLE_ARG_REPORT_OTO_LIST_GUARD_POSITION));
            mSpnTurnObserver.setEntries(OtoDetailStepOneFragment.restoreArray(savedInstanceState, Constants.BUNDLE_ARG_REPORT_OTO_LIST_TURN, Unit[].class));
            mSpnTurnObserver.setSelection(savedInstanceState.getInt(Constants.BUNDLE_ARG_REPORT_OTO_LIST_TURN_POSITION));
            mDate.setText(savedInstanceState.getString(Constants.BUNDLE_ARG_REPORT_OTO_DATE_OBSERVER));
            mHour.setText(savedInstanceState.getString(Constants.BUNDLE_ARG_REPORT_OTO_HOUR_OBSERVER));
            mTitleNameUser.setText(savedInstanceState.getString(Constants.BUNDLE_ARG_REPORT_OTO_TITLE_NAME_USER));
        }else {
            onBuildUpdate();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // After unbind these views are null, so nothing is written and restoration would find
        // missing keys.
        if (mSpnGuardObserver != null && mSpnTurnObserver != null && mDate != null
               && mHour != null && mTitleNameUser != null)
        {
            outState.putParcelableArray(Constants.BUNDLE_ARG_REPORT_OTO_LIST_GUARD, mSpnGuardObserver.getEntries());
            outState.putInt(Constants.BUNDLE_ARG_REPORT_OTO_LIST_GUARD_POSITION, mSpnGuardObserver.getSelectedItemPosition());
            outState.putParcelableArray(Constants.BUNDLE_ARG_REPORT_OTO_LIST_TURN, mSpnTurnObserver.getEntries());
            outState.putInt(Constants.BUNDLE_ARG_REPORT_OTO_LIST_TURN_POSITION, mSpnTurnObserver.getSelectedItemPosition());
            outState.putString(Constants.BUNDLE_ARG_REPORT_OTO_DATE_OBSERVER, mDate.getText().toString());
            outState.putString(Constants.BUNDLE_ARG_REPORT_OTO_HOUR_OBSERVER, mHour.getText().toString());
            outState.putString(Constants.BUNDLE_ARG_REPORT_OTO_TITLE_NAME_USER, mTitleNameUser.getText().toString());
        }

        super.onSaveInstanceState(outState);
    }

    /**
     * Entries must be set before onBuildView, because onBuildView searches these arrays for the
     * report's stored ids.
     */
    @Override
    public void dataGeneralSuccessFull(Unit[] listGuardObserver, Unit[] listTurnObserver) {

        mSpnGuardObserver.setEntries(listGuardObserver);
        mSpnTurnObserver.setEntries(listTurnObserver);

        onBuildView();
    }

    /**
     * Each spinner gets a one-element array built from the stored id and name, selected at index 0
     * and disabled, so continuing rewrites the same values.
     */
    private void onBuildUpdate() {
        ReportOtoModel reportOto = ((OtoDetailActivity) CONTEXT).getReportOto();

        Unit unitGuard = new Unit(reportOto.getGuardId(), reportOto.getGuardName());
        mSpnGuardObserver.setEntries(new Unit[]{unitGuard},0);
        mSpnGuardObserver.setEnabled(false);

        Unit unitTurn = new Unit(reportOto.getTurnId(), reportOto.getTurnName());
        mSpnTurnObserver.setEntries(new Unit[]{unitTurn},0);
        mSpnTurnObserver.setEnabled(false);

        mDate.setText(((OtoDetailActivity)CONTEXT).getReportOto().getmDateRegister());
        mDate.setEnabled(false);

        mHour.setText(((OtoDetailActivity)CONTEXT).getReportOto().getmHourRegister());
        mHour.setEnabled(false);

        User user = PreferencesManager.getUser(getContext());
        String reporter = ((OtoDetailActivity)CONTEXT).getReportOto().getmReporter();

        // An empty stored reporter falls back to the logged-in user's first and last name joined
        // by a space.
        mTitleNameUser.setText(reporter.equalsIgnoreCase("") ? user.getmName() + " " + user.getmLastName():
                ((OtoDetailActivity)CONTEXT).getReportOto().getmReporter());
        mTitleNameUser.setEnabled(false);
    }

    @Override
    protected boolean hasOptionsMenuEnable() {
        return false;
    }

    /**
     * Passing this fragment lets the date dialog call back into the Validation methods.
     */
    @OnClick(R.id.spn_register_date) public void selectDate(){
        DialogUtil.showDialogDate(CONTEXT, mDate, mHour,this);
    }

    @OnClick(R.id.spn_register_hour) public void selectHour(){
        DialogUtil.showDialogHour(CONTEXT, mHour, this);
    }

    /**
     * Shows an incomplete-data message when date or hour text is empty or either spinner has no
     * selection. Otherwise it updates the activity's shared report object before redirecting, so
     * step three reads the new values.
     */
    @OnClick(R.id.one_next_step_oto) public void onClickContinue(){

        if(mDate.getText().toString().equalsIgnoreCase("") ||
                mHour.getText().toString().equalsIgnoreCase("")||
                mSpnGuardObserver.getSelectedItem() == null ||
                mSpnTurnObserver.getSelectedItem() == null)
        {
            DialogUtil.showDialogMessage(getContext(), getString(R.string.dialog_error_message_incomplete));
        }
        else {

            ReportOtoModel currentReport = ((OtoDetailActivity) CONTEXT).getReportOto();
            currentReport.setmReporter(mTitleNameUser.getText().toString());

            if (mSpnGuardObserver.getSelectedItem() != null) {
                currentReport.setGuardId(mSpnGuardObserver.getSelectedItem().getId());
                currentReport.setGuardName(mSpnGuardObserver.getSelectedItem().getName());
            }
            if (mSpnTurnObserver.getSelectedItem() != null) {
                currentReport.setTurnId(mSpnTurnObserver.getSelectedItem().getId());
                currentReport.setTurnName(mSpnTurnObserver.getSelectedItem().getName());
            }
            currentReport.setmDateRegister(mDate.getText().toString());
            currentReport.setmHourRegister(mHour.getText().toString());

            ((OtoDetailActivity) CONTEXT).redirectOtoDetailStepThree();
        }
    }

    /**
     * Returns false only when the date field is strictly before today. Today, a later day, or any
     * parse failure returns true, which in ValidationNowTime means the hour must then pass
     * ValidationHour.
     */
    @Override
    public boolean ValidationDate() {
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
            Date date = new Date();
            Date dateEvent = sdf.parse(mDate.getText().toString());
            // Formatting now and parsing it back drops the time of day, so nowDate is today's
            // midnight and equals works for a same-day field.
            String nDate  = sdf.format(date);
            Date nowDate = sdf.parse(nDate);

            if (dateEvent.before(nowDate))
               return false;

            if(dateEvent.equals(nowDate))
                return true;

        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    @Override
    public boolean ValidationHour(int hour, int minute) {

        Calendar calendar = Calendar.getInstance();
        int mHour = calendar.get(Calendar.HOUR_OF_DAY);
        int mMinutes = calendar.get(Calendar.MINUTE);

        if(hour > mHour)
            return false;
        else if(hour == mHour){
            return minute <= mMinutes;
        }
        return true;
    }

    /**
     * Writes the picked time into editHour. With no date set, it writes the unpadded hour. With a
     * date before today, any time is accepted. Otherwise hourC and minuteC are checked against
     * now, and a later time triggers an error dialog and is replaced by the current time.
     */
    @Override
    public void ValidationNowTime(Context context, EditText editHour, int hourOfDay, String formattedMinute, Integer hourC, Integer minuteC) {

        if(!mDate.getText().toString().equals("")){

            Calendar calendar = Calendar.getInstance();
            int mHour = calendar.get(Calendar.HOUR_OF_DAY);
            int mMinutes = calendar.get(Calendar.MINUTE);
            // Pads minutes to two digits, for example 5 becomes "05", so the fallback reads like
            // 14:05.
            String format = "" + mMinutes;
            if(mMinutes < 10)
                format = "0" + mMinutes;
            NorletorApp.log(" hour ->" + hourOfDay);

            String hourValid;
            // Hour 7 with formattedMinute "30" becomes "07:30".
            if(hourOfDay < 10){
                hourValid = "0" + hourOfDay;
            }else {
                hourValid = String.valueOf(hourOfDay);
            }

            if (!ValidationDate()) {
                editHour.setText(hourValid + ":" + formattedMinute);
                editHour.setTypeface(ViewUtil.MonthserratRegular());
            } else {
                if (ValidationHour(hourC, minuteC)) {
                    editHour.setText(hourValid + ":" + formattedMinute);
                    editHour.setTypeface(ViewUtil.MonthserratRegular());
                }else {
                    DialogUtil.showDialogMessage(context, context.getString(R.string.step_one_message_error_hour));
                    if(mHour < 10)
                        editHour.setText("0"+mHour + ":" + format);
                    else
                        editHour.setText(mHour + ":" + format);
                    editHour.setTypeface(ViewUtil.MonthserratRegular());
                }
            }

        }else{
            editHour.setText(hourOfDay + ":" + formattedMinute);
            editHour.setTypeface(ViewUtil.MonthserratRegular());
        }
    }

    /**
     * Selects the entry whose id matches the report's stored id, ignoring case, and compares a
     * null id as "". The loop does not stop early, so the last matching entry wins.
     */
    private void onBuildView(){
        ReportOtoModel reportOto = ((OtoDetailActivity)CONTEXT).getReportOto();

        if(mSpnGuardObserver.getEntries() != null){
            for (int j = 0; j <  mSpnGuardObserver.getEntries().length; j++) {
                if(mSpnGuardObserver.getEntries()[j].getId().equalsIgnoreCase(reportOto.getGuardId() != null ? reportOto.getGuardId() : "")){
                    mSpnGuardObserver.setSelection(j);
                }
            }
        }

        if(mSpnTurnObserver.getEntries() != null){
            for (int j = 0; j <  mSpnTurnObserver.getEntries().length; j++) {
                if(mSpnTurnObserver.getEntries()[j].getId().equalsIgnoreCase(reportOto.getTurnId() != null ? reportOto.getTurnId() : "")){
                    mSpnTurnObserver.setSelection(j);
                }
            }
        }
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
        Calendar calendar = Calendar.getInstance();
        Date date = new Date();
        int mHourOfDay = calendar.get(Calendar.HOUR_OF_DAY);
        int mMinutes = calendar.get(Calendar.MINUTE);

        // Empty stored values default to today in dd/MM/yyyy and to the current time in HH:mm;
        // hour 9 and minute 5 format as "09:05".
        mDate.setText(reportOto.getmDateRegister().equalsIgnoreCase("") ? sdf.format(date) :reportOto.getmDateRegister() );
        mHour.setText(reportOto.getmHourRegister().equalsIgnoreCase("") ? String.format("%02d:%02d", mHourOfDay, mMinutes) : reportOto.getmHourRegister());

        User user = PreferencesManager.getUser(getContext());
        String reporter = reportOto.getmReporter();
        mTitleNameUser.setText(reporter.equalsIgnoreCase("") ? user.getmName() + " " +user.getmLastName() : reportOto.getmReporter());
    }

    /**
     * Returns null when the fragment was created without arguments.
     */
    private String getSetupView(){
        Bundle args = getArguments();
        if(args != null){
            return args.getString(Constants.BUNDLE_ARG_SETUP_VIEW);
        }
        return null;
    }
}
