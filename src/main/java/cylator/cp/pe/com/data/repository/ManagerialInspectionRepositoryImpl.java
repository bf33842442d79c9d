/*
 * Keeps managerial inspections, their action plans and their photo files in a Room database, and
 * sends them to the server as multipart Retrofit requests. Local reads load each inspection row,
 * attach the action plans and files stored under its local id, and then map it to a model. Saves
 * and deletes map models to entities and report through callbacks.
 * startRoutineToSendInspectionToServer runs a chain of steps picked by the inspection's state:
 * save, send the inspection, upload action plan photos, then delete the local copy. When the send,
 * upload or delete step fails, the matching state is written back, so a later run resumes at that
 * step. Database callbacks fire before the method returns, while network callbacks fire after the
 * enqueued request completes.
 */
package cylator.cp.pe.com.data.repository;

import android.arch.persistence.room.Room;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import com.google.gson.Gson;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import cylator.cp.pe.com.data.DataConstants;
import cylator.cp.pe.com.data.DataUtils;
import cylator.cp.pe.com.data.R;
import cylator.cp.pe.com.data.database.AppDatabase;
import cylator.cp.pe.com.data.entity.ActionPlanEntity;
import cylator.cp.pe.com.data.entity.FileEntity;
import cylator.cp.pe.com.data.entity.ManagerialInspectionEntity;
import cylator.cp.pe.com.data.entity.mapper.ActionPlanMapper;
import cylator.cp.pe.com.data.entity.mapper.FileMapper;
import cylator.cp.pe.com.data.entity.mapper.ManagerialInspectionMapper;
import cylator.cp.pe.com.data.net.NorletorAPI;
import cylator.cp.pe.com.data.net.NorletorAPIImpl;
import cylator.cp.pe.com.data.net.response.SendManagerialInspectionResponse;
import cylator.cp.pe.com.data.net.response.UploadActionPlanPhotoResponse;
import cylator.cp.pe.com.domain.callback.DeleteActionPlanFromLocalCallback;
import cylator.cp.pe.com.domain.callback.DeleteInspectionCallback;
import cylator.cp.pe.com.domain.callback.GetActionPlanListFromLocalCallback;
import cylator.cp.pe.com.domain.callback.GetActionPlansByInspectionIdCallback;
import cylator.cp.pe.com.domain.callback.GetFileListFromLocalCallback;
import cylator.cp.pe.com.domain.callback.GetLocalManagerialInspectionsCallback;
import cylator.cp.pe.com.domain.callback.RemoveFileFromLocalCallback;
import cylator.cp.pe.com.domain.callback.RoutineToSendInspectionCallback;
import cylator.cp.pe.com.domain.callback.SaveActionPlanToLocalCallback;
import cylator.cp.pe.com.domain.callback.SaveFileToLocalCallback;
import cylator.cp.pe.com.domain.callback.SaveManagerialInspectionToLocalCallback;
import cylator.cp.pe.com.domain.callback.SendActionPlanImagesCallback;
import cylator.cp.pe.com.domain.callback.SendInspectionCallback;
import cylator.cp.pe.com.domain.callback.SendManagerialInspectionCallback;
import cylator.cp.pe.com.domain.callback.UploadActionPhotosCallback;
import cylator.cp.pe.com.domain.model.ActionPlanModel;
import cylator.cp.pe.com.domain.model.FileModel;
import cylator.cp.pe.com.domain.model.ManagerialInspectionModel;
import cylator.cp.pe.com.domain.repository.ManagerialInspectionRepository;

/*
 * Repositorio para las inspecciones gerenciales
 */
public class ManagerialInspectionRepositoryImpl implements ManagerialInspectionRepository {

    /**
     * Uses the runtime class's simple name, so a subclass would log under its own name.
     */
    private String TAG = this.getClass().getSimpleName();

    /**
     * Kept for the connectivity system service and for the no_internet_connection string resource
     * used in offline errors.
     */
    private Context mContext;

    /**
     * The database instance that every DAO call in this class goes through.
     */
    private AppDatabase database;

    /**
     * Each repository builds its own Room instance over the same database name.
     * allowMainThreadQueries lets the synchronous DAO calls below run on whatever thread calls
     * these methods, including the UI thread. With fallbackToDestructiveMigration, a schema
     * version change without a migration drops the local tables, including inspections not yet
     * sent.
     */
    public ManagerialInspectionRepositoryImpl (Context context) {
        mContext = context;

        // Construir una instancia de la base de datos
        database = Room.databaseBuilder(context, AppDatabase.class, DataConstants.DATABASE_NAME)
                .allowMainThreadQueries()
                .fallbackToDestructiveMigration()
                .build();
    }

    /**
     * Loads every stored inspection, attaches its action plans and photo files, and returns them
     * as models.
     */
    @Override
    public void getLocalManagerialInspections(final GetLocalManagerialInspectionsCallback callback) {
        // All of the work runs inside one try block. An exception from a DAO call, from the
        // ArrayList casts, from a mapper or from the success callback itself ends up in
        // GetLocalManagerialInspectionsError with the exception message.
        Log.d(TAG, "Getting all inspections");
        try {
            ArrayList<ManagerialInspectionEntity> managerialInspectionEntityArrayList = (ArrayList<ManagerialInspectionEntity>) database.managerialInspectionDAO().getAll();
            ArrayList<ManagerialInspectionModel> managerialInspectionModels = new ArrayList<>();
            for (int i = 0; i < managerialInspectionEntityArrayList.size(); i++) {
                // Runs one extra query per inspection. Action plans are linked to their inspection
                // through the inspection's local id.
                ArrayList<ActionPlanEntity> actionPlanEntities = (ArrayList<ActionPlanEntity>) database.actionPlanDAO().getAllWithInspectionId(managerialInspectionEntityArrayList.get(i).getLocalId());
                managerialInspectionEntityArrayList.get(i).setActionPlans(actionPlanEntities);

                // Photo files are stored with the inspection's local id as their parent id, which
                // is the same key getFileListFromLocal takes.
                ArrayList<FileEntity> fileEntities = (ArrayList<FileEntity>) database.fileDAO().getAllWithParentId(managerialInspectionEntityArrayList.get(i).getLocalId());
                managerialInspectionEntityArrayList.get(i).setPhotos(fileEntities);

                // The mapping happens only after both lists are set on the entity, so the returned
                // model carries its plans and photos.
                managerialInspectionModels.add(new ManagerialInspectionMapper().reverseMap(managerialInspectionEntityArrayList.get(i)));
            }
            Log.d(TAG, "Get all inspections successfully");
            callback.GetManagerialInspectionListSuccess(managerialInspectionModels);
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG, "Get all inspections failed");
            callback.GetLocalManagerialInspectionsError(e.getMessage());
        }
    }

    /**
     * Maps the model to an entity and saves only the inspection row. The callback receives the
     * same model object that was passed in, not a copy read back from the database.
     */
    @Override
    public void saveManagerialInspectionToLocal(ManagerialInspectionModel currentManagerialInspection, SaveManagerialInspectionToLocalCallback callback) {
        Log.d(TAG, currentManagerialInspection.getLocalId() + " - Saving inspection");
        try {
            ManagerialInspectionEntity managerialInspectionEntity = new ManagerialInspectionMapper().map(currentManagerialInspection);
            database.managerialInspectionDAO().save(managerialInspectionEntity);
            Log.d(TAG, currentManagerialInspection.getLocalId() + " - Saved successfully");
            callback.saveManagerialInspectionToLocalSuccess(currentManagerialInspection);
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG, currentManagerialInspection.getLocalId() + " - Saving failed");
            callback.saveManagerialInspectionToLocalError(e.getMessage());
        }
    }

    /**
     * Deletes the row matching the mapped entity. Only the inspection row is deleted here, not its
     * action plans or files. On success the callback receives the model that was passed in.
     */
    @Override
    public void deleteInspection(ManagerialInspectionModel currentInspection, DeleteInspectionCallback callback) {
        Log.d(TAG, currentInspection.getLocalId() + " - Deleting inspection");
        try {
            ManagerialInspectionEntity managerialInspectionEntity = new ManagerialInspectionMapper().map(currentInspection);
            database.managerialInspectionDAO().delete(managerialInspectionEntity);
            Log.d(TAG, currentInspection.getLocalId() + " - Deleted successfully");
            callback.onDeleteInspectionSuccess(currentInspection);
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG, currentInspection.getLocalId() + " - Deleting failed");
            callback.onDeleteInspectionError(e.getMessage());
        }
    }

    /**
     * Builds the multipart request, saves the inspection locally, then enqueues the send. The
     * response decides the next stored state: READY_TO_SEND_AP_IMAGES when action plan images are
     * pending, deleted when nothing is pending, and READY_TO_SEND_INSPECTION when the server
     * rejects the inspection. Unlike sendInspection, it does not check connectivity first.
     */
    @Override
    @Deprecated
    public void sendManagerialInspection(String userToken, final ManagerialInspectionModel currentManagerialInspection, final SendManagerialInspectionCallback callback) {
        Log.d(TAG, "Sending inspection");
        // A new API client is created on every call.
        NorletorAPI norletorAPI = new NorletorAPIImpl();

        // Each scalar field becomes its own text/plain part. The numeric about id is turned into
        // text with String.valueOf.
        RequestBody rbUserToken = RequestBody.create(MediaType.parse("text/plain"), userToken);
        RequestBody rbLocalId = RequestBody.create(MediaType.parse("text/plain"), currentManagerialInspection.getLocalId());
        RequestBody rbInspectionUnitCode = RequestBody.create(MediaType.parse("text/plain"), currentManagerialInspection.getUnitCode());
        RequestBody rbInspectionSection = RequestBody.create(MediaType.parse("text/plain"), currentManagerialInspection.getInspectionSection());
        RequestBody rbInspectionAreaId = RequestBody.create(MediaType.parse("text/plain"), currentManagerialInspection.getInspectionAreaId());
        RequestBody rbInspectionDate = RequestBody.create(MediaType.parse("text/plain"), currentManagerialInspection.getInspectionDate());
        RequestBody rbInspectionAboutId = RequestBody.create(MediaType.parse("text/plain"), String.valueOf(currentManagerialInspection.getInspectionAboutId()));
        RequestBody rbInspectionHour = RequestBody.create(MediaType.parse("text/plain"), currentManagerialInspection.getInspectionHour());
        RequestBody rbInspectionOwner = RequestBody.create(MediaType.parse("text/plain"), currentManagerialInspection.getInspectionOwner());
        RequestBody rbInspectionObjetive = RequestBody.create(MediaType.parse("text/plain"), currentManagerialInspection.getInspectionObjetive());
        RequestBody rbInspectionFortressIdentified = RequestBody.create(MediaType.parse("text/plain"), currentManagerialInspection.getInspectionFortressIdentified());
        // Stays null unless the about id equals 13, and null is passed as the argument for that
        // part. For example, an about id of 4 sends no other-description text.
        RequestBody rbInspectionOtherDescription = null;

        if (currentManagerialInspection.getInspectionAboutId() == 13) {
            rbInspectionOtherDescription = RequestBody.create(MediaType.parse("text/plain"), currentManagerialInspection.getInspectionAboutOther());
        }

        // Unlike photos, the action plan list is not null-checked, so the model must carry a list,
        // even an empty one.
        ArrayList<ActionPlanModel> actionPlanModels = currentManagerialInspection.getActionPlans();
        ArrayList<ActionPlanEntity> actionPlanEntities = new ArrayList<>();
        for (int i = 0; i < actionPlanModels.size(); i++) {
            actionPlanEntities.add(new ActionPlanMapper().map(actionPlanModels.get(i)));
        }
        final Gson gson = new Gson();
        // The plans are mapped to entities before serialization, so the JSON uses the entity's
        // fields. An empty list serializes to "[]".
        String jsonPlanString = gson.toJson(actionPlanEntities);

        RequestBody rbInspectionActionPlans = RequestBody.create(MediaType.parse("text/plain"), jsonPlanString);

        // Null photo entries and entries without a path are skipped. Whether the file exists on
        // disk is not checked here.
        List<MultipartBody.Part> files = new ArrayList<>();
        ArrayList<FileModel> fileModels = currentManagerialInspection.getPhotos();
        if (fileModels != null) {
            for (int i = 0; i < fileModels.size(); i++) {
                if (fileModels.get(i) != null && fileModels.get(i).getPath() != null) {
                    File file = new File(fileModels.get(i).getPath());
                    RequestBody requestImageFile = RequestBody.create(MediaType.parse("image/*"), file);
                    // Every photo is sent under the same form field name, with the file's own name
                    // taken from its path.
                    files.add(MultipartBody.Part.createFormData("fleImagenesFortalezas", file.getName(), requestImageFile));
                }
            }
        }

        // Guardar estado
        database.managerialInspectionDAO().save(new ManagerialInspectionMapper().map(currentManagerialInspection));

        // The inspection row was saved just before this call, so its current state is already
        // stored before the request goes out. The first argument is passed as null.
        Call<SendManagerialInspectionResponse> responseCall = norletorAPI.sendManagerialInspection(
                null,
                rbUserToken,
                rbLocalId,
                rbInspectionUnitCode,
                rbInspectionSection,
                rbInspectionAreaId,
                rbInspectionDate,
                rbInspectionAboutId,
                rbInspectionHour,
                rbInspectionOwner,
                rbInspectionObjetive,
                rbInspectionFortressIdentified,
                rbInspectionOtherDescription,
                rbInspectionActionPlans,
                files);
        // The request runs asynchronously, so this method returns before any callback below is
        // invoked.
        responseCall.enqueue(new Callback<SendManagerialInspectionResponse>() {
            @Override
            public void onResponse(Call<SendManagerialInspectionResponse> call, Response<SendManagerialInspectionResponse> response) {
                // isSuccessful covers only the HTTP status. The server's own verdict is read from
                // the result field of the body.
                if (response.isSuccessful()) {
                    // The server accepted the inspection only when the result text matches
                    // DataConstants.API_RESULT_SUCCESS exactly.
                    if (response.body().getResult().contentEquals(DataConstants.API_RESULT_SUCCESS)) {
                        try {
                            ManagerialInspectionEntity managerialInspectionEntity = new ManagerialInspectionMapper().map(currentManagerialInspection);
                            // Decides whether the flow continues with action plan images or ends
                            // here.
                            boolean hasImagesToSend = managerialInspectionEntity.hasImagesToSend();
                            if (hasImagesToSend) {
                                // The row stays stored with this state, so the images can be
                                // uploaded afterwards.
                                managerialInspectionEntity.setState(ManagerialInspectionEntity.STATE.INSPECTION_STATE_READY_TO_SEND_AP_IMAGES);
                                database.managerialInspectionDAO().save(managerialInspectionEntity);
                            } else {
                                // The SENT state is set only on the entity handed back through the
                                // callback, because the row itself is deleted on the next line.
                                managerialInspectionEntity.setState(ManagerialInspectionEntity.STATE.INSPECTION_STATE_SENT);
                                database.managerialInspectionDAO().delete(managerialInspectionEntity);
                            }
                            Log.d(TAG, "Sending inspection succesfully");
                            callback.sendManagerialInspectionSuccess(new ManagerialInspectionMapper().reverseMap(managerialInspectionEntity));
                        } catch (Exception e) {
                            e.printStackTrace();
                            Log.e(TAG, "Sending inspection failed");
                            // Reached when the server accepted the inspection but the following
                            // local save, delete or mapping threw an exception.
                            callback.sendManagerialInspectionError("La inspección gerencial se envió correctamente, pero no pudo eliminarse del dispositivo");
                        }
                    } else {
                        // Cambiar el estado(ready sync)
                        ManagerialInspectionEntity managerialInspectionEntity = new ManagerialInspectionMapper().map(currentManagerialInspection);
                        // Rejected by the server: the state is stored as READY_TO_SEND_INSPECTION
                        // so that sending can be retried.
                        managerialInspectionEntity.setState(ManagerialInspectionEntity.STATE.INSPECTION_STATE_READY_TO_SEND_INSPECTION);
                        database.managerialInspectionDAO().save(managerialInspectionEntity);

                        callback.sendManagerialInspectionError(response.body().getMessage());
                    }
                } else {
                    // HTTP error: the state is not changed, so the row keeps whatever was saved
                    // before the call. The message passed on is the HTTP reason phrase.
                    Log.e(TAG, "Sending inspection failed");
                    callback.sendManagerialInspectionError(response.message());
                }
            }

            @Override
            public void onFailure(Call<SendManagerialInspectionResponse> call, Throwable t) {
                // Transport failure such as a timeout: no state is written, and the user gets a
                // fixed retry message.
                Log.e(TAG, "Sending inspection failed");
                callback.sendManagerialInspectionError("No puede conectarse al sistema, vuelva a intentarlo");
            }
        });
    }

    /**
     * Sends the inspection and writes nothing to the database. The caller,
     * coroutineSendInspection, decides what to store from the result. When no active network is
     * found, it reports the error at once without building a request.
     */
    @Override
    public void sendInspection(String userToken, final ManagerialInspectionModel currentInspection, final SendInspectionCallback callback) {
        Log.d(TAG, currentInspection.getLocalId() + " - Sending inspection");
        // This is only a local connectivity check. When the server is unreachable, onFailure is
        // invoked instead.
        if (isNetworkAvailable()) {
            NorletorAPI norletorAPI = new NorletorAPIImpl();

            RequestBody rbUserToken = RequestBody.create(MediaType.parse("text/plain"), userToken);
            RequestBody rbLocalId = RequestBody.create(MediaType.parse("text/plain"), currentInspection.getLocalId());
            RequestBody rbInspectionUnitCode = RequestBody.create(MediaType.parse("text/plain"), currentInspection.getUnitCode());
            RequestBody rbInspectionSection = RequestBody.create(MediaType.parse("text/plain"), currentInspection.getInspectionSection());
            RequestBody rbInspectionAreaId = RequestBody.create(MediaType.parse("text/plain"), currentInspection.getInspectionAreaId());
            RequestBody rbInspectionDate = RequestBody.create(MediaType.parse("text/plain"), currentInspection.getInspectionDate());
            RequestBody rbInspectionAboutId = RequestBody.create(MediaType.parse("text/plain"), String.valueOf(currentInspection.getInspectionAboutId()));
            RequestBody rbInspectionHour = RequestBody.create(MediaType.parse("text/plain"), currentInspection.getInspectionHour());
            RequestBody rbInspectionOwner = RequestBody.create(MediaType.parse("text/plain"), currentInspection.getInspectionOwner());
            RequestBody rbInspectionObjetive = RequestBody.create(MediaType.parse("text/plain"), currentInspection.getInspectionObjetive());
            RequestBody rbInspectionFortressIdentified = RequestBody.create(MediaType.parse("text/plain"), currentInspection.getInspectionFortressIdentified());
            RequestBody rbInspectionOtherDescription = null;

            // As in sendManagerialInspection, the other-description part is built only when the
            // about id equals 13; otherwise null is passed.
            if (currentInspection.getInspectionAboutId() == 13) {
                rbInspectionOtherDescription = RequestBody.create(MediaType.parse("text/plain"), currentInspection.getInspectionAboutOther());
            }

            // getActionPlans must return a list here, because it is iterated without a null check.
            ArrayList<ActionPlanModel> actionPlanModels = currentInspection.getActionPlans();
            ArrayList<ActionPlanEntity> actionPlanEntities = new ArrayList<>();
            for (int i = 0; i < actionPlanModels.size(); i++) {
                actionPlanEntities.add(new ActionPlanMapper().map(actionPlanModels.get(i)));
            }
            final Gson gson = new Gson();
            String jsonPlanString = gson.toJson(actionPlanEntities);

            RequestBody rbInspectionActionPlans = RequestBody.create(MediaType.parse("text/plain"), jsonPlanString);

            // Only photo entries that have a path are attached, all under the
            // fleImagenesFortalezas field.
            List<MultipartBody.Part> files = new ArrayList<>();
            ArrayList<FileModel> fileModels = currentInspection.getPhotos();
            if (fileModels != null) {
                for (int i = 0; i < fileModels.size(); i++) {
                    if (fileModels.get(i) != null && fileModels.get(i).getPath() != null) {
                        File file = new File(fileModels.get(i).getPath());
                        RequestBody requestImageFile = RequestBody.create(MediaType.parse("image/*"), file);
                        files.add(MultipartBody.Part.createFormData("fleImagenesFortalezas", file.getName(), requestImageFile));
                    }
                }
            }

            // Same request as sendManagerialInspection, with no local save before it. The first
            // argument is null.
            Call<SendManagerialInspectionResponse> responseCall = norletorAPI.sendManagerialInspection(
                    null,
                    rbUserToken,
                    rbLocalId,
                    rbInspectionUnitCode,
                    rbInspectionSection,
                    rbInspectionAreaId,
                    rbInspectionDate,
                    rbInspectionAboutId,
                    rbInspectionHour,
                    rbInspectionOwner,
                    rbInspectionObjetive,
                    rbInspectionFortressIdentified,
                    rbInspectionOtherDescription,
                    rbInspectionActionPlans,
                    files);
            responseCall.enqueue(new Callback<SendManagerialInspectionResponse>() {
                @Override
                public void onResponse(Call<SendManagerialInspectionResponse> call, Response<SendManagerialInspectionResponse> response) {
                    if (response.isSuccessful()) {
                        // The callback receives the same model object that was sent, so the caller
                        // can map it and store the next state.
                        if (response.body().getResult().contentEquals(DataConstants.API_RESULT_SUCCESS)) {
                            Log.d(TAG, currentInspection.getLocalId() + " - Sending inspection successfully");
                            callback.onSendInspectionSuccess(currentInspection);
                        } else {
                            Log.e(TAG, currentInspection.getLocalId() + " - Sending inspection failed");
                            // A server rejection passes on the message from the response body.
                            callback.onSendInspectionError(response.body().getMessage());
                        }
                    } else {
                        Log.e(TAG, currentInspection.getLocalId() + " - Sending inspection failed");
                        // An HTTP-level failure passes on the status reason phrase.
                        callback.onSendInspectionError(response.message());
                    }
                }

                @Override
                public void onFailure(Call<SendManagerialInspectionResponse> call, Throwable t) {
                    // A transport failure passes on a fixed retry message.
                    Log.e(TAG, currentInspection.getLocalId() + " - Sending inspection failed");
                    callback.onSendInspectionError("No puede conectarse al sistema, vuelva a intentarlo");
                }
            });
        } else {
            Log.e(TAG, currentInspection.getLocalId() + " - Sending inspection failed by internet");
            callback.onSendInspectionError(mContext.getString(R.string.no_internet_connection));
        }
    }

    /**
     * Assembles inspections the same way as getLocalManagerialInspections, but the starting set
     * comes from the DAO's getAllInspectsReadyToSync query. Errors go to the same callback
     * methods.
     */
    @Override
    public void getAllInspectionsToSync(GetLocalManagerialInspectionsCallback callback) {
        Log.d(TAG, "Getting all inspections to sync");
        try {
            ArrayList<ManagerialInspectionEntity> managerialInspectionEntityArrayList = (ArrayList<ManagerialInspectionEntity>) database.managerialInspectionDAO().getAllInspectsReadyToSync();
            ArrayList<ManagerialInspectionModel> managerialInspectionModels = new ArrayList<>();
            for (int i = 0; i < managerialInspectionEntityArrayList.size(); i++) {
                // Each inspection gets its action plans and photo files by local id before it is
                // mapped.
                ArrayList<ActionPlanEntity> actionPlanEntities = (ArrayList<ActionPlanEntity>) database.actionPlanDAO().getAllWithInspectionId(managerialInspectionEntityArrayList.get(i).getLocalId());
                managerialInspectionEntityArrayList.get(i).setActionPlans(actionPlanEntities);

                ArrayList<FileEntity> fileEntities = (ArrayList<FileEntity>) database.fileDAO().getAllWithParentId(managerialInspectionEntityArrayList.get(i).getLocalId());
                managerialInspectionEntityArrayList.get(i).setPhotos(fileEntities);

                managerialInspectionModels.add(new ManagerialInspectionMapper().reverseMap(managerialInspectionEntityArrayList.get(i)));
            }
            Log.d(TAG, "Get all inspections to sync successfully");
            callback.GetManagerialInspectionListSuccess(managerialInspectionModels);
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG, "Get all inspections to sync failed");
            callback.GetLocalManagerialInspectionsError(e.getMessage());
        }
    }

    /**
     * Uploads one photo per action plan for an inspection. The plans are read from the database,
     * not from the model, so they must already be saved with saveActionPlanToLocal. The read
     * reports synchronously, and only then is connectivity checked and the upload enqueued.
     */
    @Override
    public void uploadActionPhotos(final String userToken, final ManagerialInspectionModel managerialInspectionModel, final UploadActionPhotosCallback callback) {
        Log.d(TAG, managerialInspectionModel.getLocalId() + " - Uploading actions plans");
        this.getActionPlansByInspectionId(managerialInspectionModel.getLocalId(), new GetActionPlansByInspectionIdCallback() {
            @Override
            public void getActionPlansByInspectionIdSuccess(ArrayList<ActionPlanModel> actionPlanModels) {
                // Si el servicio tiene acceso a internet
                if (isNetworkAvailable()) {
                    NorletorAPI norletorAPI = new NorletorAPIImpl();

                    // Only the user token and the inspection's local id go with the files; the
                    // server matches the photos to plans by their file names.
                    RequestBody rbUserToken = DataUtils.toRequestBody(userToken);
                    RequestBody rbInspectionId = DataUtils.toRequestBody(managerialInspectionModel.getLocalId());

                    List<MultipartBody.Part> files = new ArrayList<>();
                    // Plans without a photo or a photo path are skipped. If no plan has a photo,
                    // the request is still sent with an empty file list.
                    for (int i = 0; i < actionPlanModels.size(); i++) {
                        if (actionPlanModels.get(i).getPhoto() != null && actionPlanModels.get(i).getPhoto().getPath() != null) {
                            File file = new File(actionPlanModels.get(i).getPhoto().getPath());
                            RequestBody requestImageFile = RequestBody.create(MediaType.parse("image/*"), file);
                            // The part name is built from the plan's local id. For example, plan
                            // "AP7" uploads as "AP7_0001.jpg", which allows one photo per plan.
                            files.add(MultipartBody.Part.createFormData("fleImagenesPlanAccion", (actionPlanModels.get(i).getLocalId() + "_" + "0001.jpg"), requestImageFile));
                        }
                    }

                    Call<UploadActionPlanPhotoResponse> responseCall = norletorAPI.uploadActionPlanPhoto(
                            rbUserToken,
                            rbInspectionId,
                            files);
                    responseCall.enqueue(new Callback<UploadActionPlanPhotoResponse>() {
                        @Override
                        public void onResponse(Call<UploadActionPlanPhotoResponse> call, Response<UploadActionPlanPhotoResponse> response) {
                            if (response.isSuccessful()) {
                                // Success requires both an HTTP 2xx status and a result that
                                // matches API_RESULT_SUCCESS.
                                if (response.body().getResult().contentEquals(DataConstants.API_RESULT_SUCCESS)) {
                                    Log.d(TAG, managerialInspectionModel.getLocalId() + " - Upload actions plans succesfully");
                                    callback.onUploadActionPhotosSuccess();
                                } else {
                                    Log.e(TAG, managerialInspectionModel.getLocalId() + " - Upload actions plans fail");
                                    callback.onUploadActionPhotosError(response.body().getMessage());
                                }
                            } else {
                                Log.e(TAG, managerialInspectionModel.getLocalId() + " - Upload actions plans fail");
                                // An HTTP error forwards the status reason phrase.
                                callback.onUploadActionPhotosError(response.message());
                            }
                        }

                        @Override
                        public void onFailure(Call<UploadActionPlanPhotoResponse> call, Throwable t) {
                            Log.e(TAG, managerialInspectionModel.getLocalId() + " - Upload actions plans fail");
                            // A transport failure forwards a fixed retry message.
                            callback.onUploadActionPhotosError("No se puede conectar al sistema, vuelva a intentarlo");
                        }
                    });
                } else {
                    // Offline: nothing is sent, and the error carries the localized no-connection
                    // string.
                    Log.e(TAG, managerialInspectionModel.getLocalId() + " - Upload actions plans failed by internet");
                    callback.onUploadActionPhotosError(mContext.getString(R.string.no_internet_connection));
                }
            }

            // When the action plans can't be read, the DAO error message is forwarded unchanged as
            // the upload error.
            @Override
            public void getActionPlansByInspectionIdError(String errorMessage) {
                Log.e(TAG, managerialInspectionModel.getLocalId() + " - Can't retrieve actions plans");
                callback.onUploadActionPhotosError(errorMessage);
            }
        });
    }

    /**
     * Resumes the send flow at the step that matches the inspection's stored state. CREATING and
     * SAVED both start at the save step. When the state is null, no step runs and the callback is
     * never invoked. For example, an inspection in READY_TO_SEND_AP_IMAGES skips the save and send
     * steps, uploads its photos, is marked SENT and is deleted, and then onRoutineSuccess is
     * called.
     */
    @Override
    public void startRoutineToSendInspectionToServer(final String userToken, final ManagerialInspectionModel currentInspection, final RoutineToSendInspectionCallback callback) {
        Log.d(TAG, currentInspection.getLocalId() + " - Initializing routine to sending inspection to server");
        if (currentInspection.getState() != null) {
            switch (currentInspection.getState()) {
                case ManagerialInspectionModel.STATE.INSPECTION_STATE_CREATING:
                    coroutineSaveInspection(userToken, currentInspection, callback);
                    break;
                case ManagerialInspectionModel.STATE.INSPECTION_STATE_SAVED:
                    coroutineSaveInspection(userToken, currentInspection, callback);
                    break;
                case ManagerialInspectionModel.STATE.INSPECTION_STATE_READY_TO_SEND_INSPECTION:
                    coroutineSendInspection(userToken, currentInspection, callback);
                    break;
                case ManagerialInspectionModel.STATE.INSPECTION_STATE_READY_TO_SEND_AP_IMAGES:
                    coroutineUploadActionPlans(userToken, currentInspection, callback);
                    break;
                case ManagerialInspectionModel.STATE.INSPECTION_STATE_SENT:
                    coroutineDeleteInspection(userToken, currentInspection, callback);
                    break;
                default:
                    // Any state not listed above ends the routine with a generic internal error.
                    callback.onRoutineError("Ha ocurrido un error interno, solicite asistencia");
                    break;
            }
        }
    }

    /**
     * Marks the model SAVED before saving, so the stored row shows that step was reached. The
     * state is also changed on the caller's model object. A save error ends the routine without
     * writing any other state.
     */
    private void coroutineSaveInspection(final String userToken, final ManagerialInspectionModel currentInspection, final RoutineToSendInspectionCallback callback) {
        currentInspection.setState(ManagerialInspectionModel.STATE.INSPECTION_STATE_SAVED);
        this.saveManagerialInspectionToLocal(currentInspection, new SaveManagerialInspectionToLocalCallback() {
            @Override
            public void saveManagerialInspectionToLocalSuccess(ManagerialInspectionModel savedInspection) {
                // The saved model is the same object that was passed in, now carrying the SAVED
                // state.
                coroutineSendInspection(userToken, savedInspection, callback);
            }

            @Override
            public void saveManagerialInspectionToLocalError(String errorMessage) {
                callback.onRoutineError(errorMessage);
            }
        });
    }

    /**
     * Sends the inspection, then picks the next step: upload the action plan images when some are
     * pending, otherwise delete the local copy. On failure, READY_TO_SEND_INSPECTION is stored so
     * the next run retries from sending.
     */
    private void coroutineSendInspection(final String userToken, final ManagerialInspectionModel currentInspection, final RoutineToSendInspectionCallback callback) {
        this.sendInspection(userToken, currentInspection, new SendInspectionCallback() {
            @Override
            public void onSendInspectionSuccess(ManagerialInspectionModel sentInspection) {
                ManagerialInspectionEntity managerialInspectionEntity = new ManagerialInspectionMapper().map(sentInspection);
                boolean hasImagesToSend = managerialInspectionEntity.hasImagesToSend();
                if (hasImagesToSend) {
                    managerialInspectionEntity.setState(ManagerialInspectionEntity.STATE.INSPECTION_STATE_READY_TO_SEND_AP_IMAGES);
                    // Uses update rather than save, so it depends on the row written by the save
                    // step or by an earlier run.
                    database.managerialInspectionDAO().update(managerialInspectionEntity);

                    // Only the entity's state was changed; the model passed on keeps its previous
                    // state.
                    coroutineUploadActionPlans(userToken, sentInspection, callback);
                } else {
                    // Eliminar del dispositivo
                    managerialInspectionEntity.setState(ManagerialInspectionEntity.STATE.INSPECTION_STATE_SENT);
                    // SENT is stored before deleting, so if the delete fails, the next run goes
                    // straight to deletion without sending again.
                    database.managerialInspectionDAO().update(managerialInspectionEntity);

                    coroutineDeleteInspection(userToken, currentInspection, callback);
                }
            }

            @Override
            public void onSendInspectionError(String errorMessage) {
                // Cambiar el estado(ready to send)
                ManagerialInspectionEntity managerialInspectionEntity = new ManagerialInspectionMapper().map(currentInspection);
                managerialInspectionEntity.setState(ManagerialInspectionEntity.STATE.INSPECTION_STATE_READY_TO_SEND_INSPECTION);
                database.managerialInspectionDAO().update(managerialInspectionEntity);
                callback.onRoutineError(errorMessage);
            }
        });
    }

    /**
     * Uploads the action plan photos. On success the inspection is marked SENT on both the model
     * and the row, and then deleted. On failure READY_TO_SEND_AP_IMAGES is stored, so a later run
     * uploads only the photos and does not send the inspection again.
     */
    private void coroutineUploadActionPlans(final String userToken, final ManagerialInspectionModel currentInspection, final RoutineToSendInspectionCallback callback) {
        this.uploadActionPhotos(userToken, currentInspection, new UploadActionPhotosCallback() {
            @Override
            public void onUploadActionPhotosSuccess() {
                // Eliminar del dispositivo
                currentInspection.setState(ManagerialInspectionModel.STATE.INSPECTION_STATE_SENT);
                // The state was set on the model first, so the mapped entity already carries SENT.
                ManagerialInspectionEntity managerialInspectionEntity = new ManagerialInspectionMapper().map(currentInspection);
                database.managerialInspectionDAO().update(managerialInspectionEntity);
                coroutineDeleteInspection(userToken, currentInspection, callback);
            }

            @Override
            public void onUploadActionPhotosError(String errorMessage) {
                // Cambiar el estado(ready to send ap images)
                ManagerialInspectionEntity managerialInspectionEntity = new ManagerialInspectionMapper().map(currentInspection);
                managerialInspectionEntity.setState(ManagerialInspectionEntity.STATE.INSPECTION_STATE_READY_TO_SEND_AP_IMAGES);
                database.managerialInspectionDAO().update(managerialInspectionEntity);
                callback.onRoutineError(errorMessage);
            }
        });
    }

    /**
     * Last step: deletes the local row and reports success for the whole routine.
     */
    private void coroutineDeleteInspection(String userToken, final ManagerialInspectionModel currentInspection, final RoutineToSendInspectionCallback callback) {
        this.deleteInspection(currentInspection, new DeleteInspectionCallback() {
            @Override
            public void onDeleteInspectionSuccess(ManagerialInspectionModel deletedInspection) {
                callback.onRoutineSuccess();
            }

            @Override
            public void onDeleteInspectionError(String errorMessage) {
                // Mantener el estado(sent)
                ManagerialInspectionEntity managerialInspectionEntity = new ManagerialInspectionMapper().map(currentInspection);
                managerialInspectionEntity.setState(ManagerialInspectionEntity.STATE.INSPECTION_STATE_SENT);
                database.managerialInspectionDAO().update(managerialInspectionEntity);
                callback.onRoutineError(errorMessage);
            }
        });
    }

    /**
     * Uploads the photos of the action plans passed by the caller, not of plans read from the
     * database. It does not check connectivity. The inspection row is saved before the request,
     * and it is deleted after the server accepts the photos.
     */
    @Override
    @Deprecated
    public void uploadActionPlanPhotos(String userToken, final ManagerialInspectionModel managerialInspectionModel, ArrayList<ActionPlanModel> actionPlanModels, final SendActionPlanImagesCallback callback) {
        Log.d(TAG, managerialInspectionModel.getLocalId() + " - Uploading actions plans");
        NorletorAPI norletorAPI = new NorletorAPIImpl();
        RequestBody rbUserToken = RequestBody.create(MediaType.parse("text/plain"), userToken);
        RequestBody rbInspectionId = RequestBody.create(MediaType.parse("text/plain"), managerialInspectionModel.getLocalId());

        // Files are named from each plan's local id plus "_0001.jpg", the same as in
        // uploadActionPhotos.
        List<MultipartBody.Part> files = new ArrayList<>();
        for (int i = 0; i < actionPlanModels.size(); i++) {
            if (actionPlanModels.get(i).getPhoto() != null && actionPlanModels.get(i).getPhoto().getPath() != null) {
                File file = new File(actionPlanModels.get(i).getPhoto().getPath());
                RequestBody requestImageFile = RequestBody.create(MediaType.parse("image/*"), file);
                files.add(MultipartBody.Part.createFormData("fleImagenesPlanAccion", (actionPlanModels.get(i).getLocalId() + "_" + "0001.jpg"), requestImageFile));
            }
        }

        // Guardar estado
        database.managerialInspectionDAO().save(new ManagerialInspectionMapper().map(managerialInspectionModel));

        // The row was saved just before, so its current state is stored even if the request never
        // completes.
        Call<UploadActionPlanPhotoResponse> responseCall = norletorAPI.uploadActionPlanPhoto(
                rbUserToken,
                rbInspectionId,
                files);
        responseCall.enqueue(new Callback<UploadActionPlanPhotoResponse>() {
            @Override
            public void onResponse(Call<UploadActionPlanPhotoResponse> call, Response<UploadActionPlanPhotoResponse> response) {
                if (response.isSuccessful()) {
                    // Server acceptance, meaning a 2xx status and a matching result, is the only
                    // path that deletes the inspection.
                    if (response.body().getResult().contentEquals(DataConstants.API_RESULT_SUCCESS)) {
                        // Set before deleting, so the model given to the callbacks carries SENT.
                        managerialInspectionModel.setState(ManagerialInspectionModel.STATE.INSPECTION_STATE_SENT);
                        deleteInspection(managerialInspectionModel, new DeleteInspectionCallback() {
                            @Override
                            public void onDeleteInspectionSuccess(ManagerialInspectionModel deletedInspection) {
                                Log.d(TAG, managerialInspectionModel.getLocalId() + " - Upload actions plans successfully");
                                callback.SendActionPlanImagesSuccess(managerialInspectionModel);
                            }

                            @Override
                            public void onDeleteInspectionError(String errorMessage) {
                                Log.e(TAG, managerialInspectionModel.getLocalId() + " - Upload actions plans successfully");
                                // The upload succeeded, but the local delete reported an error.
                                callback.SendActionPlanImagesError("Los planes de acción se enviaron correctamente, pero no pudo eliminarse del dispositivo");
                            }
                        });
                    } else {
                        Log.e(TAG, managerialInspectionModel.getLocalId() + " - Upload actions plans fail");
                        callback.SendActionPlanImagesError(response.body().getMessage());
                    }
                } else {
                    Log.e(TAG, managerialInspectionModel.getLocalId() + " - Upload actions plans fail");
                    callback.SendActionPlanImagesError(response.message());
                }
            }

            @Override
            public void onFailure(Call<UploadActionPlanPhotoResponse> call, Throwable t) {
                // Transport failure: a fixed message is reported, and nothing is logged or stored.
                callback.SendActionPlanImagesError("No pueede conectarse al sistema, vuelva a intentarlo");
            }
        });
    }

    /**
     * Reads the action plans stored under an inspection's local id and maps them one by one to
     * models. Any exception is reported through getActionPlanListFromLocalError.
     */
    @Override
    @Deprecated
    public void getActionPlanListFromLocal(String inspectionId, GetActionPlanListFromLocalCallback callback) {
        Log.d(TAG, inspectionId + " - Getting all actions plans");
        try {
            ArrayList<ActionPlanEntity> actionPlanEntities = (ArrayList<ActionPlanEntity>) database.actionPlanDAO().getAllWithInspectionId(inspectionId);
            ArrayList<ActionPlanModel> actionPlanModels = new ArrayList<>();
            for (int i = 0; i < actionPlanEntities.size(); i++) {
                actionPlanModels.add(new ActionPlanMapper().reverseMap(actionPlanEntities.get(i)));
            }
            Log.d(TAG, inspectionId + " - Getting all actions plans succesfully");
            callback.getActionPlanListFromLocalSuccess(actionPlanModels);
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG, inspectionId + " - Getting all actions plans failed");
            callback.getActionPlanListFromLocalError(e.getMessage());
        }
    }

    /**
     * Returns the files stored under the given parent id, for example an inspection's local id.
     * This method does not log. Any exception goes to GetFileListFromLocalError.
     */
    @Override
    public void getFileListFromLocal(String parentId, GetFileListFromLocalCallback callback) {
        try {
            ArrayList<FileEntity> fileEntities = (ArrayList<FileEntity>) database.fileDAO().getAllWithParentId(parentId);
            ArrayList<FileModel> fileModels = new ArrayList<>();
            for (int i = 0; i < fileEntities.size(); i++) {
                fileModels.add(new FileMapper().reverseMap(fileEntities.get(i)));
            }
            callback.GetFileListFromLocalSuccess(fileModels);
        } catch (Exception e) {
            e.printStackTrace();
            callback.GetFileListFromLocalError(e.getMessage());
        }
    }

    /**
     * Saves one action plan row. The callback receives the model that was passed in, not a copy
     * read back from the database.
     */
    @Override
    public void saveActionPlanToLocal(ActionPlanModel actionPlan, SaveActionPlanToLocalCallback callback) {
        Log.d(TAG, actionPlan.getInspectionId() + " - " + actionPlan.getLocalId() + " - Saving action plan");
        try {
            ActionPlanEntity actionPlanEntity = new ActionPlanMapper().map(actionPlan);
            database.actionPlanDAO().save(actionPlanEntity);
            Log.d(TAG, actionPlan.getInspectionId() + " - " + actionPlan.getLocalId() + " - Saved action plan succesfully");
            callback.saveActionPlanToLocalSuccess(actionPlan);
        } catch (Exception e) {
            e.printStackTrace();
            Log.d(TAG, actionPlan.getInspectionId() + " - " + actionPlan.getLocalId() + " - Saving action plan failed");
            callback.saveActionPlanToLocalError(e.getMessage());
        }
    }

    /**
     * Saves a file row and hands back a new model instead of the one passed in.
     */
    @Override
    public void saveFileToLocal(FileModel fileModel, SaveFileToLocalCallback callback) {
        try {
            FileEntity fileEntity = new FileMapper().map(fileModel);
            // The value returned by the DAO save is narrowed to int and stored as the entity's
            // file id, so the returned model carries it.
            fileEntity.setFileId((int) database.fileDAO().save(fileEntity));
            callback.saveFileToLocalSuccess(new FileMapper().reverseMap(fileEntity));
        } catch (Exception e) {
            e.printStackTrace();
            callback.saveFileToLocalError(e.getMessage());
        }
    }

    /**
     * Deletes the row matching the mapped action plan. On success the callback receives the
     * original model.
     */
    @Override
    public void deleteActionPlanFromLocal(ActionPlanModel actionPlan, DeleteActionPlanFromLocalCallback callback) {
        Log.d(TAG, actionPlan.getInspectionId() + " - " + actionPlan.getLocalId() + " - Deleting action plan ");
        try {
            ActionPlanEntity actionPlanEntity = new ActionPlanMapper().map(actionPlan);
            database.actionPlanDAO().delete(actionPlanEntity);
            Log.d(TAG, actionPlan.getInspectionId() + " - " + actionPlan.getLocalId() + " - Deleted action plan successfully");
            callback.deleteActionPlanFromLocalSuccess(actionPlan);
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG, actionPlan.getInspectionId() + " - " + actionPlan.getLocalId() + " - Deleting action plan failed");
            callback.deleteActionPlanFromLocalError(e.getMessage());
        }
    }

    /**
     * Deletes the matching file row and returns a model re-mapped from the entity that was
     * deleted.
     */
    @Override
    public void removeFileFromLocal(FileModel fileModel, RemoveFileFromLocalCallback callback) {
        try {
            FileEntity fileEntity = new FileMapper().map(fileModel);
            database.fileDAO().delete(fileEntity);
            callback.removeFileFromLocalSuccess(new FileMapper().reverseMap(fileEntity));
        } catch (Exception e) {
            e.printStackTrace();
            callback.removeFileFromLocalError(e.getMessage());
        }
    }

    /**
     * Synchronous read of an inspection's action plans. uploadActionPhotos relies on this to
     * decide what to upload, and it converts the whole list with reverseMapArrayList.
     */
    @Override
    public void getActionPlansByInspectionId(String inspectionId, GetActionPlansByInspectionIdCallback callback) {
        Log.d(TAG, inspectionId + " - Getting all actions plans");
        try {
            ArrayList<ActionPlanEntity> actionPlanEntities = (ArrayList<ActionPlanEntity>) database.actionPlanDAO().getAllWithInspectionId(inspectionId);
            ArrayList<ActionPlanModel> actionPlanModels = new ActionPlanMapper().reverseMapArrayList(actionPlanEntities);
            Log.d(TAG, inspectionId + " - Getting all actions plans succesfully");
            callback.getActionPlansByInspectionIdSuccess(actionPlanModels);
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG, inspectionId + " - Getting all actions plans failed");
            callback.getActionPlansByInspectionIdError(e.getMessage());
        }
    }

    /**
     * True only when Android reports an active network that is connected. getActiveNetworkInfo
     * returns null when no default network exists, and that case yields false.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = ((ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE));
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

}
