/*
 * Exposes the managerial inspection workflow as one-line delegations to a
 * ManagerialInspectionRepository. It covers saving and reading inspections, action plans and files
 * locally, then sending them with a user token. No method returns a result: each passes its
 * callback through, and the repository decides when it fires. The order of calls, such as saving
 * before sending, is not enforced here and is left to the caller and the repository.
 */
package cylator.cp.pe.com.domain.interactor;

import java.util.ArrayList;

import cylator.cp.pe.com.domain.callback.DeleteActionPlanFromLocalCallback;
import cylator.cp.pe.com.domain.callback.GetActionPlanListFromLocalCallback;
import cylator.cp.pe.com.domain.callback.GetFileListFromLocalCallback;
import cylator.cp.pe.com.domain.callback.GetLocalManagerialInspectionsCallback;
import cylator.cp.pe.com.domain.callback.RemoveFileFromLocalCallback;
import cylator.cp.pe.com.domain.callback.RoutineToSendInspectionCallback;
import cylator.cp.pe.com.domain.callback.SaveActionPlanToLocalCallback;
import cylator.cp.pe.com.domain.callback.SaveFileToLocalCallback;
import cylator.cp.pe.com.domain.callback.SaveManagerialInspectionToLocalCallback;
import cylator.cp.pe.com.domain.callback.SendActionPlanImagesCallback;
import cylator.cp.pe.com.domain.callback.SendManagerialInspectionCallback;
import cylator.cp.pe.com.domain.model.ActionPlanModel;
import cylator.cp.pe.com.domain.model.FileModel;
import cylator.cp.pe.com.domain.model.ManagerialInspectionModel;
import cylator.cp.pe.com.domain.repository.ManagerialInspectionRepository;

public class ManagerialInspectionInteractor {
    /**
     * Final, so every call on an instance reaches the same repository given to the constructor.
     */
    private final ManagerialInspectionRepository repository;

    public ManagerialInspectionInteractor(ManagerialInspectionRepository repository) {
        this.repository = repository;
    }

    public void getLocalManagerialInspections(GetLocalManagerialInspectionsCallback callback) {
        repository.getLocalManagerialInspections(callback);
    }

    public void saveManagerialInspectionToLocal(ManagerialInspectionModel managerialInspectionModel, SaveManagerialInspectionToLocalCallback callback) {
        repository.saveManagerialInspectionToLocal(managerialInspectionModel, callback);
    }

    public void saveActionPlanToLocal(ActionPlanModel actionPlan, SaveActionPlanToLocalCallback callback) {
        repository.saveActionPlanToLocal(actionPlan, callback);
    }

    public void saveFileToLocal(FileModel fileModel, SaveFileToLocalCallback callback) {
        repository.saveFileToLocal(fileModel, callback);
    }

    public void deleteActionPlanFromLocal(ActionPlanModel actionPlan, DeleteActionPlanFromLocalCallback callback) {
        repository.deleteActionPlanFromLocal(actionPlan, callback);
    }

    public void removeFileFromLocal(FileModel fileModel, RemoveFileFromLocalCallback callback) {
        repository.removeFileFromLocal(fileModel, callback);
    }

    /**
     * Action plans are requested by inspection id, the same kind of value stored in the
     * inspectionId field of each ActionPlanModel.
     */
    public void getActionPlanListFromLocal(String inspectionId, GetActionPlanListFromLocalCallback callback) {
        repository.getActionPlanListFromLocal(inspectionId, callback);
    }

    /**
     * Files are listed by a parent id, and the repository decides which owner that id refers to.
     */
    public void getFileListFromLocal(String parentId, GetFileListFromLocalCallback callback) {
        repository.getFileListFromLocal(parentId, callback);
    }

    public void sendManagerialInspection(String userToken, ManagerialInspectionModel currentInspection, SendManagerialInspectionCallback callback) {
        repository.sendManagerialInspection(userToken, currentInspection, callback);
    }

    /**
     * Routed to the repository's uploadActionPlanPhotos. The inspection is passed together with
     * the list of action plans whose photos are uploaded.
     */
    public void sendActionPlanImages(String userToken, ManagerialInspectionModel managerialInspectionModel, ArrayList<ActionPlanModel> actionPlanModels, SendActionPlanImagesCallback callback) {
        repository.uploadActionPlanPhotos(userToken, managerialInspectionModel, actionPlanModels, callback);
    }

    /**
     * ManagerialInspectionModel.STATE defines separate ready states for action plan images and for
     * the inspection itself. This call leaves any stepping between them to the repository.
     */
    public void startRoutineToSendInspectionToServer(String userToken, ManagerialInspectionModel currentInspection, RoutineToSendInspectionCallback callback) {
        repository.startRoutineToSendInspectionToServer(userToken, currentInspection, callback);
    }

    /**
     * Reuses GetLocalManagerialInspectionsCallback, so the result arrives through the same
     * callback type as getLocalManagerialInspections. Which inspections count as needing sync is
     * decided by the repository.
     */
    public void getAllInspectionsToSync(GetLocalManagerialInspectionsCallback callback) {
        repository.getAllInspectionsToSync(callback);
    }
}
