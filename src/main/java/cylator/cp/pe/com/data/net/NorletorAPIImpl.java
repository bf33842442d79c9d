/*
 * Implements NorletorAPI by delegation: each method asks ApiConnection for a fresh Retrofit proxy
 * and forwards its arguments to the proxy method of the same name. The unexecuted Call goes back
 * to the caller. Every call therefore builds a new OkHttp client and Retrofit instance and rereads
 * the base URL property, and nothing is cached between calls. The caller decides whether to
 * execute the Call synchronously or enqueue it, and handles its response or failure.
 */
package cylator.cp.pe.com.data.net;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;

import cylator.cp.pe.com.data.net.request.SendOtoReportRequest;
import cylator.cp.pe.com.data.net.request.SendPendingOtoReportRequest;
import cylator.cp.pe.com.data.net.response.SendFindingReportResponse;
import cylator.cp.pe.com.data.net.response.SendManagerialInspectionResponse;
import cylator.cp.pe.com.data.net.response.SendOtoReportResponse;
import cylator.cp.pe.com.data.net.response.SendPendingOtoReportResponse;
import cylator.cp.pe.com.data.net.response.UploadActionPlanPhotoResponse;

public class NorletorAPIImpl implements NorletorAPI {

    @Override
    public Call<SendManagerialInspectionResponse> sendManagerialInspection(String AuthTokenBasic, RequestBody userToken, RequestBody localId, RequestBody inspectionUnitCode, RequestBody inspectionSection, RequestBody inspectionAreaId, RequestBody inspectionDate, RequestBody isnpectionAboutId, RequestBody inspectionHour, RequestBody inspectionOwner, RequestBody inspectionObjetive, RequestBody inspectionFortressIdentified, RequestBody inspectionOtherDescription, RequestBody inspectionActionPlans, List<MultipartBody.Part> images) {

        // The calls must come in this order: the constructor sets the URL, then requestSyncCall
        // builds Retrofit before it creates the proxy.
        NorletorAPI api = ApiConnection.connectionApi().requestSyncCall();

        // Arguments pass through by position in the interface's order, so each RequestBody keeps
        // the part name declared for its slot in NorletorAPI.
        Call<SendManagerialInspectionResponse> responseCall = api.sendManagerialInspection(AuthTokenBasic,userToken, localId, inspectionUnitCode, inspectionSection, inspectionAreaId, inspectionDate, isnpectionAboutId, inspectionHour, inspectionOwner, inspectionObjetive, inspectionFortressIdentified, inspectionOtherDescription, inspectionActionPlans, images);
        return responseCall;
    }

    @Override
    public Call<UploadActionPlanPhotoResponse> uploadActionPlanPhoto(RequestBody userToken, RequestBody actionPlanId, List<MultipartBody.Part> images) {

        NorletorAPI api = ApiConnection.connectionApi().requestSyncCall();

        // No Authorization header is sent here, matching the interface method's parameters.
        Call<UploadActionPlanPhotoResponse> responseCall = api.uploadActionPlanPhoto(userToken, actionPlanId, images);

        return responseCall;
    }

    @Override
    public Call<SendOtoReportResponse> sendOtoReport(String AuthTokenBasic, SendOtoReportRequest body) {

        NorletorAPI api = ApiConnection.connectionApi().requestSyncCall();
        // Returns the Call without running it, so no network traffic happens inside this method.
        Call<SendOtoReportResponse> responseCall = api.sendOtoReport(AuthTokenBasic, body);
        return responseCall;

    }

    @Override
    public Call<SendFindingReportResponse> sendFindingReport(String AuthTokenBasic, RequestBody token, RequestBody eventDate, RequestBody eventType, RequestBody location, RequestBody reportedBy, RequestBody user, RequestBody realizationDate, RequestBody riskLevel, RequestBody deviceHour, RequestBody findingEmisor, RequestBody solutionArea, RequestBody eventHour, RequestBody center, RequestBody area, RequestBody alternativeUser, RequestBody whyDescription, RequestBody correctiveMeasurement, RequestBody typeBy, RequestBody classification, RequestBody uniqueCode, RequestBody description, RequestBody otherDescription, List<MultipartBody.Part> photos) {

        NorletorAPI api = ApiConnection.connectionApi().requestSyncCall();
        // Twenty-two text parts plus the photo list are forwarded in declared order. Adding a
        // field means changing the interface and this call together.
        Call<SendFindingReportResponse> responseCall = api.sendFindingReport(AuthTokenBasic,token, eventDate, eventType, location, reportedBy, user, realizationDate, riskLevel, deviceHour, findingEmisor, solutionArea, eventHour, center, area, alternativeUser, whyDescription, correctiveMeasurement, typeBy, classification, uniqueCode, description, otherDescription, photos);
        return responseCall;
    }

    @Override
    public Call<SendPendingOtoReportResponse> sendPendintOtoRequests(String AuthTokenBasic,
            SendPendingOtoReportRequest body) {

        NorletorAPI api = ApiConnection.connectionApi().requestSyncCall();
        // Delegates the same way as sendOtoReport; body is serialized only when the returned Call
        // runs.
        Call<SendPendingOtoReportResponse> responseCall = api.sendPendintOtoRequests(AuthTokenBasic,body);
        return responseCall;

    }

}
