/*
 * First step of the finding flow: choose the unit, the area where the finding happened, the area
 * for the solution, and the classification. setupView builds a FindingDetailPresenter and asks it
 * for catalog data for the stored user; dataGeneralSuccessFull then fills the spinners and
 * preselects values already in the shared report. Changing the unit refilters the area spinner,
 * and continuing copies the choices into the report before moving to step two.
 */
package com.norletor.safetyhoc.core.detail.report.finding;

import android.os.Bundle;
import android.support.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.norletor.safetyhoc.Constants;
import com.norletor.safetyhoc.R;
import com.norletor.safetyhoc.base.BaseFragment;
import com.norletor.safetyhoc.domain.Area;
import com.norletor.safetyhoc.domain.Unit;
import com.norletor.safetyhoc.domain.User;
import com.norletor.safetyhoc.network.handler.finding.FindingHandler;
import com.norletor.safetyhoc.store.preferences.PreferencesManager;
import com.norletor.safetyhoc.util.DialogUtil;
import com.norletor.safetyhoc.view.custom.SpinnerItemView;

import cylator.cp.pe.com.domain.model.ReportFindingModel;

/**
 * Paso 1 del Flujo de Hallazgo: unidad, área, área de solución y clasificación
 */
public class FindingDetailOneFragment extends BaseFragment<FindingDetailContract.Presenter>
        implements FindingDetailContract.OneTypeView, SpinnerItemView.OnSpinnerClick {

    @BindView(R.id.step_one_finding_unit)
    SpinnerItemView<Unit> mSpnUnit;

    @BindView(R.id.step_one_finding_area)
    SpinnerItemView<Area> mSpnArea;

    @BindView(R.id.step_one_finding_area_solution)
    SpinnerItemView<Area> mSpnAreaSolution;

    @BindView(R.id.step_one_finding_classification)
    SpinnerItemView<Unit> mSpnClassification;

    private FindingDetailContract.Presenter mFindingPresenter;
    /**
     * The full area catalog is kept so the area spinner can be refiltered whenever the unit
     * changes.
     */
    private Area[] mListAreaTotal;

    public static FindingDetailOneFragment newInstance(User user, String setupView) {
        Bundle arg = new Bundle();
        arg.putParcelable(Constants.BUNDLE_ARG_USER, user);
        arg.putString(Constants.BUNDLE_ARG_SETUP_VIEW, setupView);
        FindingDetailOneFragment fragment = new FindingDetailOneFragment();
        fragment.setArguments(arg);
        return fragment;
    }

    @Override
    public void setPresenter(@NonNull FindingDetailContract.Presenter presenter) {
        mFindingPresenter = presenter;
    }

    @Override
    protected int getLayout() {
        return R.layout.report_finding_step_one_fragment;
    }

    @Override
    protected void setupView(Bundle arguments) {
        // The new presenter is not stored here. mFindingPresenter is assigned only in
        // setPresenter, so the next call relies on the presenter's constructor passing itself back
        // through it.
        new FindingDetailPresenter(new FindingHandler(), this);
        mFindingPresenter.getDataSource(PreferencesManager.getUser(getContext()).getmId());
    }

    @Override
    protected boolean hasOptionsMenuEnable() {
        return false;
    }

    @Override
    protected void onRestoreView(Bundle savedInstanceState) {
        // Restoring simply reruns setup, which reloads the catalogs instead of keeping spinner
        // state.
        setupView(getArguments());
    }

    @Override
    public void dataGeneralSuccessFull(Unit[] listUnit, Area[] listArea, Unit[] listClassification) {
        ReportFindingModel report = ((FindingDetailActivity) CONTEXT).getReportFinding();
        mListAreaTotal = listArea;
        mSpnUnit.setEntries(listUnit);
        selectUnit(mSpnUnit, report.getUnitId());
        mSpnUnit.setOnItemSpinnerClick(this);
        // The area list is filtered by the report's unit, while the solution spinner gets every
        // area.
        mSpnArea.setEntries(mFindingPresenter.getFilterArea(listArea, report.getUnitId()));
        selectArea(mSpnArea, report.getAreaIdI());
        mSpnAreaSolution.setEntries(listArea);
        selectArea(mSpnAreaSolution, report.getAreaIdC());
        mSpnClassification.setEntries(listClassification);
        selectUnit(mSpnClassification, report.getClassificationId());

        // Finished reports are shown read-only.
        if (report.getState().equalsIgnoreCase(Constants.REPORT_STATE_FINALLY)) {
            mSpnUnit.setEnabled(false);
            mSpnArea.setEnabled(false);
            mSpnAreaSolution.setEnabled(false);
            mSpnClassification.setEnabled(false);
        }
    }

    private void selectUnit(SpinnerItemView<Unit> spinner, String id) {
        // Compares every entry's id case-insensitively, and the last match wins. No match leaves
        // the selection as it was; this includes a null id, for which equalsIgnoreCase returns
        // false. A null entry array skips the loop. For example, ids "u1" and "U2" searched with
        // "u2" select index 1.
        for (int i = 0; spinner.getEntries() != null && i < spinner.getEntries().length; i++) {
            if (spinner.getEntries()[i].getId().equalsIgnoreCase(id)) spinner.setSelection(i);
        }
    }

    private void selectArea(SpinnerItemView<Area> spinner, String id) {
        for (int i = 0; spinner.getEntries() != null && i < spinner.getEntries().length; i++) {
            if (spinner.getEntries()[i].getId().equalsIgnoreCase(id)) spinner.setSelection(i);
        }
    }

    @Override
    public void onItemClick(int position) {
        // Changing the unit reloads the areas for that unit and clears the selection and text, so
        // an area from the previous unit cannot be kept.
        mSpnArea.setEntries(mFindingPresenter.getFilterArea(mListAreaTotal, mSpnUnit.getSelectedItem().getId()));
        mSpnArea.setSelection(-1);
        mSpnArea.setText("");
    }

    @OnClick(R.id.next_step_one_finding)
    public void onClickContinue() {
        Unit unit = mSpnUnit.getSelectedItem();
        Area area = mSpnArea.getSelectedItem();
        Area areaSolution = mSpnAreaSolution.getSelectedItem();
        Unit classification = mSpnClassification.getSelectedItem();

        // All four spinners need a choice; otherwise an incomplete-data message is shown and the
        // report is left untouched.
        if (unit == null || area == null || areaSolution == null || classification == null) {
            DialogUtil.showDialogMessage(getContext(), getString(R.string.dialog_error_message_incomplete));
        } else {
            // The id and name are copied for each choice, plus the center id for both areas.
            ReportFindingModel report = ((FindingDetailActivity) CONTEXT).getReportFinding();
            report.setUnitId(unit.getId());
            report.setUnitName(unit.getName());
            report.setAreaIdI(area.getId());
            report.setAreaNameI(area.getName());
            report.setAreaIdCenterI(area.getmIdCenter());
            report.setAreaIdC(areaSolution.getId());
            report.setAreaNameC(areaSolution.getName());
            report.setAreaIdCenterC(areaSolution.getmIdCenter());
            report.setClassificationId(classification.getId());
            report.setClassificationName(classification.getName());
            ((FindingDetailActivity) CONTEXT).redirectFindingDetailStepTwo();
        }
    }
}
