/*
 * Gathers the view and presenter interfaces for the OTO report steps. All views extend View. The
 * One, Two and Three variants each receive their own lookup data, while Four and Five build on
 * UltimateBaseView, which reports the outcome of sending or saving a report. A single Presenter
 * covers observers, general data, questions, sending and saving reports, and filtering areas by
 * center.
 */
package com.norletor.safetyhoc.core.detail.report.oto;

import com.norletor.safetyhoc.base.BasePresenter;
import com.norletor.safetyhoc.base.BaseView;
import com.norletor.safetyhoc.domain.Area;
import com.norletor.safetyhoc.domain.Observers;
import com.norletor.safetyhoc.domain.ReportOto;
import com.norletor.safetyhoc.domain.Unit;

import java.util.ArrayList;

import cylator.cp.pe.com.domain.model.ReportQuestionModel;

public class OtoDetailContract {

    interface View extends BaseView<Presenter> {
    }

    interface UltimateBaseView extends View {
        void successReportOto(int restMessage, String messageError);
    }

    interface OneTypeView extends View {
        void dataGeneralSuccessFull(Unit[] listUnit, Area[] areas);
    }

    interface TwoTypeView extends View {
        void dataGeneralSuccessFull(Unit[] listGuardObserver, Unit[] listTurnObserver);
    }

    interface ThreeTypeView extends View {
        void listSuccessFull(ArrayList<ReportQuestionModel> listQuestions);
    }

    interface FourTypeView extends UltimateBaseView {
        void listSuccesssFull(ArrayList<Observers> listObservers);
    }

    interface FiveTypeView extends UltimateBaseView {
    }

    interface Presenter extends BasePresenter {
        /**
         * Takes the observers as one String, not as a list.
         */
        void setupAdapter(String listObservers);

        void getListObserver();

        void getListGeneralData(String token);

        void getListQuestions(String token);

        void sendReportOto(String token, ReportOto reportOto, boolean isNewReportOto);

        void saveReportStore(String idUser, ReportOto reportOto, boolean isNewReportOto);

        Area[] getFilterArea(Area[] mListArea, String mIdCenter);
    }

}
