/*
 * Gson reply that adds the "pendientesOTO" array to the base result and message. Each entry
 * carries its own result, message and "codigo_unico" value, and the list stays null when the key
 * is absent.
 */
package cylator.cp.pe.com.data.net.response;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class SendPendingOtoReportResponse extends BaseResponse {

    @SerializedName("pendientesOTO")
    private ArrayList<PendingOtoResponse> reports;

    public ArrayList<PendingOtoResponse> getReports() {
        return reports;
    }

    public static class PendingOtoResponse extends BaseResponse {

        @SerializedName("codigo_unico")
        private String uniqueCode;

        public String getUniqueCode() {
            return uniqueCode;
        }
    }
}
