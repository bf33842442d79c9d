/*
 * Turns the JSON reply for finding form data into two Unit arrays, one for the "segun_tipo"
 * entries and one for the "nivel_riesgo" entries, plus a success flag and the server message. The
 * nested GetGeneralDataResponse does all the parsing in its constructor. Callers then read the
 * results through its getters, which return null for any list the reply lacks and for the message
 * on success.
 */
package com.norletor.safetyhoc.network.model;

import com.norletor.safetyhoc.NorletorApp;
import com.norletor.safetyhoc.domain.Unit;

import org.json.JSONArray;
import org.json.JSONObject;

public class FindingResponse {

    //CONSTANTES COMUNES EN LA RESPUESTA
    private static final String RESULT = "resultado";
    /**
     * The reply counts as successful only when "resultado" equals this exact text; any other value
     * takes the message branch.
     */
    private static final String RESULT_SUCCESSFULL = "1";

    public static class GetGeneralDataResponse {
        //GETGENERALDATA
        private static final String GENERAL_DATA_ACCORDING_TYPE = "segun_tipo";
        private static final String GENERAL_DATA_ACCORDING_TYPE_ID = "id";
        private static final String GENERAL_DATA_ACCORDING_TYPE_DESCRIPTION = "nombre";
        private static final String GENERAL_DATA_LEVEL_RISK = "nivel_riesgo";
        private static final String GENERAL_DATA_LEVEL_RISK_ID = "id";
        private static final String GENERAL_DATA_LEVEL_RISK_DESCRIPTION = "nombre";

        private static final String GENERAL_DATA_MESSAGE = "mensaje";
        private boolean result;
        private String message;

        Unit[] listAccordingType;
        Unit[] listLevelRisk;

        /**
         * A null response leaves result false and every field null. Example:
         * {"resultado":"1","segun_tipo":[{"id":"3","nombre":"A"}]} gives result true, a
         * one-element listAccordingType and a null listLevelRisk.
         */
        public GetGeneralDataResponse(JSONObject response) {
            if (response != null) {
                NorletorApp.log(" response body -->" + response.toString());
                String id, dataName;

                try {

                    if (response.getString(RESULT).equals(RESULT_SUCCESSFULL)) {
                        //Tiene la data
                        result = true;

                        // isNull is true both when the key is absent and when it holds JSON null,
                        // so in either case the array is skipped instead of throwing.
                        if (!response.isNull(GENERAL_DATA_ACCORDING_TYPE)) {

                            JSONArray dataTypeJson = response.getJSONArray(GENERAL_DATA_ACCORDING_TYPE);
                            if (dataTypeJson != null) {
                                // The array is sized from the JSON length and filled by index, so
                                // each filled slot i matches element i of the reply.
                                listAccordingType = new Unit[dataTypeJson.length()];
                                for (int i = 0; i < dataTypeJson.length(); i++) {
                                    Unit dataAccordingType = new Unit();
                                    id = dataTypeJson.getJSONObject(i).getString(GENERAL_DATA_ACCORDING_TYPE_ID);
                                    dataName = dataTypeJson.getJSONObject(i).getString(GENERAL_DATA_ACCORDING_TYPE_DESCRIPTION);
                                    dataAccordingType.setId(id);
                                    dataAccordingType.setName(dataName);
                                    listAccordingType[i] = dataAccordingType;
                                }
                            }
                        }

                        if (!response.isNull(GENERAL_DATA_LEVEL_RISK)) {
                            JSONArray dataLevelRiskJson = response.getJSONArray(GENERAL_DATA_LEVEL_RISK);
                            if (dataLevelRiskJson != null) {
                                listLevelRisk = new Unit[dataLevelRiskJson.length()];
                                for (int i = 0; i < dataLevelRiskJson.length(); i++) {
                                    Unit dataLevelRisk = new Unit();
                                    id = dataLevelRiskJson.getJSONObject(i).getString(GENERAL_DATA_LEVEL_RISK_ID);
                                    dataName = dataLevelRiskJson.getJSONObject(i).getString(GENERAL_DATA_LEVEL_RISK_DESCRIPTION);
                                    dataLevelRisk.setId(id);
                                    dataLevelRisk.setName(dataName);
                                    listLevelRisk[i] = dataLevelRisk;
                                }
                            }
                        }

                    } else {
                        //No tiene la data, mostrar mensaje
                        message = response.getString(GENERAL_DATA_MESSAGE);
                        result = false;
                    }

                } catch (Exception e) {
                    // result is set to true before the arrays are read. So a missing id or nombre
                    // in one element leaves result true, that array partly filled with null slots,
                    // and the later list unparsed.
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

        public Unit[] getListAccordingType() {
            return listAccordingType;
        }

        public Unit[] getListLevelRisk() {
            return listLevelRisk;
        }
    }
}
