/*
 * Callback contracts that OtoHandler's detail requests report to: general lookup lists,
 * questionnaire sections, and the outcome of sending a report, each pairing a success method with
 * a method that takes a message.
 */
package com.norletor.safetyhoc.network.handler.oto;

import com.norletor.safetyhoc.domain.Area;
import com.norletor.safetyhoc.domain.ReportOto;
import com.norletor.safetyhoc.domain.Unit;

import java.util.ArrayList;

import cylator.cp.pe.com.domain.model.ReportQuestionModel;

public interface IOtoDetailServiceCallback {
    interface IOtoGeneralServiceDataCallback{
        void SuccessGeneralData(Unit[] dependencies, Area[] areas, Unit[] guards, Unit[] turns);
        void getResourceGeneralData(String mensaje);
    }

    interface IOtoQuestionaryDataCallback{
        void SuccessDataQuestionary(ArrayList<ReportQuestionModel> data);
        void getQuestionaryData(String mensaje);
    }

    interface IOtoSendReportOtoCallback {
        void SuccessReportOto();

        /**
         * OtoHandler calls this both when the server rejects the report and on any request error,
         * handing back the same flag and report it was given.
         */
        void sendReportOtoToPending(boolean isNewReportOto, ReportOto reportOto, String mensaje);
    }
}
