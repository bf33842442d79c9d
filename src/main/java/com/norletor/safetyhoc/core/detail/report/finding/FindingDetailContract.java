/*
 * Groups the view and presenter interfaces for the multi-step finding report screens. Every view
 * variant extends View. UltimateBaseView adds the result of sending or saving a report, and the
 * One and Four variants each receive their own lookup arrays. A single Presenter interface serves
 * all steps: loading data, sending or saving a finding, and filtering areas by center.
 */
package com.norletor.safetyhoc.core.detail.report.finding;

import com.norletor.safetyhoc.base.BasePresenter;
import com.norletor.safetyhoc.base.BaseView;
import com.norletor.safetyhoc.domain.Area;
import com.norletor.safetyhoc.domain.ReportFinding;
import com.norletor.safetyhoc.domain.Unit;

public class FindingDetailContract {

    interface View extends BaseView<Presenter> {
    }

    interface UltimateBaseView extends View {
        void successReportFinding(int message, String messageError);
    }

    interface OneTypeView extends View {
        void dataGeneralSuccessFull(Unit[] listUnit, Area[] listArea, Unit[] listClassification);
    }

    interface FourTypeView extends UltimateBaseView {
        void dataGeneralSuccessFull(Unit[] listTypes, Unit[] listLevels, Unit[] listUsers);
    }

    interface Presenter extends BasePresenter {
        void getDataSource(String idUser);

        void getDataService(String token);

        void getDataStore(String token);

        void sendReportFinding(String token, ReportFinding reportFinding, boolean isNewReportFinding);

        void saveReportFinding(String idUser, boolean isNewReportFinding, ReportFinding reportFinding);

        Area[] getFilterArea(Area[] mListArea, String mIdCenter);
    }

}
