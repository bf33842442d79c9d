/*
 * Turns the JSON body of a single-report request into a success flag, a server message and one
 * ReportDetail. The constructor does all the work. It reads "resultado" and "mensaje" from the top
 * level, then the nested "incidente" object. It copies that object's "fotos" array into a list of
 * strings and passes it, with ten string fields, to the ReportDetail constructor. Any parsing
 * exception is printed and swallowed, so the getters return whatever was set before the failure.
 */
package com.norletor.safetyhoc.network.model;

import com.norletor.safetyhoc.domain.ReportDetail;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ReportDetailResponse {

    private static final String REPORT_DETAIL = "incidente";
    private static final String REPORT_DETAIL_RESULT = "resultado";
    private static final String REPORT_DETAIL_MESSAGE = "mensaje";
    private static final String REPORT_ID = "id";
    private static final String REPORT_CODE = "codigo";
    private static final String REPORT_USER = "reportado";
    private static final String REPORT_DATE_TIME = "fecha_registro";
    private static final String REPORT_STATE = "estado";
    private static final String REPORT_PHOTOS = "fotos";
    private static final String REPORT_CENTER_CODE = "codigo_centro";
    private static final String REPORT_AREA_CODE = "codigo_area";
    private static final String REPORT_PLACE = "lugar";
    private static final String REPORT_DESCRIPTION = "descripcion";
    private static final String REPORT_EVENT_TYPE = "tipo_evento";

    private ReportDetail reportDetail;
    private boolean result;
    private String message;

    /**
     * Order matters when parsing fails part-way. Without "resultado", result stays false and both
     * message and reportDetail stay null. If only "incidente" or one of its keys is missing,
     * result and message are set but reportDetail stays null. A null body ends in the same catch
     * and leaves every field at its default.
     */
    public ReportDetailResponse(JSONObject body) {
        try {
            JSONObject reportDetailJson;

            // Only the text "1", compared ignoring case, counts as success, so "0" or " 1" give
            // false; getString throws when the key is absent, which jumps to the catch.
            result = body.getString(REPORT_DETAIL_RESULT).equalsIgnoreCase("1");
            message = body.getString(REPORT_DETAIL_MESSAGE);
            reportDetailJson = body.getJSONObject(REPORT_DETAIL);

            List<String> photosReportDetail = new ArrayList<>();
            JSONArray photosJSONArray = reportDetailJson.getJSONArray(REPORT_PHOTOS);

            // An empty "fotos" array gives an empty list, not null; elements are kept in the order
            // the server sent them.
            for (int i = 0; i < photosJSONArray.length(); i++){
                photosReportDetail.add(photosJSONArray.getString(i));
            }

            // Argument order must match the ReportDetail constructor exactly: every argument but
            // the photo list is a plain String, so two swapped fields would still compile.
            reportDetail = new ReportDetail(
                    reportDetailJson.getString(REPORT_ID),
                    reportDetailJson.getString(REPORT_CODE),
                    reportDetailJson.getString(REPORT_USER),
                    reportDetailJson.getString(REPORT_DATE_TIME),
                    reportDetailJson.getString(REPORT_STATE),
                    photosReportDetail,
                    reportDetailJson.getString(REPORT_CENTER_CODE),
                    reportDetailJson.getString(REPORT_AREA_CODE),
                    reportDetailJson.getString(REPORT_PLACE),
                    reportDetailJson.getString(REPORT_DESCRIPTION),
                    reportDetailJson.getString(REPORT_EVENT_TYPE)
            );
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean isSuccessful(){
        return result;
    }

    public String getMessage(){
        return message;
    }

    /**
     * May be null even when isSuccessful is true, because result is set before the nested object
     * is parsed.
     */
    public ReportDetail getReportDetail(){
        return reportDetail;
    }

}
