/*
 * Runs the first step of the report: pick a unit and an area, fill in sub-process, observed work
 * and sector/zone, then write them to the activity's shared report and move on to step two. A new
 * report asks the presenter for general data using the stored user's token. When
 * dataGeneralSuccessFull fills the spinners, onBuildView preselects the values already on the
 * report. An existing report shows its unit and area as one-entry, disabled spinners with disabled
 * text fields. Choosing a different unit filters the areas again from the full list kept in
 * mListAreaTotal, and state saving carries that list plus the spinner entries and positions across
 * recreation.
 */
package com.norletor.safetyhoc.core.detail.report.oto;

import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norletor.safetyhoc.Constants;
import com.norletor.safetyhoc.NorletorApp;
import com.norletor.safetyhoc.R;
import com.norletor.safetyhoc.base.BaseFragment;
import com.norletor.safetyhoc.domain.Area;
import com.norletor.safetyhoc.domain.Unit;
import com.norletor.safetyhoc.domain.User;
import com.norletor.safetyhoc.network.handler.oto.OtoHandler;
import com.norletor.safetyhoc.store.preferences.PreferencesManager;
import com.norletor.safetyhoc.util.DialogUtil;
import com.norletor.safetyhoc.view.custom.SpinnerItemView;

import java.util.Arrays;

import cylator.cp.pe.com.domain.model.ReportOtoModel;
import cylator.cp.pe.com.domain.model.ReportQuestionModel;

public class OtoDetailStepOneFragment extends BaseFragment<OtoDetailContract.Presenter>
        implements OtoDetailContract.OneTypeView, SpinnerItemView.OnSpinnerClick {

    /**
     * Replaced by a new OtoDetailPresenter in both setupView and onRestoreView, so the value from
     * setPresenter does not survive either.
     */
    private OtoDetailContract.Presenter mOtoPresenter;

    @BindView(R.id.mainView)
    ScrollView mainView;

    @BindView(R.id.step_one_list_units)
    SpinnerItemView<Unit> mSpnListUnit;

    @BindView(R.id.step_one_list_areas_events)
    SpinnerItemView<Area> mSpnAreasEvents;

    @BindView(R.id.step_one_sub_process)
    EditText mSubProcess;

    @BindView(R.id.step_one_work_observer)
    EditText mWorkObserver;

    @BindView(R.id.step_one_sector_zone)
    EditText mSectorZone;

    @BindView(R.id.one_next_step_oto)
    Button bContinue;

    /**
     * The unfiltered area list from the last data load. Unit changes filter it again, and it is
     * saved for restore.
     */
    private Area[] mListAreaTotal;

    private static final String BUNDLE_ARG_USER = "bundle_arg_user";
    private static final String BUNDLE_ARG_SETUP_VIEW = "bundle_arg_setup_view";


    public static OtoDetailStepOneFragment newInstance(User user, String SetupView) {
        Bundle arg = new Bundle();
        arg.putParcelable(BUNDLE_ARG_USER, user);
        arg.putString(BUNDLE_ARG_SETUP_VIEW, SetupView);
        OtoDetailStepOneFragment fragment = new OtoDetailStepOneFragment();
        fragment.setArguments(arg);
        return fragment;
    }

    @Override
    public void setPresenter(@NonNull OtoDetailContract.Presenter presenter) {
        mOtoPresenter = presenter;
    }

    @Override
    protected int getLayout() {
        return R.layout.report_oto_step_one_fragment;
    }

    @Override
    protected boolean hasOptionsMenuEnable() {
        return false;
    }

    @Override
    protected void setupView(Bundle arguments) {
        mOtoPresenter = new OtoDetailPresenter(new OtoHandler(), this);


        // The report's OTO type picks the toolbar, button and status-bar colouring. The status bar
        // is coloured only on Lollipop and above, where setStatusBarColor exists and the
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS flag lets it take effect.
        if(((OtoDetailActivity) CONTEXT).getReportOto().getmTypeOto()==ReportQuestionModel.TYPE_OTO_SURFACE){
            ((OtoDetailActivity) getActivity()).getToolbar().setBackgroundResource(R.drawable.back_toolbar_oto_surface);
            bContinue.setBackgroundResource(R.drawable.back_toolbar_oto_surface);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window window = getActivity().getWindow();
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(ContextCompat.getColor(getActivity(),R.color.back_toolbar_oto_surface));
            }
        }else{
            ((OtoDetailActivity) getActivity()).getToolbar().setBackgroundResource(R.drawable.back_toolbar_oto);
            bContinue.setBackgroundResource(R.drawable.back_toolbar_oto);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window window = getActivity().getWindow();
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(ContextCompat.getColor(getActivity(),R.color.back_toolbar_oto));
            }
        }


        if (getSetupView().equalsIgnoreCase(Constants.CONSTANT_NEW_REPORT_OTO)) {
            // A new report gets its units and areas from the presenter, authorised with the stored
            // user's token.
            mOtoPresenter.getListGeneralData(PreferencesManager.getUser(getContext()).getmToken());
        } else {
            onBuildUpdate();
        }
    }

    @Override
    protected void onRestoreView(Bundle savedInstanceState) {
        // On recreation a new report is rebuilt from the saved bundle instead of being loaded
        // again. If onSaveInstanceState skipped saving, the arrays come back null and getInt falls
        // back to position 0.
        mOtoPresenter = new OtoDetailPresenter(new OtoHandler(), this);


        if (getSetupView().equalsIgnoreCase(Constants.CONSTANT_NEW_REPORT_OTO)) {
            mListAreaTotal = restoreArray(savedInstanceState, Constants.BUNDLE_ARG_REPORT_OTO_AREA_TOTAL, Area[].class);

            mSpnListUnit.setEntries(restoreArray(savedInstanceState, Constants.BUNDLE_ARG_REPORT_OTO_LIST_UNIT, Unit[].class));
            mSpnListUnit.setSelection(savedInstanceState.getInt(Constants.BUNDLE_ARG_REPORT_OTO_LIST_UNIT_POSITION));

            mSpnAreasEvents.setEntries(restoreArray(savedInstanceState, Constants.BUNDLE_ARG_REPORT_OTO_AREA, Area[].class));
            mSpnAreasEvents.setSelection(savedInstanceState.getInt(Constants.BUNDLE_ARG_REPORT_OTO_AREA_POSITION));
        } else {
            onBuildUpdate();
        }
    }

    /** A parcelled array comes back as Parcelable[]: copy it into its own type. */
    static <T> T[] restoreArray(Bundle savedInstanceState, String key, Class<T[]> type) {
        Parcelable[] saved = savedInstanceState.getParcelableArray(key);
        // Arrays.copyOf with an array class builds an array of that element type. Each saved
        // element must be an instance of it, or an ArrayStoreException is thrown.
        return saved == null ? null : Arrays.copyOf(saved, saved.length, type);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // State is written only when the area list and both spinners exist; otherwise the bundle
        // lacks these keys.
        if (mListAreaTotal != null && mSpnAreasEvents != null && mSpnListUnit != null) {
            outState.putParcelableArray(Constants.BUNDLE_ARG_REPORT_OTO_AREA_TOTAL, mListAreaTotal);
            outState.putParcelableArray(Constants.BUNDLE_ARG_REPORT_OTO_AREA, mSpnAreasEvents.getEntries());
            outState.putInt(Constants.BUNDLE_ARG_REPORT_OTO_AREA_POSITION, mSpnAreasEvents.getSelectedItemPosition());
            outState.putParcelableArray(Constants.BUNDLE_ARG_REPORT_OTO_LIST_UNIT, mSpnListUnit.getEntries());
            outState.putInt(Constants.BUNDLE_ARG_REPORT_OTO_LIST_UNIT_POSITION, mSpnListUnit.getSelectedItemPosition());
        }
        super.onSaveInstanceState(outState);
    }

    private void onBuildUpdate() {
        ReportOtoModel reportOto = ((OtoDetailActivity) CONTEXT).getReportOto();

        // The spinners get one-entry arrays built from the stored ids and names, select index 0,
        // and are disabled, so the saved choice shows but cannot change.
        Unit[] unitsView = new Unit[1];
        Unit unitSelected = new Unit(reportOto.getUnitId(), reportOto.getUnitName());
        unitsView[0] = unitSelected;
        mSpnListUnit.setEntries(unitsView, 0);
        mSpnListUnit.setEnabled(false);

        Area[] areasView = new Area[1];
        Area areaSelected = new Area(reportOto.getAreaId(), reportOto.getAreaName(), reportOto.getAreaCenterId());
        areasView[0] = areaSelected;
        mSpnAreasEvents.setEntries(areasView, 0);
        mSpnAreasEvents.setEnabled(false);



        mSubProcess.setText(((OtoDetailActivity) CONTEXT).getReportOto().getmSubProcess());
        mSubProcess.setEnabled(false);

        mWorkObserver.setText(((OtoDetailActivity) CONTEXT).getReportOto().getmWorkObserver());
        mWorkObserver.setEnabled(false);

        mSectorZone.setText(((OtoDetailActivity) CONTEXT).getReportOto().getmSectorZone());
        mSectorZone.setEnabled(false);
    }

    @OnClick(R.id.one_next_step_oto)
    public void onClickContinue() {
        // Unit, area, observed work and sector/zone are required; sub-process may stay empty.
        Area area = mSpnAreasEvents.getSelectedItem();
        Unit unit = mSpnListUnit.getSelectedItem();

        String workObserver = mWorkObserver.getText().toString();
        String sectorZone = mSectorZone.getText().toString();

        boolean cancel = false;

        if (unit == null) cancel = true;
        if (area == null) cancel = true;
        if (workObserver.isEmpty()) cancel=true;
        if (sectorZone.isEmpty()) cancel=true;

        if(cancel){
            DialogUtil.showDialogMessage(getContext(),getString(R.string.dialog_error_message_incomplete));
        }else{
            // The values go into the activity's shared report before the redirect, so the next
            // step reads them from that report.
            ReportOtoModel report = ((OtoDetailActivity) CONTEXT).getReportOto();

            report.setUnitId(unit.getId());
            report.setUnitName(unit.getName());
            report.setAreaId(area.getId());
            report.setAreaName(area.getName());
            report.setAreaCenterId(area.getmIdCenter());
            report.setmSubProcess(mSubProcess.getText().toString());
            report.setmWorkObserver(mWorkObserver.getText().toString());
            report.setmSectorZone(mSectorZone.getText().toString());

            ((OtoDetailActivity) CONTEXT).redirectOtoDetailStepTwo();

        }


    }

    private String getSetupView() {
        Bundle args = getArguments();
        if (args != null) {
            return args.getString(BUNDLE_ARG_SETUP_VIEW);
        }
        return null;
    }

    @Override
    public void dataGeneralSuccessFull(Unit[] listUnit, Area[] areas) {
        // The full area list is kept first. The spinner first shows only the areas filtered by the
        // user's center code.
        mListAreaTotal = areas;
        mSpnListUnit.setEntries(listUnit);
        mSpnAreasEvents.setEntries(mOtoPresenter.getFilterArea(areas, PreferencesManager.getUser(NorletorApp.CONTEXT).getmCodeCenter()));
        onBuildView();
    }

    private void onBuildView() {

        User user = PreferencesManager.getUser(CONTEXT);
        String unitId = ((OtoDetailActivity) CONTEXT).getReportOto().getUnitId();
        String areaId = ((OtoDetailActivity) CONTEXT).getReportOto().getAreaId();

        // When the report has no unit yet, its unit center id is set from the user's center code.
        if (((OtoDetailActivity) CONTEXT).getReportOto().getUnitId().equalsIgnoreCase("")) {
            ((OtoDetailActivity) CONTEXT).getReportOto().setUnitCenterId(user.getmCodeCenter());
        }
        if (mSpnListUnit.getEntries() != null) {
            // Selects the unit whose id matches the report's. If several match, the last match
            // wins.
            for (int i = 0; i < mSpnListUnit.getEntries().length; i++) {
                if (mSpnListUnit.getEntries()[i].getId().equalsIgnoreCase(unitId)) {
                    mSpnListUnit.setSelection(i);
                }
            }
        }


        // When the report already has an area, the areas are filtered again by the selected unit's
        // id instead of the center code. For example, a report with unit U and area A selects U,
        // filters the list down to U's areas, and then selects A below.
        if (areaId != null && !areaId.isEmpty()) {
            Area[] mListAreaTemp = mOtoPresenter.getFilterArea(mListAreaTotal, mSpnListUnit.getSelectedItem().getId());
            mSpnAreasEvents.setEntries(mListAreaTemp);
        }
        if (mSpnAreasEvents.getEntries() != null) {
            for (int i = 0; i < mSpnAreasEvents.getEntries().length; i++) {
                if (mSpnAreasEvents.getEntries()[i].getId().equalsIgnoreCase(areaId)) {
                    mSpnAreasEvents.setSelection(i);
                }
            }
        }

        // The unit listener is registered only after the preselection above, so the area reset in
        // onItemClick is not wired while preselecting.
        mSpnListUnit.setOnItemSpinnerClick(this);


        // Copies the report's stored text into the three fields.
        mSubProcess.setText(((OtoDetailActivity) CONTEXT).getReportOto().getmSubProcess());
        mWorkObserver.setText(((OtoDetailActivity) CONTEXT).getReportOto().getmWorkObserver());
        mSectorZone.setText(((OtoDetailActivity) CONTEXT).getReportOto().getmSectorZone());

    }

    @Override
    public void onItemClick(int position) {

        // A new unit filters the areas again from the full list, then the area selection is
        // cleared with position -1 and empty text so an area from the old unit cannot stay
        // selected.
        Area[] mListAreaTemp = mOtoPresenter.getFilterArea(mListAreaTotal, mSpnListUnit.getSelectedItem().getId());
        mSpnAreasEvents.setEntries(mListAreaTemp);
        mSpnAreasEvents.setSelection(-1);
        mSpnAreasEvents.setText("");

    }
}
