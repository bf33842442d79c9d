/*
 * Batches several OTO reports with one token into a single Gson body, whose list is written as a
 * JSON array under pendientesOTO. Each element still carries its own token field.
 */
package cylator.cp.pe.com.data.net.request;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class SendPendingOtoReportRequest extends BaseRequest {

    @SerializedName("token") private String token;
    @SerializedName("pendientesOTO") private ArrayList<SendOtoReportRequest> otoReportRequests;

    /**
     * Keeps the caller's list reference, so later changes to that list show up in this request.
     */
    public SendPendingOtoReportRequest(String token, ArrayList<SendOtoReportRequest> otoReportRequests) {
        this.token = token;
        this.otoReportRequests = otoReportRequests;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public ArrayList<SendOtoReportRequest> getOtoReportRequests() {
        return otoReportRequests;
    }

    public void setOtoReportRequests(ArrayList<SendOtoReportRequest> otoReportRequests) {
        this.otoReportRequests = otoReportRequests;
    }
}
