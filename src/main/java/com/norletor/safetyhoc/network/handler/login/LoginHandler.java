/*
 * Validates a user against the login endpoint with a single Volley POST and reports the outcome
 * through ILoginServiceCallback. When the server accepts the credentials, previously cached units,
 * areas and questions are cleared, the user name and password are stored in preferences, the new
 * lists from the response are saved and SuccessLogin is called. When the server rejects the
 * credentials or the request fails, both paths fall back to the last stored credentials. A match
 * calls SuccessStore so the user can enter with local data; otherwise FailedLoggin is called.
 */
package com.norletor.safetyhoc.network.handler.login;

import android.util.Log;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.norletor.safetyhoc.DataPreferences;
import com.norletor.safetyhoc.NorletorApp;
import com.norletor.safetyhoc.domain.Area;
import com.norletor.safetyhoc.domain.Unit;
import com.norletor.safetyhoc.domain.User;
import com.norletor.safetyhoc.network.ApiConstants;
import com.norletor.safetyhoc.network.model.UserResponse;
import com.norletor.safetyhoc.store.preferences.PreferencesManager;

import org.json.JSONObject;

public class LoginHandler {

    public static final String JSON_USER_VALIDATE = "json_obj_user_validate";
    /**
     * Socket timeout in milliseconds: 240000 ms is four minutes for the single attempt allowed by
     * the retry policy below.
     */
    public static final int MY_SOCKET_TIMEOUT_MS = 240000;

    public static final String BODY = "body";

    public static final String ERROR_MESSAGE = "Ha ocurrido un error, intentelo mas tarde";

    /**
     * Método que realiza la conexión con el web services para validar al usuario.
     *
     * @param requestObject
     * @param serviceCallback
     */
    public void getUserValidate(final String user, final String password, final JSONObject requestObject, final ILoginServiceCallback serviceCallback) {

        // The caller builds requestObject; user and password are passed separately because they
        // are stored or compared locally and are not read back from the request body.
        JsonObjectRequest userValidationRequest = new JsonObjectRequest(
                Request.Method.POST,
                ApiConstants.URL_LOGIN,
                requestObject,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {

                        Log.d("LoginHandler", "response " + response);

                        // The parser fills a fresh User from the raw JSON, and getResult picks
                        // between the online branch and the stored-credentials fallback.
                        UserResponse.LoginResponse loginResponse = new UserResponse.LoginResponse(new User(), response);

                        if (loginResponse.getResult()) {

                            /** Limpiamos las unidades y áreas guardadas anteriormente. */
                            Unit.clearAllUnit(Unit.TYPE_UNIT, Unit.TYPE_DEFAULT_CODE);
                            // Clearing comes before any save in this branch, so the freshly saved
                            // lists are not removed by it.
                            Area.clearAllArea();
                            Unit.clearAllUnit(Unit.TYPE_GUARD_OBSERVER, Unit.TYPE_DEFAULT_CODE);
                            Unit.clearAllUnit(Unit.TYPE_TURN_OBSERVER, Unit.TYPE_DEFAULT_CODE);
                            Unit.clearAllUnit(Unit.TYPE_ACCORDING_TYPE, Unit.TYPE_DEFAULT_CODE);
                            Unit.clearAllUnit(Unit.TYPE_LEVEL_RISK, Unit.TYPE_DEFAULT_CODE);

                            DataPreferences data = new DataPreferences(NorletorApp.CONTEXT);
                            data.clearQuestions();

                            /**
                             * Save user name y el hash del password en un archivo de preferencias.
                             */
                            PreferencesManager.saveUserName(user);
                            // In this handler credentials are saved only after a server-confirmed
                            // login, which is what the fallback comparison below later relies on.
                            PreferencesManager.saveUserPassword(password);

                            /**
                             * Grabamos las listas recibidas
                             */
                            Unit.saveListUnit(loginResponse.getmUnitsArray(), Unit.TYPE_UNIT);
                            Area.saveListArea(loginResponse.getmAreasArray());
                            Unit.saveListUnit(loginResponse.getmClassificationArray(), Unit.TYPE_CLASSIFICATION);
                            Unit.saveListUnit(loginResponse.getmListUserArray(), Unit.TYPE_USERS);
                            // SuccessLogin runs after every list has been saved.
                            serviceCallback.SuccessLogin(loginResponse);
                        } else {

                            /**
                             * Comparamos con el último usuario guardado en preferencias
                             */
                            String userPreference = PreferencesManager.getLastUsername();
                            // An empty stored name means no earlier successful login, so no
                            // fallback is offered. Example: stored "ana", entered "ana" with the
                            // matching password gives SuccessStore; entered "ana" with another
                            // password gives FailedLoggin with the server's message.
                            if (!userPreference.equals("") && userPreference.equals(user) && PreferencesManager.isLastPassword(password)) {
                                serviceCallback.SuccessStore();
                            } else {
                                serviceCallback.FailedLoggin(user, password, loginResponse.getMessage());
                            }
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        error.printStackTrace();

                            /**
                             * Comparamos con el último usuario guardado en preferencias
                             */
                            String userPreference = PreferencesManager.getLastUsername();
                            // Same check as in the rejection branch, except that a mismatch
                            // reports the generic ERROR_MESSAGE instead of a server message.
                            if (!userPreference.equals("") && userPreference.equals(user) && PreferencesManager.isLastPassword(password)) {
                                serviceCallback.SuccessStore();
                            } else {
                                serviceCallback.FailedLoggin(user, password, ERROR_MESSAGE);
                            }

                    }
                }
        );
        // Zero retries means one attempt, so the backoff multiplier has no effect.
        userValidationRequest.setRetryPolicy(new DefaultRetryPolicy(
                MY_SOCKET_TIMEOUT_MS,
                0,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // The request is queued under the JSON_USER_VALIDATE tag.
        NorletorApp.getInstance().addToRequestQueue(userValidationRequest, JSON_USER_VALIDATE);
    }
}
