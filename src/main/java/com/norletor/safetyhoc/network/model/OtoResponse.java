/*
 * Parses the server's JSON replies for the OTO feature into domain objects, with one nested class
 * per reply type. Each class parses in its constructor and treats "resultado" equal to "1" as
 * success; otherwise it keeps the "mensaje" text. Each constructor catches every exception, so a
 * malformed reply never escapes it, and callers read the results through getters afterwards.
 * GetGeneralDataResponse builds form pick lists, and GetQuestionaryDataResponse flattens two
 * questionnaires into one list of rows. The two Send classes carry status, plus pending entries in
 * the list variant, and ListReportsResponse turns "eventos" into ReportOtoModel items.
 */
package com.norletor.safetyhoc.network.model;

import com.norletor.safetyhoc.NorletorApp;
import com.norletor.safetyhoc.domain.Area;
import com.norletor.safetyhoc.domain.Questions;
import com.norletor.safetyhoc.domain.Unit;
import com.norletor.safetyhoc.domain.User;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import cylator.cp.pe.com.domain.model.ReportOtoModel;
import cylator.cp.pe.com.domain.model.ReportQuestionModel;

public class OtoResponse {

    //CONSTANTES COMUNES EN LA RESPUESTA
    public static final String RESULT = "resultado";
    /**
     * Compared with equals, so only the exact text "1" counts as success.
     */
    public static final String RESULT_SUCCESSFULL = "1";


    /**
     * All four pick lists are read the same way. A key that is missing or null leaves its array
     * null; otherwise every element must have an id and a nombre or descripcion field.
     */
    public static class GetGeneralDataResponse {
        //GETGENERALDATA
        private static final String GENERAL_DATA_DEPENDENCIES = "dependencias";
        private static final String GENERAL_DATA_DEPENDENCIES_ID = "id";
        private static final String GENERAL_DATA_DEPENDENCIES_DESCRIPTION = "nombre";
        private static final String GENERAL_DATA_AREA = "areas";
        private static final String GENERAL_DATA_AREA_ID = "id";
        private static final String GENERAL_DATA_AREA_DESCRIPTION = "nombre";
        /**
         * An extra per-area field that is copied into Area.setmIdCenter; areas are the only list
         * read with three fields.
         */
        private static final String GENERAL_DATA_AREA_CENTER_ID = "codigo_centro";
        private static final String GENERAL_DATA_GUARD = "guardia";
        private static final String GENERAL_DATA_GUARD_ID = "id";
        private static final String GENERAL_DATA_GUARD_DESCRIPTION = "descripcion";
        private static final String GENERAL_DATA_TURN = "turno";
        private static final String GENERAL_DATA_TURN_ID = "id";
        private static final String GENERAL_DATA_TURN_DESCRIPTION = "descripcion";
        private static final String GENERAL_DATA_MESSAGE = "mensaje";
        private boolean result;
        private String message;

        Unit[] listDependencies;
        Area[] listAreas;
        Unit[] listGuards;
        Unit[] listTurns;



        /**
         * Example: {"resultado":"1","areas":[{"id":"7","nombre":"A","codigo_centro":"C1"}]} gives
         * result true, a one-element listAreas with center C1, and null dependencies, guards and
         * turns. When "resultado" is not "1", only message and result are set.
         */
        public GetGeneralDataResponse(JSONObject response) {
            if (response != null) {
                NorletorApp.log(" response body -->" + response.toString());
                String id, dataName;

                try {

                    if (response.getString(RESULT).equals(RESULT_SUCCESSFULL)) {
                        //Tiene la data
                        result = true;

                        if (!response.isNull(GENERAL_DATA_DEPENDENCIES)) {

                            JSONArray dataDependencieJson = response.getJSONArray(GENERAL_DATA_DEPENDENCIES);
                            if (dataDependencieJson != null) {
                                listDependencies = new Unit[dataDependencieJson.length()];
                                for (int i = 0; i < dataDependencieJson.length(); i++) {
                                    Unit dataDependencie = new Unit();
                                    id = dataDependencieJson.getJSONObject(i).getString(GENERAL_DATA_DEPENDENCIES_ID);
                                    dataName = dataDependencieJson.getJSONObject(i).getString(GENERAL_DATA_DEPENDENCIES_DESCRIPTION);
                                    dataDependencie.setId(id);
                                    dataDependencie.setName(dataName);
                                    listDependencies[i] = dataDependencie;
                                }
                            }
                        }

                        // Lists are parsed in a fixed order (dependencies, areas, guards, turns)
                        // after result is already true. A malformed element stops parsing at that
                        // point: result stays true, that array has null slots from that index on,
                        // and every later array stays null.
                        if (!response.isNull(GENERAL_DATA_AREA)) {
                            JSONArray dataAreaJson = response.getJSONArray(GENERAL_DATA_AREA);
                            if (dataAreaJson != null) {
                                listAreas = new Area[dataAreaJson.length()];
                                for (int i = 0; i < dataAreaJson.length(); i++) {
                                    Area dataArea = new Area();
                                    id = dataAreaJson.getJSONObject(i).getString(GENERAL_DATA_AREA_ID);
                                    dataName = dataAreaJson.getJSONObject(i).getString(GENERAL_DATA_AREA_DESCRIPTION);
                                    dataArea.setId(id);
                                    dataArea.setName(dataName);
                                    dataArea.setmIdCenter(dataAreaJson.getJSONObject(i).getString(GENERAL_DATA_AREA_CENTER_ID));
                                    listAreas[i] = dataArea;
                                }
                            }
                        }

                        if (!response.isNull(GENERAL_DATA_GUARD)) {
                            JSONArray dataGuardJson = response.getJSONArray(GENERAL_DATA_GUARD);
                            if (dataGuardJson != null) {
                                listGuards = new Unit[dataGuardJson.length()];
                                for (int i = 0; i < dataGuardJson.length(); i++) {
                                    Unit dataGuard = new Unit();
                                    id = dataGuardJson.getJSONObject(i).getString(GENERAL_DATA_GUARD_ID);
                                    dataName = dataGuardJson.getJSONObject(i).getString(GENERAL_DATA_GUARD_DESCRIPTION);
                                    dataGuard.setId(id);
                                    dataGuard.setName(dataName);
                                    listGuards[i] = dataGuard;
                                }
                            }
                        }

                        if (!response.isNull(GENERAL_DATA_TURN)) {
                            JSONArray dataTurnJson = response.getJSONArray(GENERAL_DATA_TURN);
                            if (dataTurnJson != null) {
                                listTurns = new Unit[dataTurnJson.length()];
                                for (int i = 0; i < dataTurnJson.length(); i++) {
                                    Unit dataTurn = new Unit();
                                    id = dataTurnJson.getJSONObject(i).getString(GENERAL_DATA_TURN_ID);
                                    dataName = dataTurnJson.getJSONObject(i).getString(GENERAL_DATA_TURN_DESCRIPTION);
                                    dataTurn.setId(id);
                                    dataTurn.setName(dataName);
                                    listTurns[i] = dataTurn;
                                }
                            }
                        }

                    } else {
                        //No tiene la data, mostrar mensaje
                        message = response.getString(GENERAL_DATA_MESSAGE);
                        result = false;
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        public String getMessage() {
            return message;
        }

        /**
         * False both for a failure reply and for a null or unreadable reply, because it is set to
         * true only inside the success branch.
         */
        public boolean getResult() {
            return result;
        }

        public Unit[] getListDependencies() {
            return listDependencies;
        }

        public Area[] getListAreas() {
            return listAreas;
        }

        public Unit[] getListGuards() {
            return listGuards;
        }

        public Unit[] getListTurns() {
            return listTurns;
        }

    }

    /**
     * Flattens the questionnaire into one ordered list: for each section, a title row followed by
     * its question rows. All "mina" sections come first, then all "superficie" sections.
     */
    public static class GetQuestionaryDataResponse {
        private static final String QUESTIONARY = "cuestionario";
        private static final String QUESTIONARY_TYPE_MINE = "mina";
        private static final String QUESTIONARY_TYPE_SURFACE = "superficie";
        private static final String QUESTIONARY_TITLE = "titulo";
        private static final String QUESTIONARY_SUBTITLE = "subTitulos";
        private static final String QUESTIONARY_SUBTITLE_SUBTITLE = "subTitulo";
        private static final String QUESTIONARY_SUBTITLE_QUESTION = "preguntas";
        private static final String QUESTIONARY_SUBTITLE_QUESTION_ID = "id";
        private static final String QUESTIONARY_SUBTITLE_QUESTION_LETTER_ORDER = "ordenLetra";
        private static final String QUESTIONARY_SUBTITLE_QUESTION_DESCRIPTION = "descripcion";
        private static final String GENERAL_DATA_MESSAGE = "mensaje";
        private boolean result;
        private String message;

        /**
         * One list holds both questionnaires; each row carries its typeOto, so callers can still
         * tell which questionnaire it came from.
         */
        ArrayList<ReportQuestionModel> listSection = new ArrayList<ReportQuestionModel>();

        public GetQuestionaryDataResponse(JSONObject response) {
            if (response != null) {
                NorletorApp.log(" response body -->" + response.toString());

                try {

                    if (response.getString(RESULT).equals(RESULT_SUCCESSFULL)) {
                        //Tiene la data
                        result = true;

                        // Both arrays are required: a missing "cuestionario", "mina" or
                        // "superficie" key throws here, before any row is added. That leaves
                        // result true and the list empty.
                        JSONArray dataQuestionaryMineJson = response.getJSONObject(QUESTIONARY).getJSONArray(QUESTIONARY_TYPE_MINE);
                        JSONArray dataQuestionarySurfaceJson = response.getJSONObject(QUESTIONARY).getJSONArray(QUESTIONARY_TYPE_SURFACE);

                        // 1: mina, 2: superficie
                        setupListSection(dataQuestionaryMineJson, ReportQuestionModel.TYPE_OTO_MINE);
                        // Runs after the mina call, so surface rows always follow mina rows; if
                        // the surface data is malformed, the list keeps the mina rows already
                        // added.
                        setupListSection(dataQuestionarySurfaceJson, ReportQuestionModel.TYPE_OTO_SURFACE);

                    } else {
                        //No tiene la data, mostrar mensaje
                        message = response.getString(GENERAL_DATA_MESSAGE);
                        result = false;
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        public String getMessage() {
            return message;
        }

        public boolean getResult() {
            return result;
        }

        public ArrayList<ReportQuestionModel> getListSection() {
            return listSection;
        }

        /**
         * Appends to listSection rather than replacing it, which is how the two calls build one
         * list. Example: [{"titulo":"A","preguntas":[q1,q2]},{"titulo":"B","preguntas":[]}] adds
         * title A, q1, q2 and title B, four rows all tagged with typeOto.
         */
        private void setupListSection(JSONArray dataQuestionaryJson, int typeOto) throws JSONException {

            for (int i = 0; i < dataQuestionaryJson.length(); i++) {
                String title;

                ReportQuestionModel section = new ReportQuestionModel();
                title = dataQuestionaryJson.getJSONObject(i).getString(QUESTIONARY_TITLE);
                section.setName(title);
                // 10: titulo de seccion
                section.setType(ReportQuestionModel.TYPE_TITLE_GENERAL);
                section.setTypeOto(typeOto);
                // The title row is added before its questions are read, so if a section's
                // "preguntas" array is missing, its title stays in the list when the exception
                // propagates.
                listSection.add(section);

                        // Questions come straight from "preguntas" on the section object. Each one
                        // needs id, descripcion and ordenLetra, or the whole parse stops at that
                        // question.
                        JSONArray dataSubTitleJson = dataQuestionaryJson.getJSONObject(i).getJSONArray(QUESTIONARY_SUBTITLE_QUESTION);
                        for (int z = 0; z < dataSubTitleJson.length(); z++) {
                            String id, question, letterOrder;

                            id = dataSubTitleJson.getJSONObject(z).getString(QUESTIONARY_SUBTITLE_QUESTION_ID);
                            question = dataSubTitleJson.getJSONObject(z).getString(QUESTIONARY_SUBTITLE_QUESTION_DESCRIPTION);
                            letterOrder = dataSubTitleJson.getJSONObject(z).getString(QUESTIONARY_SUBTITLE_QUESTION_LETTER_ORDER);

                            ReportQuestionModel questionModel = new ReportQuestionModel();
                            questionModel.setId(id);
                            questionModel.setName(question);
                            // 12: pregunta
                            questionModel.setType(ReportQuestionModel.TYPE_QUESTION);
                            questionModel.setTypeOto(typeOto);
                            // ordenLetra is kept as text on the row, and questions keep the order
                            // of the JSON array.
                            questionModel.setLetterOrder(letterOrder);
                            listSection.add(questionModel);
                        }
            }
        }

    }

    /**
     * Reads only the status of the reply: result is true for "1", and otherwise false with the
     * server's mensaje.
     */
    public static class SendReportOtoResponse {

        private static final String GENERAL_DATA_MESSAGE = "mensaje";
        private boolean result;
        private String message;
        ArrayList<Questions> listSection = new ArrayList<Questions>();


        public SendReportOtoResponse(JSONObject response) {
            if (response != null) {
                NorletorApp.log(" response body -->" + response.toString());

                try {

                    // A failure reply without "mensaje" throws inside the else branch before
                    // result is assigned, so result keeps its default false and message stays
                    // null.
                    if (response.getString(RESULT).equals(RESULT_SUCCESSFULL)) {
                        //Tiene la data

                            result = true;

                    } else {
                        //No tiene la data, mostrar mensaje
                        message = response.getString(GENERAL_DATA_MESSAGE);
                        result = false;
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        public String getMessage() {
            return message;
        }

        public boolean getResult() {
            return result;
        }

    }

    /**
     * Read more leniently than the other replies: the pending entries and the status are each
     * optional, and a missing mensaje gives an empty message instead of an exception.
     */
    public static class SendListReportOtoResponse {

        private static final String GENERAL_DATA_MESSAGE = "mensaje";
        private static final String RESULT_PENDING_OTO = "pendientesOTO";
        private boolean result;
        private String message;
        /**
         * Starts as an empty array, so getDataPendingJson never returns null, even for a null
         * reply or one without "pendientesOTO".
         */
        JSONArray dataPendingJson = new JSONArray();


        public SendListReportOtoResponse(JSONObject response) {
            if (response != null) {

                NorletorApp.log(" response body -->" + response.toString());

                try {

                    // Pending entries are read before "resultado" and independently of it, so they
                    // are available on failure replies as well as on successes.
                    if(!response.isNull(RESULT_PENDING_OTO)) {

                        dataPendingJson = response.getJSONArray(RESULT_PENDING_OTO);

                    }

                    // If "resultado" is absent or null, result stays false and message stays null,
                    // the same values a null reply gives.
                    if(!response.isNull(RESULT)) {

                        if (response.getString(RESULT).equals(RESULT_SUCCESSFULL)) {
                            //Tiene la data

                            result = true;

                        } else {
                            // A failure reply without "mensaje" gets message "", so in this class
                            // only a reply that lacks "resultado" leaves message null.
                            if (!response.isNull(GENERAL_DATA_MESSAGE)) {

                                message = response.getString(GENERAL_DATA_MESSAGE);


                            }else {message = "";}

                            result = false;
                        }

                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        public JSONArray getDataPendingJson() {
            return dataPendingJson;
        }

        public String getMessage() {
            return message;
        }

        public boolean getResult() {
            return result;
        }

    }

    /**
     * Turns the "eventos" array of a success reply into ReportOtoModel items, one per element, in
     * array order.
     */
    public static class ListReportsResponse {

        private static final String REPORT_OTO = "eventos";
        private static final String REPORT_OTO_ID = "id";
        private static final String REPORT_OTO_AUTHOR = "autor";
        private static final String REPORT_OTO_CODE = "codigo";
        private static final String REPORT_OTO_DATE = "fecha";
        private static final String REPORT_OTO_HOUR = "hora";
        private static final String REPORT_OTO_PHOTO = "foto";
        private static final String REPORT_OTO_STATE = "estado";
        private static final String REPORT_OTO_STATE_DEFAULT = "ok";
        private static final String REPORT_OTO_MESSAGE = "mensaje";
        /**
         * message starts as "" and the list starts empty, so neither getter ever returns null.
         */
        private String message = "";
        ArrayList<ReportOtoModel> listReportsOto = new ArrayList<ReportOtoModel>();
        private boolean result;

        public ListReportsResponse(User tempUser, JSONObject response) {
            if (response != null) {
                NorletorApp.log(" response body -->" + response.toString());
                try {
                    if (response.getString(RESULT).equals(RESULT_SUCCESSFULL)) {
                        //CUANDO ES SUCESS==true entra a esta condición
                        result = true;
                        ReportOtoModel report;

                        // "eventos" is required on success; if it is missing, the caught exception
                        // leaves result true and the list empty.
                        JSONArray jArray = response.getJSONArray(REPORT_OTO);

                        for (int i = 0; i < jArray.length(); i++) {

                            String mId = jArray.getJSONObject(i).getString(REPORT_OTO_ID);
                            String mAuthor = jArray.getJSONObject(i).getString(REPORT_OTO_AUTHOR);
                            String mCode = jArray.getJSONObject(i).getString(REPORT_OTO_CODE);
                            String mDate = jArray.getJSONObject(i).getString(REPORT_OTO_DATE);
                            String mHour = jArray.getJSONObject(i).getString(REPORT_OTO_HOUR);
                            String mPhoto = jArray.getJSONObject(i).getString(REPORT_OTO_PHOTO);
                            String mState = jArray.getJSONObject(i).getString(REPORT_OTO_STATE);

                            report = new ReportOtoModel();
                            // id must be a decimal integer string. "15" becomes 15, while "" or
                            // "A1" throws NumberFormatException, which is caught below; the list
                            // keeps only the reports before that element, and result stays true.
                            report.setmId(Integer.parseInt(mId));
                            report.setmReporter(mAuthor);
                            report.setmCode(mCode);
                            report.setmDateRegister(mDate);
                            report.setmHourRegister(mHour);
                            report.setmPhoto(mPhoto);
                            report.setmState(mState);
                            // All seven fields are read before the model is built, so an element
                            // with a missing field adds nothing rather than a partial report.
                            listReportsOto.add(report);
                        }

                    } else {
                        //NO ES SUCESS==FALSE SI ENTRA A ESTA CONDICIÓN
                        message = response.getString(REPORT_OTO_MESSAGE);
                        result = false;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }

        public boolean getResult() {
            return result;
        }

        public ArrayList<ReportOtoModel> getListReportsOto(){
            return listReportsOto;
        }

        public String getMessage(){return message;}

    }
}
