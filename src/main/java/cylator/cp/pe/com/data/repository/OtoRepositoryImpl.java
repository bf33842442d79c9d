/*
 * Keeps OTO reports in a local Room database and sends them to a remote service through Retrofit,
 * reporting each outcome through domain callbacks instead of return values. Reads map stored
 * entities to domain models with ReportOtoMapper, and writes map models back to entities. A single
 * send that fails in any way falls back to saving the report locally. A batch send uploads every
 * report the DAO lists as ready to send, then deletes only those the server confirms. Database
 * calls run synchronously on the calling thread, including inside Retrofit callbacks.
 */
package cylator.cp.pe.com.data.repository;

import android.arch.persistence.room.Room;
import android.content.Context;
import android.util.Log;


import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import cylator.cp.pe.com.data.database.AppDatabase;
import cylator.cp.pe.com.data.entity.ReportOtoEntity;
import cylator.cp.pe.com.data.entity.mapper.ReportOtoMapper;
import cylator.cp.pe.com.data.net.NorletorAPI;
import cylator.cp.pe.com.data.net.NorletorAPIImpl;
import cylator.cp.pe.com.data.net.request.SendOtoReportRequest;
import cylator.cp.pe.com.data.net.request.SendPendingOtoReportRequest;
import cylator.cp.pe.com.data.net.response.SendOtoReportResponse;
import cylator.cp.pe.com.data.net.response.SendPendingOtoReportResponse;
import cylator.cp.pe.com.domain.callback.GetOtoReportsCallback;
import cylator.cp.pe.com.domain.callback.GetOtoReportsReadyToSendCallback;
import cylator.cp.pe.com.domain.callback.HasPendingOtoReportCallback;
import cylator.cp.pe.com.domain.callback.SaveOtoReportToLocalCallback;
import cylator.cp.pe.com.domain.callback.SendOtoReportCallback;
import cylator.cp.pe.com.domain.callback.SendPendingOtoReportCallback;
import cylator.cp.pe.com.domain.model.ReportOtoModel;
import cylator.cp.pe.com.domain.repository.OtoRepository;

public class OtoRepositoryImpl implements OtoRepository {

    /**
     * Points back to this same instance; tryToSaveFailedSendReport calls saveOtoReportToLocal
     * through it from inside an anonymous callback class.
     */
    private OtoRepositoryImpl otoRepositoryImpl;
    private Context mContext;
    private AppDatabase database;
    private String TAG = this.getClass().getSimpleName();

    public OtoRepositoryImpl(Context context) {
        mContext = context;
        otoRepositoryImpl = this;
        // allowMainThreadQueries lets the synchronous DAO calls below run on the Android main
        // thread, where Retrofit delivers its callbacks, without Room throwing.
        // fallbackToDestructiveMigration drops and recreates the tables, and with them any stored
        // reports, when the schema version changes without a migration.
        database = Room.databaseBuilder(context, AppDatabase.class, "norletor_database")
                .allowMainThreadQueries()
                .fallbackToDestructiveMigration()
                .build();
    }

    @Override
    public void getOtoReports(GetOtoReportsCallback callback) {

    }

    @Override
    public void getOtoReportsReadyToSend(GetOtoReportsReadyToSendCallback callback) {

        Log.d(TAG, "Getting reports ready to send");
        // Any failure here, including a ClassCastException if the DAO list is not an ArrayList, is
        // caught and passed to the error callback with the exception message.
        try{

            ArrayList<ReportOtoEntity> otoReportsEntities = (ArrayList<ReportOtoEntity>) database.reportOtoDAO().getAllReportsReadyToSend();
            ArrayList<ReportOtoModel> otoReports = new ReportOtoMapper().mapArrayList(otoReportsEntities);
            Log.d(TAG, "Getting reports ready to send success");
            callback.onGetOtoReportsReadyToSendSuccess(otoReports);

        }catch (Exception e){

            e.printStackTrace();
            Log.e(TAG, "Getting reports ready to send error");
            callback.onGetOtoReportsReadyToSendError(e.getMessage());

        }

    }

    @Override
    public void getOtoReportsFromLocal(GetOtoReportsCallback callback) {

        Log.d(TAG, "Getting all reports");
        try{

            // Each entity is mapped one at a time so the state check below can read the entity
            // during the same pass.
            ArrayList<ReportOtoEntity> otoReportsEntities = (ArrayList<ReportOtoEntity>) database.reportOtoDAO().getAll();
            ArrayList<ReportOtoModel> otoReports = new ArrayList<>();
            // Counts entities whose state equals STATE.FINALLY, ignoring case. For example, states
            // SAVE, FINALLY and finally give a count of 2, which is passed to the callback with
            // all mapped reports.
            int sizePending = 0;

            for (int i=0;i < otoReportsEntities.size();i++){

                otoReports.add(new ReportOtoMapper().map(otoReportsEntities.get(i)));

                if(otoReportsEntities.get(i).getState().equalsIgnoreCase(ReportOtoModel.STATE.FINALLY)){
                    sizePending++;
                }

            }

            Log.d(TAG, "Getting all reports success");
            callback.GetOtoReportsSuccess(otoReports,sizePending);

        }catch (Exception e){

            e.printStackTrace();
            Log.e(TAG, "Getting all reports error");
            callback.GetOtoReportsError(e.getMessage());

        }

    }

    @Override
    public void saveOtoReportToLocal(ReportOtoModel otoReportModel, boolean isNew, SaveOtoReportToLocalCallback callback) {

        Log.d(TAG, otoReportModel.getmId() + " - Saving report");
        try{

            ReportOtoEntity reportOtoEntity = new ReportOtoMapper().reverseMap(otoReportModel);
            // isNew selects insert or update. Room's update matches rows by primary key, so for an
            // existing report the mapped entity must carry the stored key or no row changes.
            if(isNew){
                database.reportOtoDAO().save(reportOtoEntity);
            }else{
                database.reportOtoDAO().update(reportOtoEntity);
            }

            Log.d(TAG, otoReportModel.getmId() + " - Saving report success");
            callback.SaveOtoReportToLocalSuccess();

        }catch (Exception e){

            e.printStackTrace();
            Log.e(TAG, otoReportModel.getmId() + " - Saving report error");
            callback.SaveOtoReportToLocalError(e.getMessage());

        }

    }

    /**
     * Builds one request from the entity fields and sends it asynchronously. The result reaches
     * the callback later, after this method has returned.
     */
    @Override
    public void sendOtoReport(final ReportOtoModel otoReportModel,final boolean isNew, String token, final SendOtoReportCallback callback) {

        Log.d(TAG, otoReportModel.getmId() + "- Sending report");
        NorletorAPI norletorAPI = new NorletorAPIImpl();

        // The mapped entity is kept final so the response callback can delete the same row after a
        // confirmed send.
        final ReportOtoEntity reportOtoEntity = new ReportOtoMapper().reverseMap(otoReportModel);

        SendOtoReportRequest request = new SendOtoReportRequest();
        request.setToken(token);
        request.setOtoType(reportOtoEntity.getType());
        request.setUniqueCode(reportOtoEntity.getCode());
        request.setOtoTypeId(reportOtoEntity.getTypeOto());
        request.setDependency(reportOtoEntity.getUnitId());
        request.setArea(reportOtoEntity.getAreaId());
        request.setGuardId(reportOtoEntity.getGuardId());
        request.setTurnId(reportOtoEntity.getTurnId());
        request.setDate(reportOtoEntity.getDateRegister());
        request.setDateDevice(reportOtoEntity.getDateDevice());
        request.setHour(reportOtoEntity.getHourRegister());
        request.setObservedWork(reportOtoEntity.getWorkObserver());
        request.setSectorZone(reportOtoEntity.getSectorZone());
        request.setQuestionary(reportOtoEntity.getQuestionary());
        request.setObsEspCI(reportOtoEntity.getSpecificationsCiObservationsString());
        request.setObserveds(reportOtoEntity.getObservers());

        request.setEspCI(reportOtoEntity.getSpecicationsCIJsonObject());
        request.setAspect(reportOtoEntity.getAspect());
        request.setSubProcess(reportOtoEntity.getSubProcess());

        Call<SendOtoReportResponse> responseCall = norletorAPI.sendOtoReport(null,request);
        responseCall.enqueue(new Callback<SendOtoReportResponse>() {
            @Override
            public void onResponse(Call<SendOtoReportResponse> call, Response<SendOtoReportResponse> response) {

                // Success needs both an HTTP 2xx response and a body result of exactly "1". Any
                // other result, HTTP error or network failure goes to tryToSaveFailedSendReport,
                // so in every failure case the caller receives SendOtoReportError.
                if(response.isSuccessful()){

                    if(response.body().getResult().contentEquals("1")){

                        // A report that is not new already has a local row, so a confirmed send
                        // removes it. A new report was never stored and needs no cleanup.
                        if(!isNew){
                            database.reportOtoDAO().delete(reportOtoEntity);
                        }

                        Log.d(TAG, otoReportModel.getmId() + " - Sending report success");
                        callback.SendOtoReportSuccess();

                    }else{

                        Log.e(TAG, otoReportModel.getmId() + " - Sending report error");
                        tryToSaveFailedSendReport(otoReportModel,isNew,callback);

                    }

                }else{

                    Log.e(TAG, otoReportModel.getmId() + " - Sending report error");
                    tryToSaveFailedSendReport(otoReportModel,isNew,callback);

                }

            }

            @Override
            public void onFailure(Call<SendOtoReportResponse> call, Throwable t) {

                Log.e(TAG, otoReportModel.getmId() + " - Sending report error");
                tryToSaveFailedSendReport(otoReportModel,isNew,callback);

            }
        });

    }

    @Override
    public void sendPendingOtoReport(String token, final SendPendingOtoReportCallback callback) {

        Log.d(TAG, "Sending all pending reports");
        NorletorAPI norletorAPI = new NorletorAPIImpl();

        final ArrayList<ReportOtoEntity> otoReportsEntities = (ArrayList<ReportOtoEntity>) database.reportOtoDAO().getAllReportsReadyToSend();

        // The per-item requests carry no token; it is set only on the wrapping
        // SendPendingOtoReportRequest. The list keeps the same order as otoReportsEntities.
        ArrayList<SendOtoReportRequest> otoReportRequests = new ArrayList<>();

        for (int i=0;i < otoReportsEntities.size();i++){

            SendOtoReportRequest otoRequest = new SendOtoReportRequest();
            otoRequest.setOtoType(otoReportsEntities.get(i).getType());
            otoRequest.setUniqueCode(otoReportsEntities.get(i).getCode());
            otoRequest.setOtoTypeId(otoReportsEntities.get(i).getTypeOto());
            otoRequest.setDependency(otoReportsEntities.get(i).getUnitId());
            otoRequest.setArea(otoReportsEntities.get(i).getAreaId());
            otoRequest.setGuardId(otoReportsEntities.get(i).getGuardId());
            otoRequest.setTurnId(otoReportsEntities.get(i).getTurnId());
            otoRequest.setDate(otoReportsEntities.get(i).getDateRegister());
            otoRequest.setDateDevice(otoReportsEntities.get(i).getDateDevice());
            otoRequest.setHour(otoReportsEntities.get(i).getHourRegister());
            otoRequest.setObservedWork(otoReportsEntities.get(i).getWorkObserver());
            otoRequest.setSectorZone(otoReportsEntities.get(i).getSectorZone());
            otoRequest.setQuestionary(otoReportsEntities.get(i).getQuestionary());
            otoRequest.setObsEspCI(otoReportsEntities.get(i).getSpecificationsCiObservationsString());
            otoRequest.setObserveds(otoReportsEntities.get(i).getObservers());
            otoRequest.setAspect(otoReportsEntities.get(i).getAspect());
            otoRequest.setSubProcess(otoReportsEntities.get(i).getSubProcess());

            otoRequest.setEspCI(otoReportsEntities.get(i).getSpecicationsCIJsonObject());

            otoReportRequests.add(otoRequest);

        }

        // With nothing ready to send, no network call is made and the caller gets success with a
        // fixed message.
        if(otoReportRequests.isEmpty()){

            callback.SendPendingOtoReportSuccess("No hay reportes pendientes por enviar");

        }else{

            SendPendingOtoReportRequest request = new SendPendingOtoReportRequest(token,otoReportRequests);
            Call<SendPendingOtoReportResponse> responseCall = norletorAPI.sendPendintOtoRequests(null,request);
            responseCall.enqueue(new Callback<SendPendingOtoReportResponse>() {
                @Override
                public void onResponse(Call<SendPendingOtoReportResponse> call, Response<SendPendingOtoReportResponse> response) {

                    if(response.isSuccessful()){

                        if(response.body().getResult().contentEquals("1")){

                            ArrayList<SendPendingOtoReportResponse.PendingOtoResponse> receivedReports = response.body().getReports();
                            ArrayList<ReportOtoEntity> reportsToBeDeleted = new ArrayList<>();

                            // Matches local entities to server results by unique code and keeps
                            // only those whose result is "1". For example, with local codes A, B
                            // and C and a response listing A as "1" and B as "0", only A is
                            // deleted, while B and C stay for the next batch.
                            for (int i=0;i < otoReportsEntities.size();i++){
                                for (int j=0; j < receivedReports.size();j++){
                                    if(otoReportsEntities.get(i).getCode().contentEquals(receivedReports.get(j).getUniqueCode())){
                                        if(receivedReports.get(j).getResult().contentEquals("1")){
                                            reportsToBeDeleted.add(otoReportsEntities.get(i));
                                        }
                                    }
                                }
                            }

                            // An empty list reaches the DAO when the overall result is "1" but no
                            // report is confirmed individually.
                            database.reportOtoDAO().deleteReports(reportsToBeDeleted);

                            callback.SendPendingOtoReportSuccess(response.body().getMessage());

                        }else{

                            // An overall result other than "1" leaves every local report in place
                            // and passes the server's message through.
                            callback.SendPendingOtoReportError(response.body().getMessage());

                        }

                    }else{

                        Log.e(TAG, "Ha ocurrido un error al enviar los reportes oto pendientes.");
                        callback.SendPendingOtoReportError("Ha ocurrido un error al enviar los reportes pendientes.");

                    }

                }

                @Override
                public void onFailure(Call<SendPendingOtoReportResponse> call, Throwable t) {

                    Log.e(TAG, "Ha ocurrido un grave error: " + t.getMessage());
                    callback.SendPendingOtoReportError("Ha ocurrido un grave error");

                }
            });

        }

    }

    /**
     * Answers true when any stored report has a state other than STATE.SAVE. For example, with
     * states SAVE, SAVE, FINALLY, the first SAVE is removed and the index steps back to 0, then
     * the second SAVE is removed, and FINALLY remains, so the answer is true. Unlike
     * getOtoReportsFromLocal, contentEquals compares case-sensitively.
     */
    @Override
    public void hasPendingOtoReports(HasPendingOtoReportCallback callback) {

        Log.d(TAG, "Asking if there is pending reports");
        ArrayList<ReportOtoEntity> otoReportsEntities = (ArrayList<ReportOtoEntity>) database.reportOtoDAO().getAll();

        for (int i=0;i < otoReportsEntities.size();i++){

            ReportOtoEntity reportOtoEntity = otoReportsEntities.get(i);

            if(reportOtoEntity.getState().contentEquals(ReportOtoModel.STATE.SAVE)){
                otoReportsEntities.remove(reportOtoEntity);
                // stay on the same index, the next element has shifted into it
                i--;
            }

        }

        if(otoReportsEntities.isEmpty()){

            Log.e(TAG, "There is not pending reports");
            callback.hasPendingOtoReportsResponse(false);

        }else{

            Log.d(TAG, "There is pending reports");
            callback.hasPendingOtoReportsResponse(true);

        }

    }

    /**
     * Applies the same SAVE filter to the ready-to-send list, so the answer is true only when that
     * list holds at least one report whose state is not exactly SAVE.
     */
    @Override
    public void hasOtoReportsReadyToSend(HasPendingOtoReportCallback callback) {

        Log.d(TAG, "Asking if there is pending reports ready to send");
        ArrayList<ReportOtoEntity> otoReportsEntities = (ArrayList<ReportOtoEntity>) database.reportOtoDAO().getAllReportsReadyToSend();

        for (int i=0;i < otoReportsEntities.size();i++){

            ReportOtoEntity reportOtoEntity = otoReportsEntities.get(i);

            if(reportOtoEntity.getState().contentEquals(ReportOtoModel.STATE.SAVE)){
                otoReportsEntities.remove(reportOtoEntity);
                // stay on the same index, the next element has shifted into it
                i--;
            }

        }

        if(otoReportsEntities.isEmpty()){

            Log.e(TAG, "There isnt pending reports to send");
            callback.hasPendingOtoReportsResponse(false);

        }else{

            Log.d(TAG, "There is pending reports to send");
            callback.hasPendingOtoReportsResponse(true);

        }

    }

    /**
     * Fallback for every failed single send. It saves through saveOtoReportToLocal with the same
     * isNew flag, so a new report is inserted and an existing one updated. Either way the caller
     * gets SendOtoReportError: after a successful save it carries a fixed message saying the
     * report was stored, and after a failed save it carries the save's exception message.
     */
    private void tryToSaveFailedSendReport(final ReportOtoModel otoReportModel, final boolean isNew, final SendOtoReportCallback callback){

        Log.d(TAG, otoReportModel.getmId() + " - Trying to save");

        otoRepositoryImpl.saveOtoReportToLocal(otoReportModel, isNew, new SaveOtoReportToLocalCallback() {
            @Override
            public void SaveOtoReportToLocalSuccess() {

                Log.d(TAG, otoReportModel.getmId() + " - Trying to save success");
                callback.SendOtoReportError("No se pudo realizar el envío, tu informe se ha guardado exitosamente");

            }

            @Override
            public void SaveOtoReportToLocalError(String errorMessage) {

                Log.e(TAG, otoReportModel.getmId() + " - Trying to save error");
                callback.SendOtoReportError(errorMessage);

            }
        });

    }

}
