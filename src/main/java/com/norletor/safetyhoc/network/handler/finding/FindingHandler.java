/*
 * Sends two kinds of finding requests through the application-wide Volley queue. One is a POST for
 * general reference data; the other is a multipart upload of a report finding together with its
 * finding and correction photos. Both use a 50-second timeout with no retries and report back only
 * through the supplied callbacks. A "resultado" of "1" counts as success, while any other result,
 * unreadable JSON or network error becomes an error message. A successful upload of a report that
 * is not new deletes its local photo, unit and report rows; a failed upload returns the report
 * through sendReportFindingToPending.
 */
package com.norletor.safetyhoc.network.handler.finding;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NoConnectionError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.norletor.safetyhoc.Constants;
import com.norletor.safetyhoc.NorletorApp;
import com.norletor.safetyhoc.domain.ReportFinding;
import com.norletor.safetyhoc.network.ApiConstants;
import com.norletor.safetyhoc.network.model.FindingResponse;
import com.norletor.safetyhoc.store.database.DatabaseConstants;
import com.norletor.safetyhoc.store.database.DatabaseManager;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class FindingHandler {

    /**
     * Tags passed with each request to the application's request queue.
     */
    public static final String JSON_LIST_GENERAL_DATA = "json_obj_list_general_data_finding";
    public static final String JSON_SEND_REPORT_FINDING = "json_obj_send_report_finding";
    /**
     * Compared case-insensitively with the "resultado" field of the upload response.
     */
    public static final String RESULT_SUCCESSFULL = "1";
    public static final String RESULT = "resultado";
    public static final String MESSAGE = "mensaje";
    /**
     * Generic user-facing text used for unreadable responses and unclassified network errors.
     */
    public static final String ERROR_MESSAGE = "Ha ocurrido un error, intentelo más tarde";
    /**
     * 50000 ms, that is 50 seconds per attempt.
     */
    public static final int MY_SOCKET_TIMEOUT_MS = 50000;

    /**
     * The params map is sent as the request headers; getParams is not overridden, so the POST
     * carries no form fields.
     */
    public void getGeneralData(final HashMap params,
            final IFindingDetailServiceCallback.IFindingGeneralDataServiceCallback resourceCallback) {
        StringRequest getGeneralData = new StringRequest(Request.Method.POST, ApiConstants.URL_GENERAL_DATA_FINDING,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        NorletorApp.log("RESPONSE LIST INCIDENCE ->" + response);
                        try {
                            FindingResponse.GetGeneralDataResponse getGeneralDataReponse
                                    = new FindingResponse.GetGeneralDataResponse(new JSONObject(response));
                            if (getGeneralDataReponse.getResult()) {
                                resourceCallback.SuccessGeneralData(getGeneralDataReponse.getListAccordingType(),
                                        getGeneralDataReponse.getListLevelRisk());
                            } else {
                                // A well-formed response whose result is false passes the server's
                                // own message on, with the cache flag set to true.
                                resourceCallback.getResourceGeneralData(getGeneralDataReponse.getMessage(), true);
                            }
                        } catch (JSONException e) {
                            // A response that is not valid JSON falls back to the generic message
                            // with the cache flag true.
                            resourceCallback.getResourceGeneralData(ERROR_MESSAGE, true);
                        }

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
                // Every Volley error, whatever its type, maps to the same generic message.
                resourceCallback.getResourceGeneralData(ERROR_MESSAGE, true);
            }
        }) {

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                // Returns the caller's map as the complete header set, replacing Volley's
                // defaults.
                return params;
            }
        };

        // With zero retries the backoff multiplier has no effect, so there is a single 50-second
        // attempt.
        getGeneralData.setRetryPolicy(new DefaultRetryPolicy(MY_SOCKET_TIMEOUT_MS,
                0,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        NorletorApp.getInstance().addToRequestQueue(getGeneralData, JSON_LIST_GENERAL_DATA);
    }

    public void sendReportFinding(final boolean isNewReportFinding, final ReportFinding reportFinding,
            final Map<String, String> params, Map<String, String> headers,
            File[] filesFinding, File[] filesCorrections,
            final IFindingDetailServiceCallback.ISendReportFindingServiceCallback resourceCallback) {

        // The listener receives the parsed response as a JSONObject and reads its "resultado" and
        // "mensaje" fields.
        MultiPartRequest multiPartRequest = new MultiPartRequest(ApiConstants.URL_SEND_REPORT_FINDING,
                filesFinding, filesCorrections, "foto_correctiva", "foto", headers,
                response -> {
                    // A null response triggers no callback at all, so the caller is not told the
                    // outcome.
                    if (response != null) {
                        try {
                            // If "resultado" is missing, getString throws JSONException, and the
                            // catch below sends the report to pending.
                            if (response.getString(RESULT).equalsIgnoreCase(RESULT_SUCCESSFULL)) {
                                // Local rows are deleted only when isNewReportFinding is false;
                                // for a new report the database is not touched here.
                                if (!isNewReportFinding) {
                                    String scriptPhotos = DatabaseManager
                                            .deleteQuery(DatabaseConstants.PHOTOS_TABLE,
                                                    DatabaseConstants.PHOTO_FINDING_ID,
                                                    reportFinding.getmId());
                                    String scriptUnits = DatabaseManager.deleteQuery(DatabaseConstants
                                                    .UNIT_TABLE,
                                            DatabaseConstants
                                            .UNIT_CODE_FINDING,
                                            reportFinding.getmId());
                                    String scriptReport = DatabaseManager.deleteQuery(DatabaseConstants
                                                    .REPORT_FINDING_TABLE,
                                            DatabaseConstants
                                            .REPORT_FINDING_ID,
                                            reportFinding.getmId());
                                    // Child rows (photos, then units) are removed before the
                                    // report row, and the database is closed after all three
                                    // statements.
                                    SQLiteDatabase db = DatabaseManager.openWritable();
                                    SQLiteStatement sqlStatementPhotos = db
                                            .compileStatement(scriptPhotos);
                                    SQLiteStatement sqlStatementUnits = db
                                            .compileStatement(scriptUnits);
                                    SQLiteStatement sqlStatementFinding = db
                                            .compileStatement(scriptReport);
                                    sqlStatementPhotos.execute();
                                    sqlStatementUnits.execute();
                                    sqlStatementFinding.execute();
                                    sqlStatementPhotos.close();
                                    sqlStatementUnits.close();
                                    sqlStatementFinding.close();
                                    db.close();
                                }
                                resourceCallback.SuccessSendReportFinding();
                            } else {
                                // The server rejected the report, so it is returned to the caller
                                // together with the server's "mensaje" text.
                                resourceCallback.sendReportFindingToPending(reportFinding,
                                        isNewReportFinding, response.getString(MESSAGE));
                            }

                        } catch (JSONException e) {
                            resourceCallback.sendReportFindingToPending(reportFinding,
                                    isNewReportFinding, ERROR_MESSAGE);
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                String message;
                // Authentication failures and missing connections both map to the same
                // not-connected message; every other error gets the generic text.
                if (error instanceof AuthFailureError) {
                    message = Constants.ERROR_MESSAGE_NOT_CONNECT_FINDING;
                } else if (error instanceof NoConnectionError) {
                    message = Constants.ERROR_MESSAGE_NOT_CONNECT_FINDING;
                } else {
                    message = ERROR_MESSAGE;
                }
                resourceCallback.sendReportFindingToPending(reportFinding,
                        isNewReportFinding, message);
            }
        }, params);
        // Same single 50-second attempt as the general-data request.
        multiPartRequest.setRetryPolicy(new DefaultRetryPolicy(MY_SOCKET_TIMEOUT_MS,
                0,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        NorletorApp.getInstance().addToRequestQueue(multiPartRequest, JSON_SEND_REPORT_FINDING);

    }
}
