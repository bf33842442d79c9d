/*
 * Builds and enqueues Volley HTTP requests for three operations: closing a session, uploading
 * locally stored finding reports with one multipart request each, and uploading all pending OTO
 * reports in a single JSON request. Each method turns the server reply into calls on a
 * caller-supplied callback, reading a "resultado" field that equals "1" on success and a "mensaje"
 * field otherwise. Finding uploads mark which request was enqueued last so the callback can tell
 * when the batch ends, while the OTO upload sends one batch and always marks it as last. After an
 * OTO reply, each report the server accepted is deleted from the local SQLite store along with its
 * questionnaire rows.
 */
package com.norletor.safetyhoc.network.handler.modules;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NoConnectionError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringRequest;
import com.norletor.safetyhoc.Constants;
import com.norletor.safetyhoc.NorletorApp;
import com.norletor.safetyhoc.domain.ReportFinding;
import com.norletor.safetyhoc.domain.ReportOto;
import com.norletor.safetyhoc.network.ApiConstants;
import com.norletor.safetyhoc.network.handler.finding.IPendingReportFindingServiceCallback;
import com.norletor.safetyhoc.network.handler.finding.MultiPartRequest;
import com.norletor.safetyhoc.network.handler.oto.IPendingReportOtoServiceCallback;
import com.norletor.safetyhoc.network.model.OtoResponse;
import com.norletor.safetyhoc.store.database.DatabaseConstants;
import com.norletor.safetyhoc.store.database.DatabaseManager;
import com.norletor.safetyhoc.store.preferences.PreferencesManager;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds no instance fields; every value shared between methods is one of the constants below, and
 * requests all go to the application-wide queue reached through NorletorApp.
 */
public class ModulesHandler {


    /**
     * Generic user-facing message passed to callbacks when a reply cannot be parsed or, for
     * findings, when a network error is not an auth or connection failure.
     */
    public static final String ERROR_MESSAGE = "Ha ocurrido un error, intentelo más tarde";

    /**
     * JSON key read from every server reply; its value is compared with RESULT_SUCCESSFULL to pick
     * the success or failure callback.
     */
    public static final String RESULT = "resultado";
    /**
     * JSON key holding the server's message, forwarded to the callback on logout results and
     * failed finding uploads.
     */
    public static final String MESSAGE = "mensaje";

    /**
     * Compared with equals for logout but with equalsIgnoreCase for findings and OTO entries; for
     * a value of "1" both give the same result.
     */
    public static final String RESULT_SUCCESSFULL = "1";

    /**
     * Tags used when adding requests to the request queue.
     */
    public static final String JSON_SESSION_VALIDATE = "json_obj_user_validate";

    /**
     * Queue tag for every multipart finding upload, so all of them share one tag however many
     * reports are sent.
     */
    public static final String JSON_SEND_REPORT_FINDING = "json_obj_send_report_finding";

    /**
     * Queue tag for the single batched OTO upload request.
     */
    public static final String JSON_SEND_REPORT_OTO_PENDING = "json_obj_report_pending";

    public static final String REPORT_DETAIL_IDENTIFIER = "id";

    public static final String REPORT_DETAIL_TOKEN = "token";

    /**
     * Per-attempt timeout of 50 seconds used by both upload requests; the logout request keeps
     * Volley's default policy.
     */
    public static final int MY_SOCKET_TIMEOUT_MS = 50000;

    /**
     * Sends the caller's map as form fields in a POST to the logout URL and reports the outcome
     * through one of three callback methods.
     */
    public void getCloseSession(final HashMap<String, String> params, final IModulesServiceCallback callback) {

        StringRequest userValidationRequest = new StringRequest(Request.Method.POST,
                ApiConstants.URL_LOGOUT,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(final String response) {

                        NorletorApp.log("CLOSE SESSION RESPONSE -->" + response);

                        try {

                            // A body that is not JSON, or that lacks either "resultado" or
                            // "mensaje", throws JSONException here or below and ends in onError
                            // with the generic message.
                            JSONObject resp = new JSONObject(response);

                            if (resp.getString(RESULT).equals(RESULT_SUCCESSFULL)) {
                                callback.SuccessLogout(resp.getString(MESSAGE));
                            } else {
                                callback.FailedLogout(resp.getString(MESSAGE));
                            }

                        } catch (JSONException e) {
                            callback.onError(ERROR_MESSAGE);
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(final VolleyError error) {
                        callback.onError(ERROR_MESSAGE);
                    }
                }) {
            // Volley form-encodes the map returned here as the POST body; the caller's map is
            // returned as given, so the caller owns its contents.
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                return params;
            }

        };

        NorletorApp.getInstance().addToRequestQueue(userValidationRequest, JSON_SESSION_VALIDATE);

    }

    /**
     * Sends each report as its own multipart request, in list order, and marks only the last one
     * so the callback can act once the batch is finished. An empty list enqueues nothing and calls
     * no callback.
     */
    public void sendPedingListReportsFindings(final boolean isClickGeneral, final ArrayList<ReportFinding> listReportFinding, final String token, final IPendingReportFindingServiceCallback callback) {

        int sizeReports = listReportFinding.size();
        for (int index = 0; index < sizeReports; index++) {

            final ReportFinding reportFinding = listReportFinding.get(index);

            // A new map per report, because each request keeps its own body parameters after this
            // loop moves on.
            final Map<String, String> bodyParams = new HashMap<>();
            bodyParams.put("token", token);
            bodyParams.put("codigo_unico", reportFinding.getmCode());
            // The reporting user's id is read from stored preferences for every report rather than
            // taken from the report itself.
            bodyParams.put("reportado_por", PreferencesManager.getUser(NorletorApp.CONTEXT).getmId());
            // The event type is fixed to "H" for every finding sent by this method.
            bodyParams.put("tipo_evento", "H");
            bodyParams.put("clasificacion", reportFinding.getmClassification().getId());
            bodyParams.put("area", reportFinding.getmAreaI().getId());
            bodyParams.put("area_solucion", reportFinding.getmAreaC().getId());
            bodyParams.put("centro", reportFinding.getmUnit().getId());
            bodyParams.put("hora_evento", reportFinding.getmHourRegister());
            bodyParams.put("descripcion", reportFinding.getmDescription());
            bodyParams.put("descripcion_porque", reportFinding.getmDescriptionWhy());
            bodyParams.put("lugar", reportFinding.getmPlaceEvent());
            bodyParams.put("fecha_evento", reportFinding.getmDateRegister());
            bodyParams.put("segun_tipo", reportFinding.getmAccordingType());
            bodyParams.put("otros_descripcion", reportFinding.getmAccordingDescription());
            bodyParams.put("nivel_riesgo", reportFinding.getmLevelRisk());
            bodyParams.put("emisor_hallazgo", reportFinding.getmSwitchMeasure());
            bodyParams.put("fecha_realizacion", reportFinding.getmDateFinding());
            bodyParams.put("medida_correctiva", reportFinding.getmMeasureCorrect());
            bodyParams.put("usuario", reportFinding.getmUserAssignedUserOne());
            bodyParams.put("usuario_alterno", reportFinding.getmUserAssignedUserTwo());
            bodyParams.put("hora_dispositivo", reportFinding.getmDateDevice());


            // The token goes both in the body above and as a header on the request.
            Map<String, String> headerParams = new HashMap<>();
            headerParams.put("token", token);

            int sizePhotos = reportFinding.getmListPhotos().size();

            // The array length equals the number of stored photo paths; a path that cannot be read
            // leaves its slot null instead of shrinking the array, so indexes still line up with
            // the path list.
            File[] filesPhotos = new File[sizePhotos];

            for (int i = 0; i < sizePhotos; i++) {

                File file = new File(reportFinding.getmListPhotos().get(i));

                if (file.canRead()) {
                    NorletorApp.log(" exist file!!");
                    filesPhotos[i] = file;
                }

            }

            int sizePhotosCorrect = reportFinding.getmListPhotosCorrect().size();

            // Same rule for the corrective photos: one slot per stored path, left null when the
            // file cannot be read.
            File[] filesPhotoCorrect = new File[sizePhotosCorrect];

            for (int i = 0; i < sizePhotosCorrect; i++) {

                File file = new File(reportFinding.getmListPhotosCorrect().get(i));

                if (file.canRead()) {
                    filesPhotoCorrect[i] = file;
                }

            }

            // Compares with the last index so exactly one request gets true; for three reports,
            // indexes 0 and 1 pass false and index 2 passes true.
            if (index == (sizeReports - 1)) {

                sendMultipartRequest(isClickGeneral, true, callback, reportFinding, filesPhotos, filesPhotoCorrect, bodyParams, headerParams);
            } else {
                sendMultipartRequest(isClickGeneral, false, callback, reportFinding, filesPhotos, filesPhotoCorrect, bodyParams, headerParams);
            }

        }

    }

    /**
     * Wraps one finding in a MultiPartRequest and maps its reply to the finding callback, always
     * passing back the isLastReportFinding and isClickGeneral flags it received.
     */
    private void sendMultipartRequest(final boolean isClickGeneral, final boolean isLastReportFinding, final IPendingReportFindingServiceCallback callback, final ReportFinding reportFinding, File[] files, File[] filesCorrect, Map<String, String> bodyParams, Map<String, String> headerParams) {

        // Passes both photo arrays together with the two part names, the header map, both
        // listeners and the body map to MultiPartRequest.
        MultiPartRequest multiPartRequest = new MultiPartRequest(ApiConstants.URL_SEND_REPORT_FINDING, files, filesCorrect, "foto_correctiva", "foto",
                headerParams,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(final JSONObject response) {
                        if (null != response) {

                            try {
                                // On success only the report's local id goes to the callback,
                                // which lets the caller know which stored report was accepted.
                                if (response.getString(RESULT).equalsIgnoreCase(RESULT_SUCCESSFULL)) {
                                    callback.successfullSendFinding(reportFinding.getmId(), isLastReportFinding, isClickGeneral);
                                } else {
                                    callback.failedSendFinding(response.getString(MESSAGE), isLastReportFinding, isClickGeneral);
                                }

                            } catch (JSONException e) {
                                callback.failedSendFinding(ERROR_MESSAGE, isLastReportFinding, isClickGeneral);
                            }
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {

                        String message;
                        // Auth failures and lost connections share one finding-specific message;
                        // every other Volley error gets the generic message.
                        if (error instanceof AuthFailureError) {

                            message = Constants.ERROR_MESSAGE_NOT_CONNECT_FINDING;

                        } else if (error instanceof NoConnectionError) {

                            message = Constants.ERROR_MESSAGE_NOT_CONNECT_FINDING;

                        } else {

                            message = ERROR_MESSAGE;

                        }

                        callback.failedSendFinding(message, isLastReportFinding, isClickGeneral);

                    }
                }, bodyParams);

        // Zero retries, so each finding is attempted once with a 50 second timeout and any failure
        // goes straight to failedSendFinding.
        multiPartRequest.setRetryPolicy(new DefaultRetryPolicy(
                MY_SOCKET_TIMEOUT_MS,
                0,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        NorletorApp.getInstance().addToRequestQueue(multiPartRequest, JSON_SEND_REPORT_FINDING);

    }

    /**
     * Packs every pending OTO report into one JSON body under "pendientesOTO", beside the token,
     * and sends it as a single request flagged as last. An empty list still sends one request with
     * an empty array.
     */
    public synchronized void sendPedingReportsOto(final boolean isClickGeneral, ArrayList<ReportOto> listReportOto, final String token, final IPendingReportOtoServiceCallback callback) {

        try {

            int sizeReports = listReportOto.size();

            JSONObject bodyParamsTotal = new JSONObject();
            JSONArray pendingOtoArray = new JSONArray();
            bodyParamsTotal.put("token", token);


            for (int index = 0; index < sizeReports; index++) {

                ReportOto reportOto = listReportOto.get(index);
                JSONObject bodyParams = new JSONObject();

                // The same type value is sent under both "tipo" and "idTipoOTO".
                bodyParams.put("tipo", reportOto.getmType());
                bodyParams.put("idTipoOTO", reportOto.getmType());
                bodyParams.put("codigo_unico", reportOto.getmCode());

                bodyParams.put("dependencia", reportOto.getmUnit().getId());
                bodyParams.put("area", reportOto.getmArea().getId());

                // Guard and turn are optional; when absent an empty string is sent instead of an
                // id.
                bodyParams.put("guardia", reportOto.getmGuard() != null ? reportOto.getmGuard().getId() : "");
                bodyParams.put("turno", reportOto.getmTurn() != null ? reportOto.getmTurn().getId() : "");

                bodyParams.put("fecha", reportOto.getmDateRegister());

                bodyParams.put("hora", reportOto.getmHourRegister());

                bodyParams.put("sub_proceso", reportOto.getmSubProcess());
                bodyParams.put("tarea_observada", reportOto.getmWorkObserver());
                bodyParams.put("sector_zona", reportOto.getmSectorZone());

                bodyParams.put("cuestionario", reportOto.getmQuestionary());
                // Both specification fields are passed exactly as the report's getters return
                // them.
                bodyParams.put("especificacionCI",reportOto.getSpecicationsCIJsonObject());
                bodyParams.put("observacionEspecificacionCI",reportOto.getSpecificationsCiObservationsString());

                // org.json removes a key whose value is put as null, so an empty observers or
                // aspect string leaves that key out of the entry altogether.
                bodyParams.put("observados", reportOto.getmObservers().equalsIgnoreCase("") ? null : reportOto.getmObservers());
                bodyParams.put("aspecto", reportOto.getmAspect().equalsIgnoreCase("") ? null : reportOto.getmAspect());

                bodyParams.put("hora_dispositivo", reportOto.getmDateDevice());

                pendingOtoArray.put(bodyParams);

            }

            bodyParamsTotal.put("pendientesOTO", pendingOtoArray);

            Map<String, String> headerParams = new HashMap<>();
            headerParams.put("token", token);

            // The token is sent both in the body and as a header, as in the finding upload.
            sendJsonObjectRequest(isClickGeneral, true, callback, bodyParamsTotal, headerParams);

        } catch (JSONException e) {
            // A JSONException while building the body is only printed; no request is enqueued and
            // the callback is not called.
            e.printStackTrace();
        }

    }

    /**
     * Posts the batched OTO body and, for each per-report result the server returns, deletes the
     * matching local rows before calling the callback once.
     */
    private synchronized void sendJsonObjectRequest(final boolean isClickGeneral, final boolean isLastReportOto, final IPendingReportOtoServiceCallback callback, JSONObject bodyParams, final Map<String, String> headerParams) {

        JsonObjectRequest dataReportOtoRequestPending = new JsonObjectRequest
                (Request.Method.POST, ApiConstants.URL_SEND_LIST_REPORT_OTO,
                        bodyParams,
                        new Response.Listener<JSONObject>() {
                            @Override
                            public void onResponse(JSONObject response) {

                                try {

                                    // The reply is read through OtoResponse, and the per-report
                                    // results come from its getDataPendingJson array.
                                    OtoResponse.SendListReportOtoResponse sendListReportOtoResponse = new OtoResponse.SendListReportOtoResponse(response);

                                    JSONArray dataPendingJson = sendListReportOtoResponse.getDataPendingJson();


                                    // When the reply carries no results array, nothing is deleted
                                    // and neither callback method is called.
                                    if (dataPendingJson != null) {

                                        for (int i = 0; i < dataPendingJson.length(); i++) {

                                            // isNull is true for both a missing and a JSON null
                                            // "resultado", and either case becomes an empty
                                            // string, which counts as not accepted, so that
                                            // report's local rows are kept.
                                            String result = !dataPendingJson.getJSONObject(i).isNull(RESULT) ? dataPendingJson.getJSONObject(i).getString(RESULT) : "";
                                            boolean isResult = result.equals(RESULT_SUCCESSFULL);
                                            if (isResult) {

                                                // A successful entry without "codigo_unico" throws
                                                // JSONException and leads to failedSend, while rows
                                                // already deleted for earlier entries stay deleted.
                                                String codeUniq = dataPendingJson.getJSONObject(i).getString("codigo_unico");

                                                // Questionnaire rows are deleted before the report
                                                // row, both keyed by the same unique code bound to
                                                // the "?" placeholder.
                                                String scriptQuestionary = "DELETE FROM " + DatabaseConstants.QUESTION_TABLE + " WHERE " + DatabaseConstants.QUESTION_REPORT_CODE_OTO + " = ?";
                                                String scriptReport = "DELETE FROM " + DatabaseConstants.REPORT_OTO_TABLE + " WHERE " + DatabaseConstants.REPORT_OTO_CODE + " = ?";

                                                // The database is opened and closed again for each
                                                // accepted entry, so each iteration runs its two
                                                // deletes on its own connection handle.
                                                SQLiteDatabase db = DatabaseManager.openWritable();

                                                SQLiteStatement sqlStatementQuestionary = db.compileStatement(scriptQuestionary);
                                                SQLiteStatement sqlStatementReportOto = db.compileStatement(scriptReport);

                                                sqlStatementQuestionary.bindString(1, codeUniq);
                                                sqlStatementReportOto.bindString(1, codeUniq);

                                                sqlStatementQuestionary.execute();
                                                sqlStatementReportOto.execute();
                                                sqlStatementQuestionary.close();
                                                sqlStatementReportOto.close();

                                                // Close database
                                                db.close();

                                            }

                                        }

                                        // Called after the loop even when some entries were not
                                        // accepted; those reports simply stay in the local tables.
                                        callback.successfullSend(isLastReportOto, isClickGeneral);

                                    }

                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    callback.failedSend(ERROR_MESSAGE);
                                }

                            }
                        }, new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        error.printStackTrace();
                        String message;
                        // Auth failures and lost connections share one OTO-specific message; other
                        // errors pass the error's own text to the callback instead of the generic
                        // message.
                        if (error instanceof AuthFailureError) {

                            message = Constants.ERROR_MESSAGE_NOT_CONNECT_OTO;
                        } else if (error instanceof NoConnectionError) {

                            message = Constants.ERROR_MESSAGE_NOT_CONNECT_OTO;
                        } else {

                            message = error.toString();
                        }

                        callback.failedSend(message);

                    }
                }

                ) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                // Writes into the caller's header map; putting the same key again on a later call
                // leaves one Content-Type entry.
                headerParams.put("Content-Type", "application/json;");
                return headerParams;
            }

        };


        // Unlike the finding upload, this request keeps Volley's default retry count, each attempt
        // allowed 50 seconds.
        dataReportOtoRequestPending.setRetryPolicy(new DefaultRetryPolicy(
                MY_SOCKET_TIMEOUT_MS,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        NorletorApp.getInstance().addToRequestQueue(dataReportOtoRequestPending, JSON_SEND_REPORT_OTO_PENDING);

    }

}
