/*
 * Sends the OTO-related HTTP requests through the app-wide Volley queue and turns each reply into
 * a call on the matching callback interface. Each method builds a request whose headers are the
 * caller's map, gives it a 40 000 ms timeout and queues it under a tag. Volley then runs the
 * response or error listener, which parses the JSON through a response wrapper and chooses the
 * success or failure callback from its result flag. Only sendReportsOto passes a JSON body object,
 * allows Volley's default retries and touches local storage: after a stored report is accepted, it
 * deletes that report and its answers from SQLite.
 */
package com.norletor.safetyhoc.network.handler.oto;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NoConnectionError;
import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringRequest;
import com.crashlytics.android.Crashlytics;
import com.norletor.safetyhoc.Constants;
import com.norletor.safetyhoc.NorletorApp;
import com.norletor.safetyhoc.base.BaseHandler;
import com.norletor.safetyhoc.domain.ReportOto;
import com.norletor.safetyhoc.domain.User;
import com.norletor.safetyhoc.network.ApiConstants;
import com.norletor.safetyhoc.network.model.OtoCatResponse;
import com.norletor.safetyhoc.network.model.OtoResponse;
import com.norletor.safetyhoc.store.database.DatabaseConstants;
import com.norletor.safetyhoc.store.database.DatabaseManager;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class OtoHandler extends BaseHandler {

    /**
     * Per-attempt timeout handed to every DefaultRetryPolicy below.
     */
    public static final int MY_SOCKET_TIMEOUT_MS = 40000;
    /**
     * Message sent to callbacks when a reply can't be parsed or a request fails without a more
     * specific message.
     */
    public static final String ERROR_MESSAGE = "Ha ocurrido un error, intentelo más tarde";
    public static final String JSON_LIST_REPORTS_OTO = "json_obj_list_reports_oto";
    public static final String JSON_LIST_GENERAL_DATA = "json_obj_list_general_data";
    public static final String JSON_LIST_QUESTIONARY_DATA = "json_obj_questionary_data";
    public static final String JSON_SEND_REPORT_OTO = "json_obj_report_oto";

    /**
     * GETs the report list; the user goes into the response wrapper, and its token is handed back
     * on every path, success or failure.
     */
    public void getListReportsOto(final User user, final HashMap params, final IOtoServiceCallback callback){
        StringRequest getListReportOto = new StringRequest(Request.Method.GET, ApiConstants.URL_LIST_REPORT_OTO,
                response -> {
                    NorletorApp.log("RESPONSE LIST INCIDENCE ->" + response);
                    try {
                        // A body that isn't a JSON object makes new JSONObject throw
                        // JSONException, which the catch reports like a failed request.
                        OtoResponse.ListReportsResponse listReportsResponse = new OtoResponse.ListReportsResponse(user, new JSONObject(response));
                        if (listReportsResponse.getResult()) {
                            callback.SuccessListReports(user.getmToken(),listReportsResponse.getListReportsOto(),listReportsResponse.getMessage());
                        } else {
                            callback.getPendingListReports(user.getmToken(),listReportsResponse.getMessage());
                        }
                    } catch (JSONException e) {
                        callback.getPendingListReports(user.getmToken(), ERROR_MESSAGE);
                    }
                }
                , error -> {
            error.printStackTrace();
            callback.getPendingListReports(user.getmToken(), ERROR_MESSAGE);
        }){
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                // The caller's map is used as the header map as-is, so it must hold only String
                // keys and values; it carries headers, not query parameters.
                return  params;
            }
        };
        // Zero retries: a slow server fails after one attempt of 40 000 ms, and with no retry the
        // backoff multiplier never applies.
        getListReportOto.setRetryPolicy(new DefaultRetryPolicy(
                MY_SOCKET_TIMEOUT_MS,
                0,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        NorletorApp.getInstance().addToRequestQueue(getListReportOto, JSON_LIST_REPORTS_OTO);
    }

    /**
     * POSTs for the lookup lists and hands the four arrays to the callback in the order
     * dependencies, areas, guards, turns.
     */
    public void getGeneralData(final HashMap params, final IOtoDetailServiceCallback.IOtoGeneralServiceDataCallback callback){
        StringRequest getGeneralData = new StringRequest(Request.Method.POST, ApiConstants.URL_GENERAL_DATA_OTO,
                response -> {
                    NorletorApp.log("RESPONSE LIST INCIDENCE ->" + response);
                    try {
                        OtoResponse.GetGeneralDataResponse getGeneralDataReponse = new OtoResponse.GetGeneralDataResponse(new JSONObject(response));
                        if (getGeneralDataReponse.getResult()) {
                            callback.SuccessGeneralData(getGeneralDataReponse.getListDependencies(),getGeneralDataReponse.getListAreas(),getGeneralDataReponse.getListGuards(),getGeneralDataReponse.getListTurns());
                        } else {
                            callback.getResourceGeneralData(getGeneralDataReponse.getMessage());
                        }
                    } catch (JSONException e) {
                        callback.getResourceGeneralData(ERROR_MESSAGE);
                    }
                }
                , error -> {
            error.printStackTrace();
            callback.getResourceGeneralData(ERROR_MESSAGE);
        }){

            // Only the content type is declared here; getBody and getParams aren't overridden, so
            // the body comes from StringRequest's defaults.
            @Override
            public String getBodyContentType() {
                return "application/json";
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                return params;
            }
        };
        getGeneralData.setRetryPolicy(new DefaultRetryPolicy(
                MY_SOCKET_TIMEOUT_MS,
                0,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        NorletorApp.getInstance().addToRequestQueue(getGeneralData, JSON_LIST_GENERAL_DATA);
    }

    /**
     * POSTs for the questionnaire and delivers its sections as a list; unlike the other read
     * requests it doesn't log the raw reply.
     */
    public void getDataQuestionary(HashMap params, IOtoDetailServiceCallback.IOtoQuestionaryDataCallback callback){
        StringRequest dataQuestionaryRequest = new StringRequest(Request.Method.POST, ApiConstants.URL_QUESTIONARY_OTO,
                response -> {
                    try {
                        OtoResponse.GetQuestionaryDataResponse getQuestionaryDataResponse = new OtoResponse.GetQuestionaryDataResponse(new JSONObject(response));
                        if (getQuestionaryDataResponse.getResult()) {
                            callback.SuccessDataQuestionary(getQuestionaryDataResponse.getListSection());
                        } else {
                            callback.getQuestionaryData(getQuestionaryDataResponse.getMessage());
                        }
                    } catch (JSONException e) {
                        callback.getQuestionaryData(ERROR_MESSAGE);
                    }
                }, error -> {
            error.printStackTrace();
            callback.getQuestionaryData(ERROR_MESSAGE);
        }){
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                return params;
            }
        };
        dataQuestionaryRequest.setRetryPolicy(new DefaultRetryPolicy(
                MY_SOCKET_TIMEOUT_MS,
                0,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        NorletorApp.getInstance().addToRequestQueue(dataQuestionaryRequest, JSON_LIST_QUESTIONARY_DATA);
    }

    /**
     * Posts a report as a JSON body. When isNewReportOto is false and the server accepts the
     * report, its local copy is deleted; on every failure path the same flag and report go back
     * through sendReportOtoToPending.
     */
    public void sendReportsOto(final boolean isNewReportOto, final ReportOto reportOto, final HashMap headersParams, JSONObject params, final IOtoDetailServiceCallback.IOtoSendReportOtoCallback callback){
        JsonObjectRequest dataReportOtoRequest = new JsonObjectRequest(Request.Method.POST, ApiConstants.URL_SEND_REPORT_OTO, params,
                response -> {
                    // JsonObjectRequest has already parsed the body into a JSONObject, so no
                    // JSONException handling is needed here; the wrapper supplies the result flag
                    // and message.
                    OtoResponse.SendReportOtoResponse sendReportOtoResponse = new OtoResponse.SendReportOtoResponse(response);
                    if (sendReportOtoResponse.getResult()) {
                        // A previously stored report was sent: remove its local copy and answers
                        if (!isNewReportOto) {
                            // Answers are matched by the report's code, while the report row is
                            // matched by its id; both scripts are built before the database is
                            // opened.
                            String scriptQuestionary = DatabaseManager.deleteQuery(DatabaseConstants.QUESTION_TABLE, DatabaseConstants.QUESTION_REPORT_CODE_OTO, reportOto.getmCode());
                            String scriptReport = DatabaseManager.deleteQuery(DatabaseConstants.REPORT_OTO_TABLE, DatabaseConstants.REPORT_OTO_ID, reportOto.getmId());
                            SQLiteDatabase db = DatabaseManager.openWritable();
                            try {
                                // Answers are deleted first, then the report row; each statement
                                // executes on its own, with no transaction around the pair.
                                SQLiteStatement sqlStatementQuestionary = db.compileStatement(scriptQuestionary);
                                SQLiteStatement sqlStatementReportOto = db.compileStatement(scriptReport);
                                sqlStatementQuestionary.execute();
                                sqlStatementReportOto.execute();
                                sqlStatementQuestionary.close();
                                sqlStatementReportOto.close();
                            } finally {
                                db.close();
                            }
                        }
                        // Fires for new and stored reports alike, after the local delete when
                        // there was one.
                        callback.SuccessReportOto();
                    } else{
                        callback.sendReportOtoToPending(isNewReportOto, reportOto, sendReportOtoResponse.getMessage());
                    }
                }, error -> {
            error.printStackTrace();
            String message;
            // Auth failures and missing connectivity both get the OTO not-connected message; every
            // other error, timeouts included, gets the generic one.
            if (error instanceof AuthFailureError) {
                message = Constants.ERROR_MESSAGE_NOT_CONNECT_OTO;
            } else if (error instanceof NoConnectionError) {
                message = Constants.ERROR_MESSAGE_NOT_CONNECT_OTO;
            } else {
                message = ERROR_MESSAGE;
            }
            callback.sendReportOtoToPending(isNewReportOto, reportOto, message);
        }) {

            @Override
            public String getBodyContentType() {
                return "application/json";
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                return headersParams;
            }
        };
        // Uses Volley's default retry count of one: the first attempt waits 40 000 ms and, after a
        // timeout, the retry waits 40 000 + 40 000 × 1.0 = 80 000 ms.
        dataReportOtoRequest.setRetryPolicy(new DefaultRetryPolicy(
                MY_SOCKET_TIMEOUT_MS,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        NorletorApp.getInstance().addToRequestQueue(dataReportOtoRequest, JSON_SEND_REPORT_OTO);
    }

    /**
     * POSTs for the extra-info model and passes the single parsed object to the callback.
     */
    public void getInfoExtraOTO(final HashMap params,final IOtoInfoCatServiceCallback.IOtoInfoExtraServiceDataCallback callback) {
        Log.d(OtoHandler.class.getName(), "getInfoExtraOTO");
        StringRequest infoExtraRequest = new StringRequest(Request.Method.POST, ApiConstants.URL_TEST_NUEVO_REQUERIMIENTO,
                response -> {
                    NorletorApp.log("RESPONSE CONTEO Y MEDALLA ->" + response);
                    try {
                        OtoCatResponse.ReportResponse getInfoExtraDataReponse = new OtoCatResponse.ReportResponse(new JSONObject(response));
                        if (getInfoExtraDataReponse.getResult()) {
                            callback.SuccessData(getInfoExtraDataReponse.getOtoCat());
                        } else {
                            callback.getResourceData(getInfoExtraDataReponse.getMessage());
                        }
                        // This second log runs after the callback returns, whatever the result
                        // flag, but is skipped when parsing throws.
                        Log.d(OtoHandler.class.getName(), "nuevo servicio > RESPONSE > " + response);
                    } catch (JSONException e) {
                        callback.getResourceData(ERROR_MESSAGE);
                        // Only this method reports parse failures to Crashlytics, after the
                        // callback has been notified.
                        Crashlytics.logException(e);
                    }
                }
                , error -> {
            error.printStackTrace();
            callback.getResourceData(ERROR_MESSAGE);
        }){

            @Override
            public String getBodyContentType() {
                return "application/json";
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                return params;
            }
        };
        infoExtraRequest.setRetryPolicy(new DefaultRetryPolicy(
                MY_SOCKET_TIMEOUT_MS,
                0,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // Queued under JSON_LIST_GENERAL_DATA, the same tag getGeneralData uses.
        NorletorApp.getInstance().addToRequestQueue(infoExtraRequest, JSON_LIST_GENERAL_DATA);
    }

}
