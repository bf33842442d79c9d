/*
 * Stores finding reports in a Room database and uploads them to the server through Retrofit,
 * reporting outcomes to callbacks. A send builds a multipart request from the model's fields and
 * photo files. On success with result "1", a previously stored copy is deleted; on any failure,
 * the report is saved locally so it stays pending. Bulk sending loads the reports the DAO marks as
 * ready and sends them one at a time, each next send started from the previous send's callback,
 * until none remain.
 */
package cylator.cp.pe.com.data.repository;

import android.arch.persistence.room.Room;
import android.content.Context;
import android.util.Log;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import cylator.cp.pe.com.data.database.AppDatabase;
import cylator.cp.pe.com.data.entity.ReportFindingEntity;
import cylator.cp.pe.com.data.entity.mapper.ReportFindingMapper;
import cylator.cp.pe.com.data.net.NorletorAPI;
import cylator.cp.pe.com.data.net.NorletorAPIImpl;
import cylator.cp.pe.com.data.net.response.SendFindingReportResponse;
import cylator.cp.pe.com.domain.callback.GetAllFindingReportsCallback;
import cylator.cp.pe.com.domain.callback.GetFindingReportsCallback;
import cylator.cp.pe.com.domain.callback.HasPendingFindingReportCallback;
import cylator.cp.pe.com.domain.callback.SaveFindingReportCallback;
import cylator.cp.pe.com.domain.callback.SendAllPendingFindingReportCallback;
import cylator.cp.pe.com.domain.callback.SendFindingReportCallback;
import cylator.cp.pe.com.domain.callback.SendPendingFindingReportCallback;
import cylator.cp.pe.com.domain.model.ReportFindingModel;
import cylator.cp.pe.com.domain.repository.FindingRepository;

public class FindingRepositoryImpl implements FindingRepository {

    //region Variables
    private Context mContext;
    /**
     * A single database per repository object. fallbackToDestructiveMigration means a schema
     * version change wipes all stored pending reports instead of failing.
     */
    private AppDatabase database;
    private String TAG = getClass().getSimpleName();
    // Para poder llamarla desde un callback
    private FindingRepositoryImpl findingRepositoryImpl;
    //endregion

    //region Constructor
    public FindingRepositoryImpl(Context context){
        mContext = context;
        // Self-reference used by tryToSaveFailedSendReport to call saveFindingReport from inside
        // callbacks.
        findingRepositoryImpl = this;
        // allowMainThreadQueries lets every DAO call below run synchronously on whatever thread
        // calls these methods, the UI thread included; without it, Room throws on main-thread
        // access. Changing the database name would start from an empty file.
        database = Room.databaseBuilder(mContext, AppDatabase.class, "norletor_database")
                .allowMainThreadQueries()
                .fallbackToDestructiveMigration()
                .build();
    }
    //endregion

    @Override
    public void getAllFindingReports(GetAllFindingReportsCallback callback) {
        Log.d(TAG, "Getting all findings");
        try {
            // The cast assumes the DAO returns an ArrayList; any other List type throws
            // ClassCastException, which the catch turns into the error callback.
            ArrayList<ReportFindingEntity> reportFindingEntities = (ArrayList<ReportFindingEntity>) database.reportFindingDAO().getAll();
            ArrayList<ReportFindingModel> findingsReports = new ReportFindingMapper().mapArrayList(reportFindingEntities);

            Log.i(TAG, "Getting all finding success");
            // The success callback runs inside the try, so an exception thrown by the callback
            // itself is also caught and reported as an error.
            callback.onGetAllFindingReportsSuccess(findingsReports);
        }catch (Exception e){
            e.printStackTrace();
            Log.e(TAG, "Getting all finding error");
            callback.onGetAllFindingReportsError(e.getMessage());
        }
    }


    @Override
    public void getFindingReports(GetFindingReportsCallback callback) {
    }


    @Override
    public void getFindingReportsFromLocal(GetFindingReportsCallback callback) {
        try {
            ArrayList<ReportFindingEntity> reportFindingEntities = (ArrayList<ReportFindingEntity>) database.reportFindingDAO().getAll();
            ArrayList<ReportFindingModel> findingsReports = new ReportFindingMapper().mapArrayList(reportFindingEntities);

            // This counts every stored report, including ones the ready-to-send query would not
            // return.
            int sizePending = findingsReports.size();
            callback.GetFindingReportsSuccess(findingsReports,sizePending);
        }catch (Exception e){
            e.printStackTrace();
            callback.GetFindingReportsError(e.getMessage());
        }


    }


    @Override
    public void saveFindingReport(ReportFindingModel findingReportModel, boolean isNew, SaveFindingReportCallback callback) {
        Log.d(TAG, findingReportModel.getId() + " - Saving finding");
        try {
            //Transform from model to entity
            ReportFindingEntity reportFindingEntity = new ReportFindingMapper().reverseMap(findingReportModel);

            //Let's save this report with its photos
            if (isNew){
                database.reportFindingDAO().save(reportFindingEntity);
            }else{
                database.reportFindingDAO().update(reportFindingEntity);
            }

            Log.d(TAG, findingReportModel.getId() + " - Saving finding success");
            callback.onSaveSuccess();
        }catch (Exception e){
            e.printStackTrace();
            Log.e(TAG, findingReportModel.getId() + " - Saving finding error");
            callback.onSaveError(e.getMessage());
        }
    }

    @Override
    public void sendFindingReport(ReportFindingModel findingReportModel, boolean isNew, String userId, String token, SendFindingReportCallback callback) {
        Log.d(TAG, findingReportModel.getId() + " - Sending report");
        NorletorAPI norletorAPI = new NorletorAPIImpl();
        // Mapped before the request starts so the response callback can delete the matching row
        // after a successful resend.
        ReportFindingEntity reportFindingEntity = new ReportFindingMapper().reverseMap(findingReportModel);

        // Each form field becomes its own text part. Their order here does not matter; only the
        // argument order in the API call below does.
        RequestBody rbToken = toRequestBody(token);
        RequestBody rbCode = toRequestBody(findingReportModel.getCode());
        RequestBody rbEventDate = toRequestBody(findingReportModel.getDateRegister());
        // The event type is fixed to H for every finding sent through this method.
        RequestBody rbTypeEvent = toRequestBody("H");
        RequestBody rbLocation = toRequestBody(findingReportModel.getPlaceEvent());
        RequestBody rbReportedBy = toRequestBody(userId);
        RequestBody rbClassification = toRequestBody(findingReportModel.getClassificationId());
        RequestBody rbArea = toRequestBody(findingReportModel.getAreaIdI());
        RequestBody rbAreaSolution = toRequestBody(findingReportModel.getAreaIdC());
        RequestBody rbCenter = toRequestBody(findingReportModel.getUnitId());
        RequestBody rbEventHour = toRequestBody(findingReportModel.getHourRegister());
        RequestBody rbDescription = toRequestBody(findingReportModel.getDescription());
        RequestBody rbDescriptionWhy = toRequestBody(findingReportModel.getDescriptionWhy());
        RequestBody rbAccordingType = toRequestBody(findingReportModel.getAccordingType());
        RequestBody rbAccordingDescription = toRequestBody(findingReportModel.getAccordingDescription());
        RequestBody rbLevelRisk = toRequestBody(findingReportModel.getLevelRisk());
        RequestBody rbTransmitter = toRequestBody(findingReportModel.getSwitchMeasure());
        RequestBody rbDateRealization = toRequestBody(findingReportModel.getDateFinding());
        RequestBody rbMeasureCorrect = toRequestBody(findingReportModel.getMeasureCorrect());
        RequestBody rbUser = toRequestBody(findingReportModel.getUserAssignedUserOne());
        RequestBody rbUserAlternative = toRequestBody(findingReportModel.getUserAssignedUserTwo());
        RequestBody rbDateDevice = toRequestBody(findingReportModel.getDateDevice());

        // Both photo sets share one parts list, and only the form-field name, foto or
        // foto_correctiva, tells them apart.
        List<MultipartBody.Part> mpbPhotos = new ArrayList<>();

        ArrayList<String> photoPaths = findingReportModel.getListPhotos();
        if (photoPaths != null) {
            for (int i = 0; i < photoPaths.size(); i++) {
                File file = new File(photoPaths.get(i));

                // Missing or unreadable files are skipped silently. The counts logged below come
                // from the path lists, so they can exceed the number of parts actually attached;
                // for example, 3 paths with 1 unreadable log 3 but attach 2.
                if (file.canRead()) {
                    RequestBody requestImageFile = RequestBody.create(MediaType.parse("image/*"), file);
                    mpbPhotos.add(MultipartBody.Part.createFormData("foto", file.getName(), requestImageFile));
                }
            }
        }

        Log.d(TAG, findingReportModel.getId() + " - Sending " + (photoPaths != null ? photoPaths.size() : 0) + " photos");

        ArrayList<String> photoPathsCorrect = findingReportModel.getListPhotosCorrect();
        if (photoPathsCorrect != null) {
            for (int i = 0; i < photoPathsCorrect.size(); i++) {
                File file = new File(photoPathsCorrect.get(i));

                if (file.canRead()) {
                    RequestBody requestImageFile = RequestBody.create(MediaType.parse("image/*"), file);
                    mpbPhotos.add(MultipartBody.Part.createFormData("foto_correctiva", file.getName(), requestImageFile));
                }
            }
        }

        Log.d(TAG, findingReportModel.getId() + " - Sending " + (photoPathsCorrect != null ? photoPathsCorrect.size() : 0) + " corrective photos");
        // The parts are positional, so their order must match the parameter list of
        // NorletorAPI.sendFindingReport exactly.
        Call<SendFindingReportResponse> responseCall = norletorAPI.sendFindingReport(null,rbToken,rbEventDate,rbTypeEvent,rbLocation,rbReportedBy,rbUser,rbDateRealization,rbLevelRisk,rbDateDevice,rbTransmitter,rbAreaSolution,rbEventHour,rbCenter,rbArea,rbUserAlternative,rbDescriptionWhy,rbMeasureCorrect,rbAccordingType,rbClassification,rbCode,rbDescription,rbAccordingDescription,mpbPhotos);
        // enqueue sends asynchronously. This method returns before the outcome, which later
        // arrives in onResponse or onFailure.
        responseCall.enqueue(new Callback<SendFindingReportResponse>() {
            @Override
            public void onResponse(Call<SendFindingReportResponse> call, Response<SendFindingReportResponse> response) {
                if (response.isSuccessful()) {
                    // Only a result of exactly "1" counts as accepted. Any other value, like an
                    // HTTP error status, falls back to saving the report locally.
                    if (response.body().getResult().contentEquals("1")) {
                        // A new report was never stored, so only a resend of a stored report
                        // deletes its row, removing it from the pending set.
                        if (!isNew) {
                            database.reportFindingDAO().delete(reportFindingEntity);
                        }

                        Log.d(TAG, findingReportModel.getId() + " - Sending report success");
                        callback.SendFindingReportSuccess();
                    } else {
                        Log.e(TAG, findingReportModel.getId() + " - Sending report error");
                        // A rejected report is saved (inserted if new, updated otherwise), and the
                        // caller receives SendFindingReportError in both save outcomes.
                        tryToSaveFailedSendReport(findingReportModel, isNew, callback);
                    }
                } else {
                    Log.e(TAG, findingReportModel.getId() + " - Sending report error");
                    tryToSaveFailedSendReport(findingReportModel, isNew, callback);
                }
            }

            @Override
            public void onFailure(Call<SendFindingReportResponse> call, Throwable t) {
                Log.e(TAG, findingReportModel.getId() + " - Sending report error");
                // Network or conversion failures follow the same save-and-report-error path as a
                // rejected response.
                tryToSaveFailedSendReport(findingReportModel, isNew, callback);
            }
        });
    }

    @Override
    public void sendPendingFindingReport(String token, SendPendingFindingReportCallback callback) {
    }

    @Override
    public void hasPendingFindingReports(HasPendingFindingReportCallback callback) {
        ArrayList<ReportFindingEntity> reportFindingEntities = (ArrayList<ReportFindingEntity>) database.reportFindingDAO().getAll();

        for(int i = 0; i < reportFindingEntities.size(); i++ ) {
            ReportFindingEntity reportFindingEntity = reportFindingEntities.get(i);
        }

        // The answer is true when any report is stored at all, whether or not it is ready to send.
        if (reportFindingEntities.isEmpty()){
            callback.hasPendingFindingReportsResponse(false);
        }else {
            callback.hasPendingFindingReportsResponse(true);
        }

    }

    @Override
    public void hasFindingReportsReadyToSend(HasPendingFindingReportCallback callback) {
        Log.d(TAG, "Asking if there is reports ready to send");

        // Only rows returned by the DAO's ready-to-send query count here, unlike
        // hasPendingFindingReports.
        ArrayList<ReportFindingEntity> reportFindingEntities = (ArrayList<ReportFindingEntity>) database.reportFindingDAO().getAllReportsReadyToSend();

        for(int i = 0; i < reportFindingEntities.size(); i++ ) {
            ReportFindingEntity reportFindingEntity = reportFindingEntities.get(i);
        }

        if(reportFindingEntities.isEmpty()){
            Log.e(TAG, "There is not reports ready to send");
            callback.hasPendingFindingReportsResponse(false);
        }else {
            Log.d(TAG, "There is reports ready to send");
            callback.hasPendingFindingReportsResponse(true);
        }
    }

    @Override
    public void sendAllPendingFindingReport(String userId, String userToken, SendAllPendingFindingReportCallback callback) {
        Log.d(TAG, "Iniciando el envio de todos los reportes pendientes.");
        try {
            // Exceptions from the query, the mapping or the first request setup land in this
            // catch. Outcomes of the individual sends arrive later through callbacks and never
            // reach it.
            sendPendingFindings(new ReportFindingMapper().mapArrayList((ArrayList<ReportFindingEntity>) database.reportFindingDAO().getAllReportsReadyToSend()),userId,userToken,callback);
        } catch (Exception e) {
            callback.onSendAllPendingFindingReportError(e.getMessage());
        }
    }

    /**
     * Sends reports one at a time: it removes the head of the list, sends it, and on either
     * outcome recurses with the shortened list. Order is kept and a failed send does not stop the
     * rest. Each next call starts from a network callback, so the stack does not grow with the
     * list size. Completion fires once the list is empty, even if every send failed.
     */
    private void sendPendingFindings(ArrayList<ReportFindingModel> findings, String userId, String userToken , SendAllPendingFindingReportCallback callback){
        Log.d(TAG, "Continuando el envio de reportes pendientes");
        if (findings.size() > 0){
            ReportFindingModel currentFinding = findings.get(0);
            findings.remove(0);

            // isNew is false because these reports came from the database: success deletes the row
            // and failure updates it in place.
            sendFindingReport(currentFinding,false,userId,userToken,new SendFindingReportCallback() {
                @Override
                public void SendFindingReportSuccess() {
                    sendPendingFindings(findings,userId,userToken,callback);
                }

                @Override
                public void SendFindingReportError(String errorMessage) {
                    sendPendingFindings(findings,userId,userToken,callback);
                }
            });
        }else {
            Log.d(TAG, "Finalizando el envio de reportes pendientes, todos los reportes fueron enviados.");
            callback.onSendAllPendingFindingReportComplete();
        }
    }

    /**
     * Saves the unsent report and reports the result as a send error. A successful save yields a
     * fixed message saying the report was kept, while a failed save passes the database message
     * through.
     */
    private void tryToSaveFailedSendReport(ReportFindingModel findingReportModel, boolean isNew, SendFindingReportCallback callback) {
        Log.d(TAG, findingReportModel.getId() + " - Trying to save unsent report");
        findingRepositoryImpl.saveFindingReport(findingReportModel,isNew,new SaveFindingReportCallback() {
            @Override
            public void onSaveSuccess() {
                Log.d(TAG, findingReportModel.getId() + " - Trying to save unsent report success");
                callback.SendFindingReportError("No se pudo realizar el env\u00edo, tu informe se ha guardado exitosamente");
            }

            @Override
            public void onSaveError(String errorMessage) {
                Log.e(TAG, findingReportModel.getId() + " - Trying to save unsent report error");
                callback.SendFindingReportError(errorMessage);
            }
        });
    }

    /**
     * Wraps a value as a text/plain part. A null value becomes the text nulo, so the server
     * receives a placeholder instead of a missing field.
     */
    public RequestBody toRequestBody (String value) {
        RequestBody body = null;
        if (value != null) {
            body = RequestBody.create(MediaType.parse("text/plain"), value);
        } else {
            body = RequestBody.create(MediaType.parse("text/plain"), "nulo");
        }
        return body;
    }
}
