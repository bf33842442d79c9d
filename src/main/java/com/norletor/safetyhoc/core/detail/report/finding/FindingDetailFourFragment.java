/*
 * Fourth step of a finding-report wizard: the user picks an according type (with a free-text field
 * when the item id equals ID_ITEM_OTHERS), a risk level, a date and corrective measure, and one or
 * two assigned users, and the choices are written into the ReportFindingModel held by the hosting
 * FindingDetailActivity. setupView either asks the presenter for the lookup lists (new report) or
 * rebuilds them from that model (existing report). Both paths meet in dataGeneralSuccessFull,
 * which fills the spinners and autocompletes and then restores earlier selections. Three buttons
 * read the same fields back: next step moves to step five, while save and send hand the model to
 * the activity's presenter and close the activity with a result message. CONTEXT is cast to
 * FindingDetailActivity throughout, so the fragment only runs inside that activity.
 */
package com.norletor.safetyhoc.core.detail.report.finding;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.OnClick;

import com.norletor.safetyhoc.Constants;
import com.norletor.safetyhoc.R;
import com.norletor.safetyhoc.base.BaseFragment;
import com.norletor.safetyhoc.domain.Unit;
import com.norletor.safetyhoc.domain.User;
import com.norletor.safetyhoc.network.handler.finding.FindingHandler;
import com.norletor.safetyhoc.store.preferences.PreferencesManager;
import com.norletor.safetyhoc.util.DateUtil;
import com.norletor.safetyhoc.util.DialogUtil;
import com.norletor.safetyhoc.view.custom.SpinnerItemView;
import com.norletor.safetyhoc.view.dialog.IDialogValidationView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import cylator.cp.pe.com.domain.callback.SaveFindingReportCallback;
import cylator.cp.pe.com.domain.callback.SendFindingReportCallback;
import cylator.cp.pe.com.domain.model.ReportFindingModel;
import cylator.cp.pe.com.domain.model.UnitModel;

/**
 * Acts as the view for the step-four presenter, as the change listener of the transmitter toggle,
 * and as the validation target passed to the date dialog.
 */
public class FindingDetailFourFragment extends BaseFragment<FindingDetailContract.Presenter> implements FindingDetailContract.FourTypeView, CompoundButton.OnCheckedChangeListener,IDialogValidationView {

    /**
     * Assigned by setPresenter but replaced in setupView with a new FindingDetailPresenter; save
     * and send go through the activity's presenter instead.
     */
    private FindingDetailContract.Presenter mFindingPresenter;
    @BindView(R.id.step_four_spinner_according_type)
    SpinnerItemView<Unit> mSpnAccordingType;
    @BindView(R.id.step_four_edit_others)
    EditText mEditOthers;
    @BindView(R.id.step_four_spinner_level_risk)
    SpinnerItemView<Unit> mSpnLevelRisk;
    @BindView(R.id.switch_transmitter_correct)
    ToggleButton mSwitchTransmitter;
    @BindView(R.id.spn_finding_finding_date)
    EditText mDate;
    @BindView(R.id.report_finding_step_four_measure_correct)
    EditText mMeasureCorrect;
    @BindView(R.id.mListUsersOne)
    AutoCompleteTextView mAuListUsersOne;
    @BindView(R.id.mListUsersTwo)
    AutoCompleteTextView mAuListUsersTwo;
    @BindView(R.id.mBtnRegisterSave)
    Button mBtnRegisterSave;
    @BindView(R.id.switch_transmitter_correct_on)
    LinearLayout mSwitchOptionOn;
    @BindView(R.id.switch_transmitter_correct_off)
    LinearLayout mSwitchOptionOff;

    /**
     * Full user list from the last dataGeneralSuccessFull call; every button handler copies it
     * into the model's user list.
     */
    private Unit[] mListUSers;
    /**
     * Set when a name is picked in the first autocomplete or restored from the model; save and
     * send refuse to continue while it is null.
     */
    private Unit mUserOne;
    /**
     * Optional second assignee; it is written to the model only when non-null.
     */
    private Unit mUserTwo;

    /**
     * Packs the user and the setup-view mode string into the arguments; getSetupView reads the
     * mode back later.
     */
    public static FindingDetailFourFragment newInstance(User user, String setupView) {
        Bundle arg = new Bundle();
        arg.putParcelable(Constants.BUNDLE_ARG_USER, user);
        arg.putString(Constants.BUNDLE_ARG_SETUP_VIEW, setupView);
        FindingDetailFourFragment fragment = new FindingDetailFourFragment();
        fragment.setArguments(arg);
        return fragment;
    }

    @Override
    public void setPresenter(@NonNull FindingDetailContract.Presenter presenter) {
        mFindingPresenter = presenter;
    }

    @Override
    protected int getLayout() {
        return R.layout.report_finding_step_four_fragment;
    }

    @Override
    protected void setupView(Bundle arguments) {
        // Calling setChecked does not fire this listener when the state is unchanged, which is why
        // onBuildView also calls changeChecked directly.
        mSwitchTransmitter.setOnCheckedChangeListener(this);
        mFindingPresenter = new FindingDetailPresenter(new FindingHandler(), this);

        // In new-report mode the lists are fetched from the service with the stored user token;
        // any other mode rebuilds them from the model the activity already holds.
        if (getSetupView().equalsIgnoreCase(Constants.CONSTANT_NEW_REPORT_FINDING)){
            mFindingPresenter.getDataService(PreferencesManager.getUser(getContext()).getmToken());
        }else{
            onBuildUpdate();
        }
    }

    /**
     * Turns the three UnitModel lists saved in the model into Unit arrays, keeping id, name and
     * order, so that an existing report shows the same options it was saved with; an empty list
     * gives an empty array.
     */
    private void onBuildUpdate() {
        ReportFindingModel reportFinding = ((FindingDetailActivity)CONTEXT).getReportFinding();
        ArrayList<UnitModel> listAccordingType = reportFinding.getListAccordingType();
        Unit[] listAccordingTypeMaster = new Unit[listAccordingType.size()];
        for (int i = 0;i < listAccordingType.size();i++){
            listAccordingTypeMaster[i] = new Unit(listAccordingType.get(i).getId(),listAccordingType.get(i).getName());
        }
        ArrayList<UnitModel> listLevelRisk = reportFinding.getListLevelRisk();
        Unit[] listLevelRiskMaster = new Unit[listLevelRisk.size()];
        for (int i = 0;i < listLevelRisk.size(); i++){
            listLevelRiskMaster[i] = new Unit(listLevelRisk.get(i).getId(),listLevelRisk.get(i).getName());
        }
        ArrayList<UnitModel> listUser = reportFinding.getListUser();
        Unit[] listUserMaster = new Unit[listUser.size()];
        for (int i = 0;i < listUser.size();i++){
            listUserMaster[i] = new Unit(listUser.get(i).getId(),listUser.get(i).getName());
        }
        dataGeneralSuccessFull(listAccordingTypeMaster,listLevelRiskMaster,listUserMaster);

    }

    @Override
    protected boolean hasOptionsMenuEnable() {
        return false;
    }

    @Override
    protected void onRestoreView(Bundle savedInstanceState) {

    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isCheckedBool) {
        changeChecked(isCheckedBool);
    }

    /**
     * Exactly one of the two panels is visible at a time: checked shows the "on" layout and hides
     * the "off" one, unchecked does the reverse.
     */
    private void changeChecked(boolean isCheckedBool){
        if (!isCheckedBool){
            mSwitchOptionOn.setVisibility(View.GONE);
            mSwitchOptionOff.setVisibility(View.VISIBLE);

        }else{
            mSwitchOptionOn.setVisibility(View.VISIBLE);
            mSwitchOptionOff.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.mBtnNextStep)
    public void onClickNextStep(){
        boolean isValidOthers = true;
        if(mSpnAccordingType.getSelectedItem() != null && mSpnAccordingType.getSelectedItem().getId().equalsIgnoreCase(Constants.ID_ITEM_OTHERS)){
            isValidOthers = !mEditOthers.getText().toString().equalsIgnoreCase("");
        }
        if (mSpnAccordingType.getSelectedItem() != null &&  isValidOthers &&
                mSpnLevelRisk.getSelectedItem() != null &&
                !mDate.getText().toString().equalsIgnoreCase("") &&
                !mMeasureCorrect.getText().toString().equalsIgnoreCase("")) {

            ((FindingDetailActivity) CONTEXT).getReportFinding().setAccordingType(mSpnAccordingType.getSelectedItem().getId());
            // The spinner's full entry list is stored back as well as the chosen id, so that
            // onBuildUpdate can later rebuild the same options without another service call.
            Unit[] listAccordingTypeMaster = mSpnAccordingType.getEntries();
            ArrayList<UnitModel> listAccordingType = new ArrayList<>();
            for (int i = 0;i < listAccordingTypeMaster.length;i++){
                UnitModel unitModel = new UnitModel(listAccordingTypeMaster[i].getId(),listAccordingTypeMaster[i].getName());
                listAccordingType.add(unitModel);
            }
            ((FindingDetailActivity) CONTEXT).getReportFinding().setListAccordingType(listAccordingType);
            ((FindingDetailActivity) CONTEXT).getReportFinding().setAccordingDescription(mEditOthers.getText().toString());
            ((FindingDetailActivity) CONTEXT).getReportFinding().setLevelRisk(mSpnLevelRisk.getSelectedItem().getId());
            Unit[] listLevelRiskMaster = mSpnLevelRisk.getEntries();
            ArrayList<UnitModel> listLevelRisk = new ArrayList<>();
            for (int i = 0;i < listLevelRiskMaster.length;i++){
                UnitModel unitModel = new UnitModel(listLevelRiskMaster[i].getId(),listLevelRiskMaster[i].getName());
                listLevelRisk.add(unitModel);
            }
            ((FindingDetailActivity) CONTEXT).getReportFinding().setListLevelRisk(listLevelRisk);
            ((FindingDetailActivity) CONTEXT).getReportFinding().setSwitchMeasure("1");
            // Copies the user list kept from the last data load into the model.
            Unit[] listUserMaster = mListUSers;
            ArrayList<UnitModel> listUser = new ArrayList<>();
            for (int i = 0;i < listUserMaster.length;i++){
                UnitModel unitModel = new UnitModel(listUserMaster[i].getId(),listUserMaster[i].getName());
                listUser.add(unitModel);
            }
            ((FindingDetailActivity) CONTEXT).getReportFinding().setListUser(listUser);
            ((FindingDetailActivity) CONTEXT).getReportFinding().setDateFinding(mDate.getText().toString());
            ((FindingDetailActivity) CONTEXT).getReportFinding().setMeasureCorrect(mMeasureCorrect.getText().toString());
            ((FindingDetailActivity) CONTEXT).redirectFindingDetailStepFive();
        } else {
            DialogUtil.showDialogMessage(getContext(), getString(R.string.dialog_error_message_incomplete));
        }

    }

    @OnClick(R.id.mBtnRegisterSave)
    public void onClickSave(){
        boolean isValidOthers = true;
        if(mSpnAccordingType.getSelectedItem() != null && mSpnAccordingType.getSelectedItem().getId().equalsIgnoreCase(Constants.ID_ITEM_OTHERS)){
            isValidOthers = !mEditOthers.getText().toString().equalsIgnoreCase("");
        }
        if (mSpnAccordingType.getSelectedItem() != null &&  isValidOthers &&
                mSpnLevelRisk.getSelectedItem() != null &&
                mUserOne != null) {

            ((FindingDetailActivity) CONTEXT).getReportFinding().setAccordingType(mSpnAccordingType.getSelectedItem().getId());
            Unit[] listAccordingTypeMaster = mSpnAccordingType.getEntries();
            ArrayList<UnitModel> listAccordingType = new ArrayList<>();
            for (int i = 0;i < listAccordingTypeMaster.length;i++){
                UnitModel unitModel = new UnitModel(listAccordingTypeMaster[i].getId(),listAccordingTypeMaster[i].getName());
                listAccordingType.add(unitModel);
            }
            ((FindingDetailActivity) CONTEXT).getReportFinding().setListAccordingType(listAccordingType);
            ((FindingDetailActivity) CONTEXT).getReportFinding().setAccordingDescription(mEditOthers.getText().toString());
            ((FindingDetailActivity) CONTEXT).getReportFinding().setLevelRisk(mSpnLevelRisk.getSelectedItem().getId());
            Unit[] listLevelRiskMaster = mSpnLevelRisk.getEntries();
            ArrayList<UnitModel> listLevelRisk = new ArrayList<>();
            for (int i = 0;i < listLevelRiskMaster.length;i++){
                UnitModel unitModel = new UnitModel(listLevelRiskMaster[i].getId(),listLevelRiskMaster[i].getName());
                listLevelRisk.add(unitModel);
            }
            ((FindingDetailActivity) CONTEXT).getReportFinding().setListLevelRisk(listLevelRisk);
            ((FindingDetailActivity) CONTEXT).getReportFinding().setSwitchMeasure("0");
            Unit[] listUserMaster = mListUSers;
            ArrayList<UnitModel> listUser = new ArrayList<>();
            for (int i = 0;i < listUserMaster.length;i++){
                UnitModel unitModel = new UnitModel(listUserMaster[i].getId(),listUserMaster[i].getName());
                listUser.add(unitModel);
            }
            ((FindingDetailActivity) CONTEXT).getReportFinding().setListUser(listUser);
            ((FindingDetailActivity) CONTEXT).getReportFinding().setUserAssignedUserOne(mUserOne.getId());
            // With no second user chosen, the model keeps whatever second-user id it already had.
            if(mUserTwo != null)
                ((FindingDetailActivity) CONTEXT).getReportFinding().setUserAssignedUserTwo(mUserTwo.getId());
            ((FindingDetailActivity) CONTEXT).getReportFinding().setState(Constants.REPORT_STATE_SAVE);
            ((FindingDetailActivity) getActivity()).getPresenter().saveFindingReportToLocal(((FindingDetailActivity) CONTEXT).getReportFinding(),getSetupView().equalsIgnoreCase(Constants.CONSTANT_NEW_REPORT_FINDING), new SaveFindingReportCallback() {
                @Override
                public void onSaveSuccess() {
                    // Success and error both stop loading and close the activity through
                    // successReportFinding, with different message resources.
                    stopLoading();
                    successReportFinding(R.string.dialog_message_report_store_finding_complete,"");
                }

                @Override
                public void onSaveError(String error) {
                    stopLoading();
                    successReportFinding(R.string.dialog_message_report_finding_save_error,"");
                }
            });

        } else {
            DialogUtil.showDialogMessage(getContext(), getString(R.string.dialog_error_message_incomplete));
        }
    }

    /**
     * Returns the mode string from newInstance, or null when the fragment has no arguments.
     */
    private String getSetupView(){
        Bundle args = getArguments();
        if (args != null)
            return args.getString(Constants.BUNDLE_ARG_SETUP_VIEW);
        return null;
    }

    @OnClick(R.id.mBtnRegisterSend)
    public void onClickFinally(){
        boolean isValidOthers = true;
        if(mSpnAccordingType.getSelectedItem() != null && mSpnAccordingType.getSelectedItem().getId().equalsIgnoreCase(Constants.ID_ITEM_OTHERS)){
            isValidOthers = !mEditOthers.getText().toString().equalsIgnoreCase("");
        }
        if (mSpnAccordingType.getSelectedItem() != null &&  isValidOthers &&
                mSpnLevelRisk.getSelectedItem() != null &&
        mUserOne != null){
            ((FindingDetailActivity) CONTEXT).getReportFinding().setAccordingType(mSpnAccordingType.getSelectedItem().getId());
            Unit[] listAccordingTypeMaster = mSpnAccordingType.getEntries();
            ArrayList<UnitModel> listAccordingType = new ArrayList<>();
            for (int i = 0;i < listAccordingTypeMaster.length;i++){
                UnitModel unitModel = new UnitModel(listAccordingTypeMaster[i].getId(),listAccordingTypeMaster[i].getName());
                listAccordingType.add(unitModel);
            }
            ((FindingDetailActivity) CONTEXT).getReportFinding().setListAccordingType(listAccordingType);
            ((FindingDetailActivity) CONTEXT).getReportFinding().setAccordingDescription(mEditOthers.getText().toString());
            ((FindingDetailActivity) CONTEXT).getReportFinding().setLevelRisk(mSpnLevelRisk.getSelectedItem().getId());
            Unit[] listLevelRiskMaster = mSpnLevelRisk.getEntries();
            ArrayList<UnitModel> listLevelRisk = new ArrayList<>();
            for (int i = 0;i < listLevelRiskMaster.length;i++){
                UnitModel unitModel = new UnitModel(listLevelRiskMaster[i].getId(),listLevelRiskMaster[i].getName());
                listLevelRisk.add(unitModel);
            }
            ((FindingDetailActivity) CONTEXT).getReportFinding().setListLevelRisk(listLevelRisk);
            ((FindingDetailActivity) CONTEXT).getReportFinding().setSwitchMeasure("0");
            Unit[] listUserMaster = mListUSers;
            ArrayList<UnitModel> listUser = new ArrayList<>();
            for (int i = 0;i < listUserMaster.length;i++){
                UnitModel unitModel = new UnitModel(listUserMaster[i].getId(),listUserMaster[i].getName());
                listUser.add(unitModel);
            }
            ((FindingDetailActivity) CONTEXT).getReportFinding().setListUser(listUser);
            ((FindingDetailActivity) CONTEXT).getReportFinding().setUserAssignedUserOne(mUserOne.getId());
            if(mUserTwo != null)
                ((FindingDetailActivity) CONTEXT).getReportFinding().setUserAssignedUserTwo(mUserTwo.getId());
            ((FindingDetailActivity) CONTEXT).getReportFinding().setState(Constants.REPORT_STATE_FINALLY);
            ((FindingDetailActivity) getActivity()).getPresenter().sendFindingReport(((FindingDetailActivity) CONTEXT).getReportFinding(),getSetupView().equalsIgnoreCase(Constants.CONSTANT_NEW_REPORT_FINDING),PreferencesManager.getUser(getContext()).getmToken(), new SendFindingReportCallback() {
                @Override
                public void SendFindingReportSuccess() {
                    // Both outcomes end the activity; only the message passed back to the caller
                    // differs.
                    stopLoading();
                    successReportFinding(R.string.dialog_message_report_finding_complete,"");
                }

                @Override
                public void SendFindingReportError(String errorMessage) {
                    stopLoading();
                    successReportFinding(R.string.dialog_message_report_finding_error,"");
                }
            });
        }else{
            DialogUtil.showDialogMessage(getContext(), getString(R.string.dialog_error_message_incomplete));
        }
    }

    @Override
    public void dataGeneralSuccessFull(Unit[] listTypes, Unit[] listLevels, Unit[] listUsers) {
        mListUSers = listUsers;
        mSpnAccordingType.setEntries(listTypes);
        // Choosing any item other than others clears and hides the description, so a stale text is
        // not saved with a different type.
        mSpnAccordingType.setOnItemSpinnerClick(position -> {
            if (mSpnAccordingType.getSelectedItem().getId().equalsIgnoreCase(Constants.ID_ITEM_OTHERS)){
                mEditOthers.setVisibility(View.VISIBLE);
            } else {
                mEditOthers.setText("");
                mEditOthers.setVisibility(View.GONE);
            }

        });
        mSpnLevelRisk.setEntries(listLevels);
        setupFilterUser(mAuListUsersOne,true, listUsers);
        setupFilterUser(mAuListUsersTwo,false, listUsers);
        onBuildView();
    }

    /**
     * Builds the dropdown from user names in list order and, on a pick, finds the Unit whose name
     * exactly equals the field text; the first match wins, so with duplicate names the earlier
     * user is chosen. For example, with names A and B, picking B in the second field sets mUserTwo
     * to the second Unit.
     */
    private void setupFilterUser(AutoCompleteTextView autoComplete, boolean isUserOne,Unit[] listUsers){
        // With a null list no adapter is set, but the click listener and the restore loop below
        // still read listUsers.
        if(listUsers != null) {
            String[] usersEntry = new String[listUsers.length];
            for (int i = 0; i < listUsers.length; i++) {
                usersEntry[i] = listUsers[i].getName();
            }
            ArrayAdapter<String> adapter = new ArrayAdapter<>
                    (getContext(), android.R.layout.simple_dropdown_item_1line, usersEntry);
            autoComplete.setAdapter(adapter);
        }
        autoComplete.setOnItemClickListener((parent, view, position, id) -> {
            for (int i = 0;i < listUsers.length;i++) {
                if (listUsers[i].getName().equals(autoComplete.getText().toString())) {
                    if (isUserOne)
                        mUserOne = listUsers[i];
                    else
                        mUserTwo = listUsers[i];
                    break;
                }
            }
        });

        // When the model's measure switch is "0", both assigned users are restored by
        // case-insensitive id match, setting both fields and both autocomplete texts whichever
        // autocomplete this call is for; the block therefore runs once for each of the two calls.
        if(((FindingDetailActivity) CONTEXT).getReportFinding().getSwitchMeasure().equalsIgnoreCase("0")){
            for (Unit user : listUsers) {
                if(user.getId().equalsIgnoreCase(((FindingDetailActivity) CONTEXT).getReportFinding().getUserAssignedUserOne())) {
                    mUserOne = user;
                    mAuListUsersOne.setText(user.getName());
                }
                // The second user is restored only when the model holds a non-empty second id.
                if(!((FindingDetailActivity) CONTEXT).getReportFinding().getUserAssignedUserTwo().equalsIgnoreCase("") && user.getId().equalsIgnoreCase(((FindingDetailActivity) CONTEXT).getReportFinding().getUserAssignedUserTwo())) {
                    mUserTwo = user;
                    mAuListUsersTwo.setText(user.getName());
                }
            }
        }
    }

    /**
     * Restores the model into the widgets: spinner selections by case-insensitive id, with no
     * break, so the last matching entry wins; the others text; the toggle with its panels; and,
     * when the switch is not "0", the date and measure text.
     */
    private void onBuildView() {
        if (mSpnAccordingType.getEntries() != null) {
            for (int i = 0; i < mSpnAccordingType.getEntries().length; i++) {
                if (mSpnAccordingType.getEntries()[i].getId().equalsIgnoreCase(((FindingDetailActivity) CONTEXT).getReportFinding().getAccordingType()))
                    mSpnAccordingType.setSelection(i);
            }
        }
        if (((FindingDetailActivity) CONTEXT).getReportFinding().getAccordingType().equalsIgnoreCase(Constants.ID_ITEM_OTHERS)) {
            mEditOthers.setVisibility(View.VISIBLE);
            mEditOthers.setText(((FindingDetailActivity) CONTEXT).getReportFinding().getAccordingDescription());
        }
        if (mSpnLevelRisk.getEntries() != null) {
            for (int i = 0; i < mSpnLevelRisk.getEntries().length; i++) {
                if (mSpnLevelRisk.getEntries()[i].getId().equalsIgnoreCase(((FindingDetailActivity) CONTEXT).getReportFinding().getLevelRisk()))
                    mSpnLevelRisk.setSelection(i);
            }
        }
        if(((FindingDetailActivity) CONTEXT).getReportFinding().getSwitchMeasure().equalsIgnoreCase("0")){
            mSwitchTransmitter.setChecked(false);
            changeChecked(false);
        }else{
            mSwitchTransmitter.setChecked(true);
            changeChecked(true);
            mDate.setText(((FindingDetailActivity) CONTEXT).getReportFinding().getDateFinding());
            mMeasureCorrect.setText(((FindingDetailActivity) CONTEXT).getReportFinding().getMeasureCorrect());
        }
        // A report in the finally state becomes read-only: every input is disabled, and of the
        // buttons only save is disabled here, dimmed to half opacity.
        if(((FindingDetailActivity) CONTEXT).getReportFinding().getState().equalsIgnoreCase(Constants.REPORT_STATE_FINALLY)){
            mSpnAccordingType.setEnabled(false);
            mEditOthers.setEnabled(false);
            mSpnLevelRisk.setEnabled(false);
            mSwitchTransmitter.setEnabled(false);
            mDate.setEnabled(false);
            mMeasureCorrect.setEnabled(false);
            mAuListUsersOne.setEnabled(false);
            mAuListUsersTwo.setEnabled(false);
            mBtnRegisterSave.setEnabled(false);
            mBtnRegisterSave.setAlpha(0.5f);
        }
    }

    @OnClick(R.id.spn_finding_finding_date)
    public void selectDate(){
        DialogUtil.showDialogDate(CONTEXT, mDate,null,this);
    }

    @Override
    public boolean ValidationDate() {
        try{
            SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
            Date date = new Date();
            Date DateEvent = sdf.parse(mDate.getText().toString());
            String nDate = sdf.format(date);
            sdf.parse(nDate);

            if(!DateUtil.CheckDate(DateEvent)){
                mDate.setText("");
                DialogUtil.showDialogMessage(getActivity(),"La fecha no se encuentra entre los rangos");
            }
        }
        catch (Exception ex){
            ex.printStackTrace();
        }
        return true;
    }

    @Override
    public boolean ValidationHour(int hour, int minute) {
        return false;
    }

    @Override
    public void ValidationNowTime(Context context, EditText mTime, int id, String date, Integer hour, Integer minute) {
        ValidationDate();
    }

    @Override
    public void successReportFinding(int message,String messageErrror) {
        if (!isAdded()) return;
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putString("message",getString(message));
        bundle.putString("messageError",messageErrror);
        intent.putExtras(bundle);
        getActivity().setResult(Activity.RESULT_OK, intent);
        getActivity().finish();
    }
}
