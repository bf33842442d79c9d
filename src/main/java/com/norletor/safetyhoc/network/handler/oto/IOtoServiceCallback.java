/*
 * Receives the outcome of the report list request; OtoHandler calls the second method on
 * server-side failure and on parse or network errors, always passing the user's token.
 */
package com.norletor.safetyhoc.network.handler.oto;

import com.norletor.safetyhoc.network.ServiceCallback;

import java.util.ArrayList;

import cylator.cp.pe.com.domain.model.ReportOtoModel;

public interface IOtoServiceCallback extends ServiceCallback {

    void SuccessListReports(String token,ArrayList<ReportOtoModel> itemsReport,String mensaje);
    void getPendingListReports(String token,String mensaje);
}
