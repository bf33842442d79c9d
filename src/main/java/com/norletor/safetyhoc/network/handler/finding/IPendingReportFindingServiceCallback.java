/*
 * Results of uploading pending findings; PendingReportReceiver implements it to delete sent rows
 * and reopen its send flags.
 */
package com.norletor.safetyhoc.network.handler.finding;

public interface IPendingReportFindingServiceCallback {
    void successfullSendFinding(String idReportFinding, boolean isLastReportFinding, boolean isClickGeneral);

    void failedSendFinding(String msg, boolean isLastReportFinding, boolean isClickGeneral);
}
