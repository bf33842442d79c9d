/*
 * Declares the storage and upload operations for managerial inspections and the action plans and
 * files attached to them. Local save, list and delete methods for inspections, action plans and
 * files are declared next to server calls that take a user token. Action plans and files are
 * listed by the inspection's id, so that id links the child records to their inspection. Every
 * method returns void and reports through its own callback type.
 * startRoutineToSendInspectionToServer takes the same token and inspection as the separate send
 * and photo-upload methods, and its name points to a combined sending routine; the order of its
 * steps is left to the implementation.
 */
package cylator.cp.pe.com.domain.repository;

import java.util.ArrayList;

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

public interface ManagerialInspectionRepository {

    void saveManagerialInspectionToLocal(ManagerialInspectionModel managerialInspection,
                         SaveManagerialInspectionToLocalCallback callback);

    void getLocalManagerialInspections(GetLocalManagerialInspectionsCallback callback);
    /**
     * Uses the same callback type as getLocalManagerialInspections, so a caller handles both
     * result lists the same way.
     */
    void getAllInspectionsToSync(GetLocalManagerialInspectionsCallback callback);

    /**
     * Both send methods take the same arguments but report through different callback types, so a
     * caller picks one by the callback it needs.
     */
    void sendInspection(String userToken, ManagerialInspectionModel inspection,
                                SendInspectionCallback callback);

    void sendManagerialInspection(String userToken, ManagerialInspectionModel inspection,
                                  SendManagerialInspectionCallback callback);

    /**
     * Takes only the inspection id, unlike getActionPlanListFromLocal, whose name marks it as
     * reading local storage.
     */
    void getActionPlansByInspectionId(String inspectionId,
                                      GetActionPlansByInspectionIdCallback callback);

    void deleteInspection(ManagerialInspectionModel inspection,
                          DeleteInspectionCallback callback);

    void saveActionPlanToLocal(ActionPlanModel actionPlan,
                               SaveActionPlanToLocalCallback callback);

    void getActionPlanListFromLocal(String inspectionId,
                                    GetActionPlanListFromLocalCallback callback);

    void deleteActionPlanFromLocal(ActionPlanModel actionPlan,
                                   DeleteActionPlanFromLocalCallback callback);

    /**
     * Files are saved and removed as whole FileModel objects but listed by inspection id, so each
     * saved file is expected to carry the id of its inspection.
     */
    void saveFileToLocal(FileModel file, SaveFileToLocalCallback callback);

    void getFileListFromLocal(String inspectionId, GetFileListFromLocalCallback callback);

    void removeFileFromLocal(FileModel file, RemoveFileFromLocalCallback callback);

    /**
     * Uploads photos for the whole inspection, while uploadActionPlanPhotos also takes an explicit
     * list of plans, so a caller can choose which plans' images are sent.
     */
    void uploadActionPhotos(String userToken, ManagerialInspectionModel inspection,
                            UploadActionPhotosCallback callback);

    void uploadActionPlanPhotos(String userToken, ManagerialInspectionModel inspection,
                                ArrayList<ActionPlanModel> planList,
                                SendActionPlanImagesCallback callback);

    void startRoutineToSendInspectionToServer(String userToken, ManagerialInspectionModel inspection,
                                              RoutineToSendInspectionCallback callback);
}
