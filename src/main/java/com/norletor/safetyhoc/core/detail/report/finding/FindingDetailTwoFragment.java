/*
 * Second step of the finding flow: place, date, hour, description and the reason for the finding.
 * setupView fills the fields from the shared report, defaults the date and hour to now, and locks
 * the fields for a finished report. The date and hour pickers in DialogUtil call back into the
 * validation methods here, which stop a time chosen for today from being later than the current
 * time. Continuing requires every field and copies them into the report.
 */
package com.norletor.safetyhoc.core.detail.report.finding;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.norletor.safetyhoc.Constants;
import com.norletor.safetyhoc.R;
import com.norletor.safetyhoc.base.BaseFragment;
import com.norletor.safetyhoc.domain.User;
import com.norletor.safetyhoc.util.DialogUtil;
import com.norletor.safetyhoc.view.dialog.IDialogValidationView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import cylator.cp.pe.com.domain.model.ReportFindingModel;

/**
 * Paso 2 del Flujo de Hallazgo: lugar, fecha, hora, descripción y por qué
 */
public class FindingDetailTwoFragment extends BaseFragment<FindingDetailContract.Presenter> implements IDialogValidationView {

    @BindView(R.id.step_two_finding_place)
    EditText mPlace;

    @BindView(R.id.spn_register_date)
    EditText mDate;

    @BindView(R.id.spn_register_hour)
    EditText mHour;

    @BindView(R.id.step_two_finding_description)
    EditText mDescription;

    @BindView(R.id.step_two_finding_why)
    EditText mDescriptionWhy;

    public static FindingDetailTwoFragment newInstance(User user, String setupView) {
        Bundle arg = new Bundle();
        arg.putParcelable(Constants.BUNDLE_ARG_USER, user);
        arg.putString(Constants.BUNDLE_ARG_SETUP_VIEW, setupView);
        FindingDetailTwoFragment fragment = new FindingDetailTwoFragment();
        fragment.setArguments(arg);
        return fragment;
    }

    @Override
    public void setPresenter(@NonNull FindingDetailContract.Presenter presenter) {

    }

    @Override
    protected int getLayout() {
        return R.layout.report_finding_step_two_fragment;
    }

    @Override
    protected void setupView(Bundle arguments) {
        ReportFindingModel report = ((FindingDetailActivity) CONTEXT).getReportFinding();
        Date now = new Date();
        mPlace.setText(report.getPlaceEvent());
        // Empty stored values fall back to the current date and time, in the same patterns the
        // validation compares against; for example, 9:07 shows as "09:07".
        mDate.setText(report.getDateRegister().isEmpty() ? new SimpleDateFormat("dd/MM/yyyy").format(now) : report.getDateRegister());
        mHour.setText(report.getHourRegister().isEmpty() ? new SimpleDateFormat("HH:mm").format(now) : report.getHourRegister());
        mDescription.setText(report.getDescription());
        mDescriptionWhy.setText(report.getDescriptionWhy());

        if (report.getState().equalsIgnoreCase(Constants.REPORT_STATE_FINALLY)) {
            mPlace.setEnabled(false);
            mDate.setEnabled(false);
            mHour.setEnabled(false);
            mDescription.setEnabled(false);
            mDescriptionWhy.setEnabled(false);
        }
    }

    @Override
    protected boolean hasOptionsMenuEnable() {
        return false;
    }

    @Override
    protected void onRestoreView(Bundle savedInstanceState) {

    }

    @OnClick(R.id.spn_register_date)
    public void selectDate() {
        // The date picker also receives the hour field and this fragment as validator, so choosing
        // a date can reach the hour check.
        DialogUtil.showDialogDate(CONTEXT, mDate, mHour, this);
    }

    @OnClick(R.id.spn_register_hour)
    public void selectHour() {
        DialogUtil.showDialogHour(CONTEXT, mHour, this);
    }

    @OnClick(R.id.next_step_two_finding)
    public void onClickContinue() {
        // Fields are checked without trimming, so a field holding only spaces counts as filled.
        if (mPlace.getText().toString().isEmpty() || mDate.getText().toString().isEmpty() ||
                mHour.getText().toString().isEmpty() || mDescription.getText().toString().isEmpty() ||
                mDescriptionWhy.getText().toString().isEmpty()) {
            DialogUtil.showDialogMessage(getContext(), getString(R.string.dialog_error_message_incomplete));
        } else {
            ReportFindingModel report = ((FindingDetailActivity) CONTEXT).getReportFinding();
            report.setPlaceEvent(mPlace.getText().toString());
            report.setDateRegister(mDate.getText().toString());
            report.setHourRegister(mHour.getText().toString());
            report.setDescription(mDescription.getText().toString());
            report.setDescriptionWhy(mDescriptionWhy.getText().toString());
            ((FindingDetailActivity) CONTEXT).redirectFindingDetailStepThree();
        }
    }

    /**
     * La fecha elegida es la de hoy
     */
    @Override
    public boolean ValidationDate() {
        // Compares the field's text with today's date formatted as dd/MM/yyyy, so only a date
        // written in exactly that pattern matches.
        return mDate.getText().toString().equals(new SimpleDateFormat("dd/MM/yyyy").format(new Date()));
    }

    /**
     * La hora no es posterior a la hora actual
     */
    @Override
    public boolean ValidationHour(int hour, int minute) {
        Calendar calendar = Calendar.getInstance();
        int nowHour = calendar.get(Calendar.HOUR_OF_DAY);
        // Passes when the hour is earlier than now, or the same hour with a minute not past the
        // current one. At 14:30, both 14:30 and 13:59 pass, and 14:31 fails.
        return hour < nowHour || (hour == nowHour && minute <= calendar.get(Calendar.MINUTE));
    }

    @Override
    public void ValidationNowTime(Context context, EditText editHour, int hourOfDay, String formattedMinute, Integer hourC, Integer minuteC) {
        // Only a time for today is checked. If it lies in the future, a message is shown and the
        // field is reset to the current time.
        if (ValidationDate() && !ValidationHour(hourC, minuteC)) {
            DialogUtil.showDialogMessage(context, context.getString(R.string.step_one_message_error_hour));
            editHour.setText(new SimpleDateFormat("HH:mm").format(new Date()));
        } else {
            // The hour is padded to two digits here, and the minute arrives already formatted; 7
            // with "05" gives "07:05".
            editHour.setText((hourOfDay < 10 ? "0" : "") + hourOfDay + ":" + formattedMinute);
        }
    }
}
