/*
 * Reads a report reply into an OtoCatModel: its four text fields, image URL, message and result.
 * ReportResponse does the work in its constructor, and getOtoCat, getMessage and getResult then
 * return what was read.
 */
package com.norletor.safetyhoc.network.model;

import android.util.Log;

import com.norletor.safetyhoc.NorletorApp;

import org.json.JSONObject;

import cylator.cp.pe.com.domain.model.OtoCatModel;

public class OtoCatResponse {

    //CONSTANTES COMUNES EN LA RESPUESTA
    public static final String RESULT = "resultado";
    public static final String RESULT_SUCCESSFULL = "1";

    public static class ReportResponse {

        private static final String TEXT_MES = "textoMes";
        private static final String TEXTO_GENERICO = "textoGenerico";
        private static final String TEXT_ANUAL = "textoAnual";

        private static final String URL_IMAGE_OTO = "urlImagecatOTO";


        private static final String MESSAGE_SERVICE = "mensaje";
        private static final String RESULT_SERVICE = "resultado";


        private String message = "";
        /**
         * Created up front, so getOtoCat never returns null; after a failure reply or a parse
         * error it is an empty model.
         */
        OtoCatModel report = new OtoCatModel();
        private boolean result;

        public ReportResponse(JSONObject response) {
            if (response != null) {
                NorletorApp.log(" response body -->" + response.toString());
                Log.d( OtoCatResponse.class.getSimpleName() , "response body -->" + response.toString());
                try {
                    // For any value other than "1", the reply's mensaje is stored. Otherwise
                    // message keeps its initial "", so getMessage never returns null.
                    if (response.getString(RESULT).equals(RESULT_SUCCESSFULL)) {
                        //CUANDO ES SUCESS==true entra a esta condición
                        result = true;

                        String mTextMes = response.getString(TEXT_MES);
                        String mTextoGenerico = response.getString(TEXTO_GENERICO);
                        String mTextoAnual = response.getString(TEXT_ANUAL);
                        String mImageOtoCat = response.getString(URL_IMAGE_OTO);
                        // optString gives an empty string when "mensaje" is absent, while the
                        // getString calls throw. All values are read before any setter runs, so a
                        // missing required key leaves the model empty even though result is
                        // already true.
                        String mMesagge = response.optString(MESSAGE_SERVICE);
                        String mResultado = response.getString(RESULT_SERVICE);

                        report.setmTextMes(mTextMes);
                        report.setmTextoGenerico(mTextoGenerico);
                        report.setmTextoAnual(mTextoAnual);
                        report.setmUrlImageCatRankingOTO(mImageOtoCat);
                        report.setmMessage(mMesagge);
                        report.setmResultado(mResultado);

                    } else {
                        //NO ES SUCESS==FALSE SI ENTRA A ESTA CONDICIÓN
                        message = response.getString(MESSAGE_SERVICE);
                        result = false;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }

        public OtoCatModel getOtoCat(){
            return report;
        }

        public String getMessage() {
            return message;
        }

        public boolean getResult() {
            return result;
        }

    }
}
