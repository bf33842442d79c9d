/*
 * Tests the app's local storage jobs through the interactors, each built on its repository
 * implementation with the Robolectric application context. Every job answers through a callback
 * interface. on() builds a proxy that records the method called and its arguments in fields, and
 * answer() asserts the expected method right after the call returns, so these jobs must have
 * answered by then. Builders fill finding, OTO, inspection, photo and action plan models, and the
 * ids counter keeps local ids unique within a test.
 */
package cylator.cp.pe.com.data;

import android.app.Application;
import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import cylator.cp.pe.com.data.repository.FindingRepositoryImpl;
import cylator.cp.pe.com.data.repository.ManagerialInspectionRepositoryImpl;
import cylator.cp.pe.com.data.repository.OtoRepositoryImpl;
import cylator.cp.pe.com.domain.callback.DeleteActionPlanFromLocalCallback;
import cylator.cp.pe.com.domain.callback.GetActionPlanListFromLocalCallback;
import cylator.cp.pe.com.domain.callback.GetFileListFromLocalCallback;
import cylator.cp.pe.com.domain.callback.GetFindingReportsCallback;
import cylator.cp.pe.com.domain.callback.GetLocalManagerialInspectionsCallback;
import cylator.cp.pe.com.domain.callback.GetOtoReportsCallback;
import cylator.cp.pe.com.domain.callback.HasPendingFindingReportCallback;
import cylator.cp.pe.com.domain.callback.HasPendingOtoReportCallback;
import cylator.cp.pe.com.domain.callback.RemoveFileFromLocalCallback;
import cylator.cp.pe.com.domain.callback.RoutineToSendInspectionCallback;
import cylator.cp.pe.com.domain.callback.SaveActionPlanToLocalCallback;
import cylator.cp.pe.com.domain.callback.SaveFileToLocalCallback;
import cylator.cp.pe.com.domain.callback.SaveFindingReportCallback;
import cylator.cp.pe.com.domain.callback.SaveManagerialInspectionToLocalCallback;
import cylator.cp.pe.com.domain.callback.SaveOtoReportToLocalCallback;
import cylator.cp.pe.com.domain.interactor.FindingInteractorExp;
import cylator.cp.pe.com.domain.interactor.ManagerialInspectionInteractor;
import cylator.cp.pe.com.domain.interactor.OtoInteractorExp;
import cylator.cp.pe.com.domain.model.ActionPlanModel;
import cylator.cp.pe.com.domain.model.FileModel;
import cylator.cp.pe.com.domain.model.ManagerialInspectionModel;
import cylator.cp.pe.com.domain.model.ReportFindingModel;
import cylator.cp.pe.com.domain.model.ReportOtoModel;
import cylator.cp.pe.com.domain.model.ReportQuestionModel;
import cylator.cp.pe.com.domain.model.UnitModel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The data layer's local jobs (interactor → repository → Room), called as the app's presenters call them. */
@SuppressWarnings("unchecked")
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LocalStorageTest {

    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Name of the callback method last answered; null until an answer arrives.
     */
    private String method;
    /**
     * Shared counter for inspection and plan ids, so the first inspection gets INGE-1 and a
     * following plan ACPL-2.
     */
    private int ids;
    /**
     * Arguments of the last answer, which answer() returns.
     */
    private Object[] args;

    @Test
    public void findingDraftIsSavedAndListed() {
        FindingInteractorExp interactor = new FindingInteractorExp(new FindingRepositoryImpl(context));
        // The flag is true for a first save; re-saving an edited report passes false.
        interactor.saveFindingReportToLocal(finding(), true, on(SaveFindingReportCallback.class));
        answer("onSaveSuccess");

        ReportFindingModel stored = findings(interactor).get(0);
        assertEquals("HAL-1", stored.getCode());
        // A report saved in state "2" comes back with that state.
        assertEquals("2", stored.getState());
        assertEquals(Arrays.asList("/fotos/a_low.jpg", "/fotos/b_low.jpg"), stored.getListPhotos());
        assertEquals("Alto", stored.getListLevelRisk().get(0).getName());
        interactor.hasFindingReportsReadyToSend(on(HasPendingFindingReportCallback.class));
        // A state "2" report is not counted as ready to send.
        assertEquals(false, answer("hasPendingFindingReportsResponse")[0]);
    }

    @Test
    public void editedFindingIsUpdatedInPlace() {
        FindingInteractorExp interactor = new FindingInteractorExp(new FindingRepositoryImpl(context));
        interactor.saveFindingReportToLocal(finding(), true, on(SaveFindingReportCallback.class));
        answer("onSaveSuccess");
        ReportFindingModel edited = findings(interactor).get(0);
        edited.setDescription("Cable protegido con canaleta");
        // State "1" is what makes the report count as pending below.
        edited.setState("1");
        interactor.saveFindingReportToLocal(edited, false, on(SaveFindingReportCallback.class));
        answer("onSaveSuccess");

        List<ReportFindingModel> stored = findings(interactor);
        // One row shows the edit replaced the stored report instead of adding one.
        assertEquals(1, stored.size());
        assertEquals("Cable protegido con canaleta", stored.get(0).getDescription());
        interactor.hasFindingReportsReadyToSend(on(HasPendingFindingReportCallback.class));
        assertEquals(true, answer("hasPendingFindingReportsResponse")[0]);
    }

    @Test
    public void otoDraftIsSavedAndListedWithItsAnswers() {
        OtoInteractorExp interactor = new OtoInteractorExp(new OtoRepositoryImpl(context));
        interactor.saveOtoReportToLocal(oto(), true, on(SaveOtoReportToLocalCallback.class));
        answer("SaveOtoReportToLocalSuccess");

        interactor.getOtoReportsFromLocal(on(GetOtoReportsCallback.class));
        Object[] listed = answer("GetOtoReportsSuccess");
        ReportOtoModel stored = ((List<ReportOtoModel>) listed[0]).get(0);
        // The second value is 0 here while the report is in state "2"; the edited test sees 1
        // after state "1".
        assertEquals(0, listed[1]);
        assertEquals("OTO-1", stored.getmCode());
        assertEquals(2, stored.getmListQuestions().size());
        // The answers and observation come back on each question, in list order.
        assertEquals("I", stored.getmListQuestions().get(1).getAnswer());
        assertEquals("Sin lentes de seguridad", stored.getmListQuestions().get(1).getObservation());
    }

    @Test
    public void editedOtoIsUpdatedInPlaceAndCountsAsPending() {
        OtoInteractorExp interactor = new OtoInteractorExp(new OtoRepositoryImpl(context));
        interactor.saveOtoReportToLocal(oto(), true, on(SaveOtoReportToLocalCallback.class));
        answer("SaveOtoReportToLocalSuccess");
        interactor.getOtoReportsFromLocal(on(GetOtoReportsCallback.class));
        ReportOtoModel edited = ((List<ReportOtoModel>) answer("GetOtoReportsSuccess")[0]).get(0);
        edited.getmListQuestions().get(1).setAnswer("S");
        edited.setmState("1");
        interactor.saveOtoReportToLocal(edited, false, on(SaveOtoReportToLocalCallback.class));
        answer("SaveOtoReportToLocalSuccess");

        interactor.getOtoReportsFromLocal(on(GetOtoReportsCallback.class));
        Object[] listed = answer("GetOtoReportsSuccess");
        assertEquals(1, ((List<ReportOtoModel>) listed[0]).size());
        // Now 1, since the edited report is in state "1".
        assertEquals(1, listed[1]);
        assertEquals("S", ((List<ReportOtoModel>) listed[0]).get(0).getmListQuestions().get(1).getAnswer());
        interactor.hasOtoReportsReadyToSend(on(HasPendingOtoReportCallback.class));
        assertEquals(true, answer("hasPendingOtoReportsResponse")[0]);
    }

    @Test
    public void inspectionIsSavedWithPhotosAndActionPlansAndListed() {
        ManagerialInspectionInteractor interactor = inspections();
        ManagerialInspectionModel inspection = inspection("inspection_state_creating");
        // First saved as creating, so its local id exists before photos and plans refer to it.
        interactor.saveManagerialInspectionToLocal(inspection, on(SaveManagerialInspectionToLocalCallback.class));
        answer("saveManagerialInspectionToLocalSuccess");
        addPhoto(interactor, inspection, "/fotos/f1_low.jpg");
        addPhoto(interactor, inspection, "/fotos/f2_low.jpg");
        // Plans are attached to the model before the second save, which stores the saved state.
        inspection.setActionPlans(new ArrayList<>(Arrays.asList(
                addPlan(interactor, inspection, "/fotos/plan_low.jpg"), addPlan(interactor, inspection, null))));
        inspection.setState("inspection_state_saved");
        interactor.saveManagerialInspectionToLocal(inspection, on(SaveManagerialInspectionToLocalCallback.class));
        answer("saveManagerialInspectionToLocalSuccess");

        interactor.getLocalManagerialInspections(on(GetLocalManagerialInspectionsCallback.class));
        List<ManagerialInspectionModel> listed = (List<ManagerialInspectionModel>) answer("GetManagerialInspectionListSuccess")[0];
        assertEquals(1, listed.size());
        ManagerialInspectionModel stored = listed.get(0);
        assertEquals("inspection_state_saved", stored.getState());
        assertEquals("Verificar orden y limpieza", stored.getInspectionObjetive());
        assertEquals(2, stored.getPhotos().size());
        // The first plan keeps its photo path; the plan added without a photo comes back with a
        // null photo.
        assertEquals("/fotos/plan_low.jpg", stored.getActionPlans().get(0).getPhoto().getPath());
        assertNull(stored.getActionPlans().get(1).getPhoto());
        interactor.getActionPlanListFromLocal(inspection.getLocalId(), on(GetActionPlanListFromLocalCallback.class));
        assertEquals(2, ((List<?>) answer("getActionPlanListFromLocalSuccess")[0]).size());
    }

    @Test
    public void photoAndActionPlanAreDeleted() {
        ManagerialInspectionInteractor interactor = inspections();
        ManagerialInspectionModel inspection = inspection("inspection_state_creating");
        interactor.saveManagerialInspectionToLocal(inspection, on(SaveManagerialInspectionToLocalCallback.class));
        answer("saveManagerialInspectionToLocalSuccess");
        addPhoto(interactor, inspection, "/fotos/f1_low.jpg");
        ActionPlanModel deleted = addPlan(interactor, inspection, null);
        ActionPlanModel kept = addPlan(interactor, inspection, null);

        // Removes the photo as read back from storage, not the model built in addPhoto.
        interactor.removeFileFromLocal(photos(interactor, inspection).get(0), on(RemoveFileFromLocalCallback.class));
        answer("removeFileFromLocalSuccess");
        interactor.deleteActionPlanFromLocal(deleted, on(DeleteActionPlanFromLocalCallback.class));
        answer("deleteActionPlanFromLocalSuccess");

        assertTrue(photos(interactor, inspection).isEmpty());
        interactor.getActionPlanListFromLocal(inspection.getLocalId(), on(GetActionPlanListFromLocalCallback.class));
        List<ActionPlanModel> plans = (List<ActionPlanModel>) answer("getActionPlanListFromLocalSuccess")[0];
        assertEquals(1, plans.size());
        // The plan left is the one not deleted.
        assertEquals(kept.getLocalId(), plans.get(0).getLocalId());
    }

    @Test
    public void inspectionsWaitingToBeSentOrForTheirPhotosAreTheOnesToSync() {
        ManagerialInspectionInteractor interactor = inspections();
        List<String> waiting = new ArrayList<>();
        // Only the two ready_to_send states are expected to sync; the saved one is not.
        for (String state : Arrays.asList("inspection_state_saved", "inspection_state_ready_to_send_inspection", "inspection_state_ready_to_send_ap_images")) {
            ManagerialInspectionModel inspection = inspection(state);
            interactor.saveManagerialInspectionToLocal(inspection, on(SaveManagerialInspectionToLocalCallback.class));
            answer("saveManagerialInspectionToLocalSuccess");
            // Records the expected ids in insertion order, and the check below compares order as
            // well.
            if (!state.endsWith("saved")) waiting.add(inspection.getLocalId());
        }

        interactor.getAllInspectionsToSync(on(GetLocalManagerialInspectionsCallback.class));
        List<String> toSync = new ArrayList<>();
        for (Object inspection : (List<?>) answer("GetManagerialInspectionListSuccess")[0]) toSync.add(((ManagerialInspectionModel) inspection).getLocalId());
        assertEquals(waiting, toSync);
    }

    @Test
    public void inspectionLeftAsSentIsDeletedWithoutCallingTheServer() {
        ManagerialInspectionInteractor interactor = inspections();
        ManagerialInspectionModel inspection = inspection("inspection_state_sent");
        interactor.saveManagerialInspectionToLocal(inspection, on(SaveManagerialInspectionToLocalCallback.class));
        answer("saveManagerialInspectionToLocalSuccess");

        // Starting the send routine on an inspection already marked sent deletes it locally
        // without a server call.
        interactor.startRoutineToSendInspectionToServer("", inspection, on(RoutineToSendInspectionCallback.class));
        answer("onRoutineSuccess");
        interactor.getLocalManagerialInspections(on(GetLocalManagerialInspectionsCallback.class));
        assertTrue(((List<?>) answer("GetManagerialInspectionListSuccess")[0]).isEmpty());
    }

    private ReportFindingModel finding() {
        ReportFindingModel finding = new ReportFindingModel("Ana Quispe");
        finding.setCode("HAL-1");
        finding.setState("2");
        finding.setDateRegister("10/12/2026");
        finding.setHourRegister("09:30");
        finding.setUnitId("C01");
        finding.setPlaceEvent("Rampa 2, nivel 1800");
        finding.setDescription("Cable eléctrico sin protección");
        finding.setListPhotos(new ArrayList<>(Arrays.asList("/fotos/a_low.jpg", "/fotos/b_low.jpg")));
        // Risk id "1" matches the first entry, which the test reads back as Alto.
        finding.setLevelRisk("1");
        finding.setListLevelRisk(new ArrayList<>(Arrays.asList(new UnitModel("1", "Alto"), new UnitModel("2", "Medio"))));
        finding.setUserAssignedUserOne("U002");
        return finding;
    }

    private List<ReportFindingModel> findings(FindingInteractorExp interactor) {
        interactor.getFindingReportsFromLocal(on(GetFindingReportsCallback.class));
        return (List<ReportFindingModel>) answer("GetFindingReportsSuccess")[0];
    }

    private ReportOtoModel oto() {
        ReportOtoModel oto = new ReportOtoModel();
        oto.setmCode("OTO-1");
        oto.setmState("2");
        oto.setmType("2");
        oto.setmTypeOto(1);
        oto.setUnitId("C01");
        oto.setAreaId("A01");
        oto.setmDateRegister("10/12/2026");
        oto.setmHourRegister("10:15");
        // Questionary string mirrors the two questions built below, code then answer.
        oto.setmQuestionary("M_1_a|S,M_1_b|I");
        ReportQuestionModel safe = new ReportQuestionModel("M_1_a", "Usa casco", 1);
        safe.setAnswer("S");
        ReportQuestionModel unsafe = new ReportQuestionModel("M_1_b", "Usa lentes", 1);
        unsafe.setAnswer("I");
        unsafe.setObservation("Sin lentes de seguridad");
        oto.setmListQuestions(new ArrayList<>(Arrays.asList(safe, unsafe)));
        return oto;
    }

    private ManagerialInspectionInteractor inspections() {
        return new ManagerialInspectionInteractor(new ManagerialInspectionRepositoryImpl(context));
    }

    private ManagerialInspectionModel inspection(String state) {
        ManagerialInspectionModel inspection = new ManagerialInspectionModel();
        // Pre-increment, so the first inspection in a test is INGE-1.
        inspection.setLocalId("INGE-" + ++ids);
        inspection.setState(state);
        inspection.setUnitCode("C01");
        inspection.setInspectionAreaId("A01");
        inspection.setInspectionDate("10/12/2026");
        inspection.setInspectionHour("11:00");
        inspection.setInspectionOwner("U001");
        inspection.setInspectionObjetive("Verificar orden y limpieza");
        return inspection;
    }

    private void addPhoto(ManagerialInspectionInteractor interactor, ManagerialInspectionModel inspection, String path) {
        FileModel photo = new FileModel();
        photo.setPath(path);
        photo.setState("PENDING");
        photo.setParentId(inspection.getLocalId());
        // The file points to its inspection through its local id as parent.
        interactor.saveFileToLocal(photo, on(SaveFileToLocalCallback.class));
        answer("saveFileToLocalSuccess");
    }

    private List<FileModel> photos(ManagerialInspectionInteractor interactor, ManagerialInspectionModel inspection) {
        interactor.getFileListFromLocal(inspection.getLocalId(), on(GetFileListFromLocalCallback.class));
        return (List<FileModel>) answer("GetFileListFromLocalSuccess")[0];
    }

    private ActionPlanModel addPlan(ManagerialInspectionInteractor interactor, ManagerialInspectionModel inspection, String photoPath) {
        ActionPlanModel plan = new ActionPlanModel();
        plan.setLocalId("ACPL-" + ++ids);
        plan.setInspectionId(inspection.getLocalId());
        plan.setProblem("Rampa sin señalizar");
        plan.setWhat("Señalizar la rampa");
        plan.setWhen("20/12/2026");
        plan.setWho("U002");
        plan.setRiskId(1);
        plan.setCauseId(2);
        // With a null path the plan has no photo object at all.
        if (photoPath != null) {
            plan.setPhoto(new FileModel());
            plan.getPhoto().setPath(photoPath);
        }
        interactor.saveActionPlanToLocal(plan, on(SaveActionPlanToLocalCallback.class));
        answer("saveActionPlanToLocalSuccess");
        return plan;
    }

    /** A callback that records which of its methods the data layer answered, and with what. */
    private <T> T on(Class<T> callback) {
        // Clears the last answer, so an earlier call cannot satisfy the next check.
        method = null;
        args = null;
        // Every method of the interface records its name and arguments and returns null.
        return callback.cast(Proxy.newProxyInstance(callback.getClassLoader(), new Class<?>[]{callback}, (proxy, m, a) -> {
            method = m.getName();
            args = a;
            return null;
        }));
    }

    private Object[] answer(String expected) {
        // Fails when no answer came (method null) or another method answered, showing that
        // answer's arguments.
        assertEquals(args == null ? "" : Arrays.toString(args), expected, method);
        return args;
    }
}
