/*
 * Parses two server replies for a signed-in user: a list of incidences and a login result. Each
 * nested class does its work in its constructor and checks the top-level "resultado" against "1".
 * On success it walks the JSON arrays into domain objects; on refusal it keeps the server's
 * "mensaje". IncidenceResponse builds Incidence objects, splitting date-time and photo text by
 * hand. LoginResponse fills the User passed to it in place, builds arrays and lists of centers,
 * areas and event types, and maps three catalogue arrays with Gson. It attaches those lists to the
 * user only after every section has parsed.
 */
package com.norletor.safetyhoc.network.model;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.norletor.safetyhoc.NorletorApp;
import com.norletor.safetyhoc.domain.Area;
import com.norletor.safetyhoc.domain.Incidence;
import com.norletor.safetyhoc.domain.Unit;
import com.norletor.safetyhoc.domain.User;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONObject;

import cylator.cp.pe.com.domain.model.InmediateCauseModel;
import cylator.cp.pe.com.domain.model.InspectionAboutModel;
import cylator.cp.pe.com.domain.model.RiskLevelModel;

public class UserResponse {

    //RESULTS
    private static final String RESULT_SUCCESSFULL = "1";
    private static final String RESULT = "resultado";


    /**
     * Results are read through the getters once the constructor returns; nothing is parsed later.
     */
    public static class IncidenceResponse {

        private static final String INCIDENCES = "incidencias";
        private static final String INCIDENCE_MESSAGE = "mensaje";
        private static final String INCIDENCE_ID = "id";
        private static final String INCIDENCE_CODE = "codigo";
        private static final String INCIDENCE_REPORTED = "reportado";
        private static final String INCIDENCE_DATE_REGISTER = "fecha_registro";
        private static final String INCIDENCE_STATE = "estado";
        private static final String INCIDENCE_PHOTOS = "fotos";
        private static final String INCIDENCE_STATE_DEFAULT = "ok";

        private String message = "";
        private boolean result;

        /**
         * Filled in server order; it can hold entries even when result ends false, because an
         * exception part-way keeps those already added.
         */
        ArrayList<Incidence> mIncidences = new ArrayList<>();

        public IncidenceResponse(User user, JSONObject incidenceResponse) {
            // A null body leaves result false, the list empty and the message empty.
            if (incidenceResponse != null) {

                NorletorApp.log(" response body -->" + incidenceResponse.toString());

                try {
                    // getString throws when "resultado" is absent, which the catch turns into
                    // result false.
                    if (incidenceResponse.getString(RESULT).equals(RESULT_SUCCESSFULL)) {

                        result = true;

                        JSONArray jsonIncidences = incidenceResponse.getJSONArray(INCIDENCES);

                        for (int i = 0; i < jsonIncidences.length(); i++) {

                            Incidence incidence = new Incidence();

                            // Every field is read as a string; a missing key throws and abandons
                            // this and all remaining entries.
                            String id = jsonIncidences.getJSONObject(i).getString(INCIDENCE_ID);
                            String code = jsonIncidences.getJSONObject(i).getString(INCIDENCE_CODE);
                            String reported = jsonIncidences.getJSONObject(i).getString(INCIDENCE_REPORTED);
                            String dateTemp = jsonIncidences.getJSONObject(i).getString(INCIDENCE_DATE_REGISTER);
                            String state = jsonIncidences.getJSONObject(i).getString(INCIDENCE_STATE);
                            String tempPhotos = jsonIncidences.getJSONObject(i).getString(INCIDENCE_PHOTOS);

                            NorletorApp.log(" temp photos ->" + tempPhotos);

                            // Photos arrive as one text value, so splitting on commas leaves JSON
                            // punctuation on the pieces. For example, the text ["a.jpg","b.jpg"]
                            // splits into ["a.jpg" and "b.jpg"]. A comma inside a photo name would
                            // split it in two, and the text [] still yields one empty entry.
                            String[] photos = tempPhotos.split(",");
                            // The registration value is split on single spaces, and the first
                            // piece is stored as the date; a value with no space is stored whole
                            // as the date with no hour.
                            String[] dateRegister = dateTemp.split(" ");

                            NorletorApp.log(" date register ->" + Arrays.toString(dateRegister));

                            incidence.setmId(id);
                            incidence.setmCode(code);
                            incidence.setmReporter(reported);
                            incidence.setmDateRegister(dateRegister[0]);

                            // With two pieces "D T" the hour is "T"; with three, "D T S", the last
                            // two are rejoined as "T S"; four or more pieces leave the hour unset.
                            if (dateRegister.length ==2)
                                incidence.setmHourRegister(dateRegister[1]);

                            if (dateRegister.length == 3)
                                incidence.setmHourRegister(dateRegister[1] + " " + dateRegister[2]);

                            incidence.setmState(INCIDENCE_STATE_DEFAULT);

                            ArrayList<String> listPhotos = new ArrayList<>();

                            // Strip JSON array brackets, quotes and escape backslashes from each photo entry
                            for (int p = 0; p < photos.length; p++) {
                                photos[p] = photos[p].replace("[", "");
                                photos[p] = photos[p].replace("]", "");
                                photos[p] = photos[p].replace("\"", "");
                                // Backslashes are removed last, so an escaped value like a\/b.jpg
                                // becomes a/b.jpg.
                                photos[p] = photos[p].replace("\\","");
                                listPhotos.add(photos[p]);
                                // listPhotos.get(p) lines up with photos[p] because each piece is
                                // appended exactly once, in order.
                                NorletorApp.log(" photo " + p + " ->" + listPhotos.get(p));
                            }

                            incidence.setmListPhotos(listPhotos);


                            mIncidences.add(incidence);
                        }

                    } else {
                        // If "mensaje" is missing here, the catch leaves message empty and result
                        // false.
                        NorletorApp.log("message fail-->" + incidenceResponse.getString(INCIDENCE_MESSAGE));
                        message = incidenceResponse.getString(INCIDENCE_MESSAGE);
                        result = false;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Also reached after result was set true, so a partly filled list is reported
                    // as a failure.
                    result = false;
                }
            }
        }

        public boolean getResult() {
            return result;
        }

        /**
         * Returns the live list, empty but never null.
         */
        public ArrayList<Incidence> getListReports() {
            return mIncidences;
        }

        public String getMessage() {
            return message;
        }
    }

    /**
     * Writes everything it parses into the User it is given and also keeps parallel arrays. It
     * requires a non-null user: getMessage reads from it, and a null user turns parsing into a
     * caught failure.
     */
    public static class LoginResponse {

        //LOGIN RESULTS
        private static final String MESSAGE = "mensaje";
        private static final String TOKEN = "token";
        private static final String CENTER = "centros";
        private static final String CENTER_ID = "id";
        private static final String CENTER_NAME = "nombre";
        private static final String AREAS = "areas";
        private static final String AREA_ID = "id";
        private static final String AREA_NAME = "nombre";
        private static final String AREA_CENTER_ID = "codigo_centro";
        private static final String USER = "usuario";
        private static final String USER_ID = "identificador";
        private static final String USER_NAME = "nombre";
        private static final String USER_LAST_NAME = "apellido";
        private static final String USER_CODE_CENTER = "codigo_centro";
        private static final String USER_CODE_SOCIETY = "codigo_sociedad";
        private static final String USER_CODE_AREA = "codigo_area";
        private static final String TYPE_EVENT = "tiposEventos";
        private static final String TYPE_EVENT_ID = "id";
        private static final String TYPE_EVENT_NAME = "nombre";
        private static final String CLASSIFICATIONS = "clasificaciones";
        private static final String CLASSIFICATIONS_ID = "id";
        private static final String CLASSIFICATIONS_NAME = "nombre";
        private static final String LIST_USERS = "listaUsuarios";
        private static final String LIST_USERS_ID = "id";
        private static final String LIST_USERS_NAME = "nombre";
        private static final String USER_ACCESS_OTO = "oto";
        private static final String USER_ACCESS_MANAGERIAL_INSPECTIONS = "ige";
        private static final String USER_ACCESS_FINDINGS = "hallazgos";
        private static final String USER_URL_IMAGE_RANKING_OTO = "urlImageCatRankingOTO";
        private static final String USER_TEXT_MES = "textoMes";
        private static final String USER_TEXT_ANUAL = "textoAnual";
        private static final String USER_TEXT_GENERICO = "textoGenerico";
        private static final String USER_MOSTRAR_CAT_OTO = "esMostrarCatOTO";
        private static final String USER_NOMBRE_APELLIDO = "nombreApellido";
        private static final String LIST_RISK_LEVEL = "listaNivelRiesgo";
        private static final String LIST_INMEDIATE_CAUSE = "listaCausaInmediata";
        private static final String LIST_INSPECTION_ABOUT = "listaInspeccionSobre";


        User mUser;
        boolean result;

        /**
         * Lists start empty and are handed to the user at the end of a successful parse; the three
         * Gson-backed ones are replaced wholesale when their key is present.
         */
        ArrayList<Unit> mUnits = new ArrayList<>();
        ArrayList<Area> mAreas = new ArrayList<>();
        ArrayList<Unit> mTypeEvents = new ArrayList<>();
        ArrayList<RiskLevelModel> riskLevels = new ArrayList<>();
        ArrayList<InmediateCauseModel> inmediateCauses = new ArrayList<>();
        ArrayList<InspectionAboutModel> inspectionAbouts = new ArrayList<>();

        /**
         * Arrays stay null when their key is absent or JSON null, while the matching lists stay
         * empty, so callers must null-check the arrays. Classifications and the user list exist
         * only as arrays and are never attached to the user.
         */
        Unit[] mUnitsArray;
        Area[] mAreasArray;
        Unit[] mTypeEventsArray;
        Unit[] mClassificationArray;
        Unit[] mListUserArray;


        /**
         * Order runs from message and token, to the nested "usuario" object, to each optional
         * section, and finally to the list setters. An exception anywhere leaves the user with
         * whichever scalar fields were already set but none of the new lists, and sets result
         * false.
         */
        public LoginResponse(User user, JSONObject loginResponse) {

            mUser = user;

            if (loginResponse != null) {
                try {
                    // Only the exact text "1" is success; anything else takes the refusal branch.
                    if (loginResponse.getString(RESULT).equals(RESULT_SUCCESSFULL)) {

                        result = true;
                        mUser.setmMessageLogin(loginResponse.getString(MESSAGE));
                        mUser.setmToken(loginResponse.getString(TOKEN));

                        // The "usuario" object and all fifteen keys read from it are required; any
                        // one missing aborts the whole login parse.
                        JSONObject jsonObjectUser = loginResponse.getJSONObject(USER);

                        mUser.setmId(jsonObjectUser.getString(USER_ID));
                        mUser.setmName(jsonObjectUser.getString(USER_NAME));
                        mUser.setmLastName(jsonObjectUser.getString(USER_LAST_NAME));
                        mUser.setmCodeCenter(jsonObjectUser.getString(USER_CODE_CENTER));
                        mUser.setmCodeSociety(jsonObjectUser.getString(USER_CODE_SOCIETY));
                        mUser.setmCodeArea(jsonObjectUser.getString(USER_CODE_AREA));
                        mUser.setmAccessOto(jsonObjectUser.getString(USER_ACCESS_OTO));
                        mUser.setmAccessManagerialInspections(jsonObjectUser.getString(USER_ACCESS_MANAGERIAL_INSPECTIONS));
                        mUser.setmAccessFindings(jsonObjectUser.getString(USER_ACCESS_FINDINGS));
                        mUser.setUrlImageCatRankingOTO(jsonObjectUser.getString(USER_URL_IMAGE_RANKING_OTO));
                        mUser.setTextoMes(jsonObjectUser.getString(USER_TEXT_MES));
                        mUser.setTextoAnual(jsonObjectUser.getString(USER_TEXT_ANUAL));
                        mUser.setTextoGenerico(jsonObjectUser.getString(USER_TEXT_GENERICO));
                        mUser.setEsMostrarCatOTO(jsonObjectUser.getString(USER_MOSTRAR_CAT_OTO));
                        mUser.setNombreApellido(jsonObjectUser.getString(USER_NOMBRE_APELLIDO));

                        // isNull is true both for an absent key and for an explicit JSON null, so
                        // either case skips the section instead of throwing.
                        if (!loginResponse.isNull(CENTER)) {

                            JSONArray jsonCenters = loginResponse.getJSONArray(CENTER);

                            // Sized to the JSON length so index i matches element i. The same Unit
                            // object goes into both the array and the list, so a change through
                            // one shows in the other.
                            mUnitsArray = new Unit[jsonCenters.length()];

                            for (int i = 0; i < jsonCenters.length(); i++) {

                                Unit unit = new Unit();

                                String id = jsonCenters.getJSONObject(i).getString(CENTER_ID);
                                String name = jsonCenters.getJSONObject(i).getString(CENTER_NAME);

                                unit.setId(id);
                                unit.setName(name);

                                mUnitsArray[i] = unit;

                                mUnits.add(unit);
                            }
                        }

                        if (!loginResponse.isNull(AREAS)) {

                            JSONArray jsonAreas = loginResponse.getJSONArray(AREAS);

                            mAreasArray = new Area[jsonAreas.length()];

                            for (int i = 0; i < jsonAreas.length(); i++) {

                                Area area = new Area();

                                String id = jsonAreas.getJSONObject(i).getString(AREA_ID);
                                String name = jsonAreas.getJSONObject(i).getString(AREA_NAME);
                                // Unlike centers, each area also stores its "codigo_centro" value.
                                String idCenter = jsonAreas.getJSONObject(i).getString(AREA_CENTER_ID);

                                area.setId(id);
                                area.setName(name);
                                area.setmIdCenter(idCenter);

                                mAreasArray[i] = area;

                                mAreas.add(area);
                            }
                        }

                        if (!loginResponse.isNull(TYPE_EVENT)) {

                            JSONArray jsonEvent = loginResponse.getJSONArray(TYPE_EVENT);

                            // Event types reuse Unit, keeping only id and name.
                            mTypeEventsArray = new Unit[jsonEvent.length()];

                            for (int i = 0; i < jsonEvent.length(); i++) {
                                Unit unit = new Unit();
                                String id = jsonEvent.getJSONObject(i).getString(TYPE_EVENT_ID);
                                String name = jsonEvent.getJSONObject(i).getString(TYPE_EVENT_NAME);

                                unit.setId(id);
                                unit.setName(name);

                                mTypeEventsArray[i] = unit;

                                mTypeEvents.add(unit);
                            }
                        }


                        if (!loginResponse.isNull(CLASSIFICATIONS)) {

                            JSONArray jsonClassification = loginResponse.getJSONArray(CLASSIFICATIONS);

                            // Classifications fill only mClassificationArray; no list or user
                            // field receives them.
                            mClassificationArray = new Unit[jsonClassification.length()];

                            for (int i = 0; i < jsonClassification.length(); i++) {
                                Unit unit = new Unit();
                                String id = jsonClassification.getJSONObject(i).getString(CLASSIFICATIONS_ID);
                                String name = jsonClassification.getJSONObject(i).getString(CLASSIFICATIONS_NAME);

                                unit.setId(id);
                                unit.setName(name);

                                mClassificationArray[i] = unit;
                            }
                        }

                        if (!loginResponse.isNull(LIST_USERS)) {

                            JSONArray jsonListUsers = loginResponse.getJSONArray(LIST_USERS);

                            // The user list, too, is kept only as an array of Unit id and name
                            // pairs.
                            mListUserArray = new Unit[jsonListUsers.length()];

                            for (int i = 0; i < jsonListUsers.length(); i++) {

                                Unit unit = new Unit();

                                String id = jsonListUsers.getJSONObject(i).getString(LIST_USERS_ID);

                                String name = jsonListUsers.getJSONObject(i).getString(LIST_USERS_NAME);

                                unit.setId(id);
                                unit.setName(name);

                                mListUserArray[i] = unit;

                            }
                        }

                        if (!loginResponse.isNull(LIST_INSPECTION_ABOUT)){

                            JSONArray jsonInspectionAbout = loginResponse.getJSONArray(LIST_INSPECTION_ABOUT);

                            // The anonymous TypeToken subclass keeps the generic element type at
                            // runtime, so Gson builds InspectionAboutModel objects rather than
                            // untyped maps. The org.json array is turned back into text because
                            // Gson's fromJson here takes a string.
                            Type listType = new TypeToken<ArrayList<InspectionAboutModel>>(){}.getType();
                            inspectionAbouts = new Gson().fromJson(jsonInspectionAbout.toString(), listType);
                        }

                        if (!loginResponse.isNull(LIST_INMEDIATE_CAUSE)){

                            JSONArray jsonCausaInmediata = loginResponse.getJSONArray(LIST_INMEDIATE_CAUSE);

                            Type listType = new TypeToken<ArrayList<InmediateCauseModel>>(){}.getType();
                            inmediateCauses = new Gson().fromJson(jsonCausaInmediata.toString(), listType);
                        }

                        if (!loginResponse.isNull(LIST_RISK_LEVEL)){

                            JSONArray jsonNivelRiesgo = loginResponse.getJSONArray(LIST_RISK_LEVEL);

                            Type listType = new TypeToken<ArrayList<RiskLevelModel>>(){}.getType();
                            // An empty JSON array gives an empty list; how keys map onto fields is
                            // decided by the model class.
                            riskLevels = new Gson().fromJson(jsonNivelRiesgo.toString(), listType);
                        }

                        // Reached only when every section above parsed, so the user never receives
                        // lists from a half-read response.
                        mUser.setmUnits(mUnits);
                        mUser.setmAreas(mAreas);
                        mUser.setmEvents(mTypeEvents);
                        mUser.setInmediateCauses(inmediateCauses);
                        mUser.setRiskLevels(riskLevels);
                        mUser.setInspectionAbouts(inspectionAbouts);

                    } else {
                        NorletorApp.log("message fail-->" + loginResponse.getString(MESSAGE));
                        // Stored on the user so getMessage returns it on both paths; if "mensaje"
                        // is absent the catch sets result false and the message keeps its prior
                        // value.
                        mUser.setmMessageLogin(loginResponse.getString(MESSAGE));
                        result = false;
                    }

                } catch (Exception e) {
                    // Swallowed after printing, so callers must check getResult rather than expect
                    // an exception.
                    e.printStackTrace();
                    result = false;
                }
            }
        }

        public User getUser() {
            return mUser;
        }

        /**
         * Null when the centers section was absent or JSON null, or parsing failed before it.
         */
        public Unit[] getmUnitsArray() {
            return mUnitsArray;
        }

        public Area[] getmAreasArray() {
            return mAreasArray;
        }

        public Unit[] getmTypeEventsArray() {
            return mTypeEventsArray;
        }

        public Unit[] getmClassificationArray() {
            return mClassificationArray;
        }

        public Unit[] getmListUserArray() {
            return mListUserArray;
        }

        /**
         * Reads from the user, so it gives the login message on success or refusal, and whatever
         * the user already held when the body was null.
         */
        public String getMessage() {
            return mUser.getmMessageLogin();
        }

        /**
         * False when the body was null, the request was refused or parsing failed.
         */
        public boolean getResult() {
            return result;
        }

    }
}
