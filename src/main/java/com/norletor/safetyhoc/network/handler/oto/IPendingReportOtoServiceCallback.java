/*
 * Callback contract for the result of sending a pending report, success or failure.
 */
package com.norletor.safetyhoc.network.handler.oto;

public interface IPendingReportOtoServiceCallback {
    void successfullSend(boolean isNewReportOto, boolean isSaved);
    void failedSend(String message);
}
