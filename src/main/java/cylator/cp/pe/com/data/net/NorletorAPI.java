/*
 * Declares the server endpoints as a Retrofit interface. Each path is relative and resolves
 * against the base URL set in ApiConnection, and each method returns a Call that sends nothing
 * until it is executed or enqueued. Multipart methods send each RequestBody under the form field
 * name given in its @Part, and image or photo files follow as ready-built parts. The two Oto
 * endpoints send one object serialized to JSON by the Gson converter that ApiConnection installs.
 * NorletorAPIImpl implements this interface by delegating to a proxy built from it.
 */
package cylator.cp.pe.com.data.net;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

import cylator.cp.pe.com.data.net.request.SendOtoReportRequest;
import cylator.cp.pe.com.data.net.request.SendPendingOtoReportRequest;
import cylator.cp.pe.com.data.net.response.SendFindingReportResponse;
import cylator.cp.pe.com.data.net.response.SendManagerialInspectionResponse;
import cylator.cp.pe.com.data.net.response.SendOtoReportResponse;
import cylator.cp.pe.com.data.net.response.SendPendingOtoReportResponse;
import cylator.cp.pe.com.data.net.response.UploadActionPlanPhotoResponse;

public interface NorletorAPI {

    /**
     * The Authorization value is sent exactly as given, so callers pass a complete header value
     * such as the one AuthenticateBasic builds. Callers must also wrap each text field in a
     * RequestBody themselves.
     */
    @Multipart
    @POST("ige/registrar")
    Call<SendManagerialInspectionResponse> sendManagerialInspection(
            @Header("Authorization")
            String AuthTokenBasic,
            @Part("token")
            RequestBody userToken,
            @Part("txtIdDispositivoIGE")
            RequestBody localId,
            @Part("sltCentro")
            RequestBody inspectionUnitCode,
            @Part("txtSeccionZona")
            RequestBody inspectionSection,
            @Part("sltAreaInspeccion")
            RequestBody inspectionAreaId,
            @Part("dteFechaInpeccion")
            RequestBody inspectionDate,
            @Part("sltInspecionSobre")
            RequestBody isnpectionAboutId,
            @Part("tmeHoraInspeccion")
            RequestBody inspectionHour,
            @Part("txtInspeccionadoPor")
            RequestBody inspectionOwner,
            @Part("txtObjectivoInspeccion")
            RequestBody inspectionObjetive,
            @Part("txtFortaIdentTermVisInspe")
            RequestBody inspectionFortressIdentified,
            @Part("txtDescripcionOtroEspecificar")
            RequestBody inspectionOtherDescription,
            @Part("jsonPlanAccion")
            RequestBody inspectionActionPlans,
            @Part
            List<MultipartBody.Part> images
    );

    /**
     * Takes no Authorization parameter, so only the token part goes with the request. actionPlanId
     * is sent under the same field name that localId uses in sendManagerialInspection.
     */
    @Multipart
    @POST("ige/registrarImagenPlanAccion")
    Call<UploadActionPlanPhotoResponse> uploadActionPlanPhoto(
            @Part("token")
            RequestBody userToken,
            @Part("txtIdDispositivoIGE")
            RequestBody actionPlanId,
            @Part List<MultipartBody.Part> images
    );

    /**
     * Gson turns body into the JSON payload, and the fixed Content-Type header declares it as
     * JSON.
     */
    @Headers("Content-Type: application/json")
    @POST("oto/registrar")
    Call<SendOtoReportResponse> sendOtoReport(
            @Header("Authorization")
            String AuthTokenBasic,
            @Body
            SendOtoReportRequest body
    );

    /**
     * Same shape as sendOtoReport, aimed at the registrarPendientes path and carrying a
     * SendPendingOtoReportRequest.
     */
    @Headers("Content-Type: application/json")
    @POST("oto/registrarPendientes")
    Call<SendPendingOtoReportResponse> sendPendintOtoRequests(
            @Header("Authorization")
            String AuthTokenBasic,
            @Body
            SendPendingOtoReportRequest body
    );

    @Multipart
    @POST("incidencia/agregar")
    Call<SendFindingReportResponse> sendFindingReport(
            @Header("Authorization")
            String AuthTokenBasic,
            @Part("token")
            RequestBody token,
            @Part("fecha_evento")
            RequestBody eventDate,
            @Part("tipo_evento")
            RequestBody eventType,
            @Part("lugar")
            RequestBody location,
            @Part("reportado_por")
            RequestBody reportedBy,
            @Part("usuario")
            RequestBody user,
            @Part("fecha_realizacion")
            RequestBody realizationDate,
            @Part("nivel_riesgo")
            RequestBody riskLevel,
            @Part("hora_dispositivo")
            RequestBody deviceHour,
            @Part("emisor_hallazgo")
            RequestBody findingEmisor,
            @Part("area_solucion")
            RequestBody solutionArea,
            @Part("hora_evento")
            RequestBody eventHour,
            @Part("centro")
            RequestBody center,
            @Part("area")
            RequestBody area,
            @Part("usuario_alterno")
            RequestBody alternativeUser,
            @Part("descripcion_porque")
            RequestBody whyDescription,
            @Part("medida_correctiva")
            RequestBody correctiveMeasurement,
            @Part("segun_tipo")
            RequestBody typeBy,
            @Part("clasificacion")
            RequestBody classification,
            @Part("codigo_unico")
            RequestBody uniqueCode,
            @Part("descripcion")
            RequestBody description,
            @Part("otros_descripcion")
            RequestBody otherDescription,
            @Part List<MultipartBody.Part> photos
    );
}
