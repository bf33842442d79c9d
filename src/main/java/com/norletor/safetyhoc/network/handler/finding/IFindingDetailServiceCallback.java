/*
 * Callback contracts that FindingHandler reports to: one for the general-data request, receiving
 * the according-type and risk-level unit lists or an error message, and one for the report upload,
 * succeeding or returning the report.
 */
package com.norletor.safetyhoc.network.handler.finding;

import com.norletor.safetyhoc.domain.ReportFinding;
import com.norletor.safetyhoc.domain.Unit;

public interface IFindingDetailServiceCallback {
    interface IFindingGeneralDataServiceCallback{
        void SuccessGeneralData(Unit[] listToAccordingType, Unit[] listLevelRisk);
        void getResourceGeneralData(String msg, boolean cache);
    }

    interface ISendReportFindingServiceCallback{
        void SuccessSendReportFinding();
        void sendReportFindingToPending(ReportFinding reportFinding, boolean isNewReportFinding, String message);
    }


}
