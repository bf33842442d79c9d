/*
 * Runs the finding, OTO and managerial inspection repositories against an HTTP server from
 * IncidenciaRestServer.shared(), then checks both what the server recorded (through getStored) and
 * what is left in local storage. setUp logs in as U001 before every test and keeps the issued
 * token. Each test builds models whose codes end in System.nanoTime(), then calls a repository
 * send method with a callback that writes "ok" or "error: " plus the message into the shared
 * outcome. await then pumps the main looper until outcome is set, and clears it, so each send must
 * be followed by exactly one await before the next send.
 */
package cylator.cp.pe.com.data;

import android.app.Application;
import android.content.Context;
import android.os.Looper;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.ServerSocket;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import cylator.cp.pe.com.data.repository.FindingRepositoryImpl;
import cylator.cp.pe.com.data.repository.ManagerialInspectionRepositoryImpl;
import cylator.cp.pe.com.data.repository.OtoRepositoryImpl;
import cylator.cp.pe.com.domain.callback.GetAllFindingReportsCallback;
import cylator.cp.pe.com.domain.callback.GetLocalManagerialInspectionsCallback;
import cylator.cp.pe.com.domain.callback.GetOtoReportsCallback;
import cylator.cp.pe.com.domain.callback.RoutineToSendInspectionCallback;
import cylator.cp.pe.com.domain.callback.SaveActionPlanToLocalCallback;
import cylator.cp.pe.com.domain.callback.SaveOtoReportToLocalCallback;
import cylator.cp.pe.com.domain.callback.SendFindingReportCallback;
import cylator.cp.pe.com.domain.callback.SendOtoReportCallback;
import cylator.cp.pe.com.domain.callback.SendPendingOtoReportCallback;
import cylator.cp.pe.com.domain.model.ActionPlanModel;
import cylator.cp.pe.com.domain.model.FileModel;
import cylator.cp.pe.com.domain.model.ManagerialInspectionModel;
import cylator.cp.pe.com.domain.model.ReportFindingModel;
import cylator.cp.pe.com.domain.model.ReportOtoModel;
import server.IncidenciaRestServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The data layer's sends against the replacement server (stubs/server) started in-process. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ServerSendTest {

    /**
     * Obtained through shared(), so records from other tests may be present; stored() filters by
     * this test's unique code, so they never match.
     */
    private IncidenciaRestServer server;
    private Context context;
    private String token;
    /**
     * Last callback answer; null means no answer yet, and await resets it to null after reading.
     */
    private final AtomicReference<String> outcome = new AtomicReference<>();

    @Before
    public void setUp() throws Exception {
        server = IncidenciaRestServer.shared();
        context = RuntimeEnvironment.getApplication();
        // Logs in with a plain HttpURLConnection rather than a repository, so every test starts
        // with a token the server itself issued.
        HttpURLConnection login = (HttpURLConnection) new URL(server.getBaseUrl() + "usuario/login").openConnection();
        // setDoOutput(true) makes HttpURLConnection send a POST with the body written below.
        login.setDoOutput(true);
        login.setRequestProperty("Content-Type", "application/json; charset=utf-8");
        // The body stream is closed by try-with-resources before the response is read.
        try (OutputStream out = login.getOutputStream()) {
            out.write("{\"usuario\":{\"identificador\":\"U001\",\"contrasenia\":\"clave123\"}}".getBytes("UTF-8"));
        }
        // Parses the reply as a JSON object and keeps its "token" string; if the reply has no
        // "token" field, get returns null and this line throws NullPointerException.
        token = new JsonParser().parse(new InputStreamReader(login.getInputStream(), "UTF-8")).getAsJsonObject().get("token").getAsString();
    }

    @Test
    public void findingWithPhotosIsStoredOnceEvenWhenResent() throws Exception {
        // The nanoTime suffix keeps codes distinct between tests that share one server.
        ReportFindingModel finding = finding("HAL-" + System.nanoTime());
        // The same image is written under two names, giving two photos to upload.
        finding.setListPhotos(new ArrayList<>(Arrays.asList(photo("a_low.jpg"), photo("b_low.jpg"))));
        FindingRepositoryImpl repository = new FindingRepositoryImpl(context);
        repository.sendFindingReport(finding, true, "U001", token, findingCallback());
        assertEquals("ok", await());
        // Sending the same finding again must still succeed, while the check below expects exactly
        // one record for this codigo_unico.
        repository.sendFindingReport(finding, true, "U001", token, findingCallback());
        assertEquals("ok", await());

        List<JsonObject> stored = stored("hallazgo", "codigo_unico", finding.getCode());
        assertEquals(1, stored.size());
        assertEquals(2, stored.get(0).getAsJsonArray("_fotos").size());
        // The first uploaded photo must be tagged with the field name "foto".
        assertEquals("foto", stored.get(0).getAsJsonArray("_fotos").get(0).getAsJsonObject().get("campo").getAsString());
    }

    @Test
    public void refusedFindingIsKeptLocallyReadyToSend() {
        ReportFindingModel finding = finding("HAL-" + System.nanoTime());
        // With no description the send fails; only the start of the error text is compared.
        finding.setDescription(null);
        FindingRepositoryImpl repository = new FindingRepositoryImpl(context);
        repository.sendFindingReport(finding, true, "U001", token, findingCallback());
        assertTrue(await().startsWith("error: No se pudo realizar el env"));

        assertTrue(stored("hallazgo", "codigo_unico", finding.getCode()).isEmpty());
        AtomicReference<ArrayList<ReportFindingModel>> local = new AtomicReference<>();
        // The list is read right after this call without await, so this relies on the callback
        // running before getAllFindingReports returns; otherwise local.get() is null and the next
        // line fails.
        repository.getAllFindingReports(new GetAllFindingReportsCallback() {
            public void onGetAllFindingReportsSuccess(ArrayList<ReportFindingModel> reportList) { local.set(reportList); }
            public void onGetAllFindingReportsError(String errorMessage) { }
        });
        assertEquals(1, local.get().size());
        assertEquals(finding.getCode(), local.get().get(0).getCode());
        // The kept copy still has state "1", the value finding() sets.
        assertEquals("1", local.get().get(0).getState());
    }

    @Test
    public void otoIsStoredForTheUser() {
        ReportOtoModel oto = oto("OTO-" + System.nanoTime(), "G1");
        // The model is given no user, yet the check below expects U001 on the stored record.
        new OtoRepositoryImpl(context).sendOtoReport(oto, true, token, otoCallback());
        assertEquals("ok", await());

        JsonObject stored = stored("oto", "codigo_unico", oto.getmCode()).get(0);
        assertEquals("U001", stored.get("_usuario").getAsString());
        // The questionnaire string must reach the server unchanged.
        assertEquals("M_1_a|S,M_1_b|I", stored.get("cuestionario").getAsString());
    }

    @Test
    public void pendingOtosAcceptedAreDeletedAndRefusedOnesKept() {
        OtoRepositoryImpl repository = new OtoRepositoryImpl(context);
        ReportOtoModel accepted = oto("OTO-" + System.nanoTime(), "G2");
        // A null guard id is the case the server refuses.
        ReportOtoModel refused = oto("OTO-" + System.nanoTime(), null);
        for (ReportOtoModel oto : Arrays.asList(accepted, refused)) {
            // Both OTOs are saved locally first; a save error fails the test at once by throwing
            // inside the callback.
            repository.saveOtoReportToLocal(oto, true, new SaveOtoReportToLocalCallback() {
                public void SaveOtoReportToLocalSuccess() { }
                public void SaveOtoReportToLocalError(String errorMessage) { throw new AssertionError(errorMessage); }
            });
        }
        // Sends the locally pending OTOs; a partial acceptance still arrives through the success
        // callback, with a count in the message, here 1 accepted out of 2.
        repository.sendPendingOtoReport(token, new SendPendingOtoReportCallback() {
            public void SendPendingOtoReportSuccess(String message) { outcome.set("ok: " + message); }
            public void SendPendingOtoReportError(String errorMessage) { outcome.set("error: " + errorMessage); }
        });
        assertEquals("ok: Se registraron 1 de 2 OTO", await());

        assertEquals(1, stored("oto", "codigo_unico", accepted.getmCode()).size());
        assertTrue(stored("oto", "codigo_unico", refused.getmCode()).isEmpty());
        // Only the refused OTO is left locally; the accepted one has been removed.
        ArrayList<ReportOtoModel> local = localOtos(repository);
        assertEquals(1, local.size());
        assertEquals(refused.getmCode(), local.get(0).getmCode());
    }

    @Test
    public void inspectionWithActionPlanPhotoIsSentThenDeletedLocally() throws Exception {
        ManagerialInspectionRepositoryImpl repository = new ManagerialInspectionRepositoryImpl(context);
        ManagerialInspectionModel inspection = inspection();
        ActionPlanModel plan = new ActionPlanModel();
        // The stored photo name is derived from this id: for a local id "ACPL-42" the server
        // record must name the photo "ACPL-42_0001.jpg".
        plan.setLocalId("ACPL-" + System.nanoTime());
        plan.setInspectionId(inspection.getLocalId());
        plan.setWhat("Señalizar la rampa");
        plan.setWhen("20/12/2026");
        plan.setWho("U002");
        plan.setWhere("Rampa 2");
        plan.setRiskId(1);
        plan.setCauseId(2);
        FileModel photo = new FileModel();
        photo.setPath(photo("plan_low.jpg"));
        plan.setPhoto(photo);
        // The plan is saved locally before being attached to the inspection; a save error throws
        // inside the callback.
        repository.saveActionPlanToLocal(plan, new SaveActionPlanToLocalCallback() {
            public void saveActionPlanToLocalSuccess(ActionPlanModel actionPlanModel) { }
            public void saveActionPlanToLocalError(String errorMessage) { throw new AssertionError(errorMessage); }
        });
        inspection.setActionPlans(new ArrayList<>(Arrays.asList(plan)));
        // On success the inspection is sent with its plans and then removed from local storage,
        // which the last check verifies.
        repository.startRoutineToSendInspectionToServer(token, inspection, routineCallback());
        assertEquals("ok", await());

        // The server keys the inspection by txtIdDispositivoIGE, which must equal the local id.
        JsonObject stored = stored("ige", "txtIdDispositivoIGE", inspection.getLocalId()).get(0);
        JsonObject storedPlan = stored.getAsJsonArray("jsonPlanAccion").get(0).getAsJsonObject();
        assertEquals(plan.getLocalId() + "_0001.jpg", storedPlan.getAsJsonObject("foto").get("nombre").getAsString());
        assertTrue(localInspections(repository).isEmpty());
    }

    @Test
    public void inspectionRefusedForUnknownTokenIsKeptReadyToSend() {
        ManagerialInspectionRepositoryImpl repository = new ManagerialInspectionRepositoryImpl(context);
        ManagerialInspectionModel inspection = inspection();
        // An empty plan list, not null, so only the inspection itself is sent.
        inspection.setActionPlans(new ArrayList<>());
        // A token the server never issued: the error text is the session message and the
        // inspection stays local in the ready-to-send state.
        repository.startRoutineToSendInspectionToServer("token-desconocido", inspection, routineCallback());
        assertEquals("error: Sesión no válida o expirada, inicie sesión nuevamente", await());

        ArrayList<ManagerialInspectionModel> local = localInspections(repository);
        assertEquals(1, local.size());
        assertEquals("inspection_state_ready_to_send_inspection", local.get(0).getState());
    }

    @Test
    public void otoIsKeptLocallyWhenTheServerIsDown() throws Exception {
        // Saved so the server address can be restored in the finally block.
        String address = System.getProperty(IncidenciaRestServer.PROPERTY);
        // Binding port 0 gets a free port; closing the socket at the end of this block leaves
        // nothing listening there, so connections to the new address are refused.
        try (ServerSocket closed = new ServerSocket(0)) {
            System.setProperty(IncidenciaRestServer.PROPERTY, "http://127.0.0.1:" + closed.getLocalPort() + "/IncidenciaRest/api/");
        }
        // The repository is built only after the property points at the closed port.
        OtoRepositoryImpl repository = new OtoRepositoryImpl(context);
        ReportOtoModel oto = oto("OTO-" + System.nanoTime(), "G1");
        try {
            repository.sendOtoReport(oto, true, token, otoCallback());
            assertEquals("error: No se pudo realizar el envío, tu informe se ha guardado exitosamente", await());
        } finally {
            // Restores the server for later tests; this needs the property to have been set, since
            // System.setProperty throws NullPointerException for a null value.
            System.setProperty(IncidenciaRestServer.PROPERTY, address);
        }
        // The OTO that could not be sent is still the first local entry.
        assertEquals(oto.getmCode(), localOtos(repository).get(0).getmCode());
    }

    /**
     * Fills every field the send needs with fixed values; tests change single fields to make the
     * server refuse.
     */
    private ReportFindingModel finding(String code) {
        ReportFindingModel finding = new ReportFindingModel("U001");
        finding.setCode(code);
        finding.setState("1");
        finding.setDateRegister("10/12/2026");
        finding.setHourRegister("09:30");
        finding.setPlaceEvent("Rampa 2, nivel 1800");
        finding.setUnitId("C01");
        finding.setAreaIdI("A01");
        finding.setAreaIdC("A02");
        finding.setClassificationId("1");
        finding.setDescription("Cable eléctrico sin protección");
        finding.setDescriptionWhy("Falta de canaleta");
        finding.setAccordingType("2");
        finding.setAccordingDescription("");
        finding.setLevelRisk("1");
        finding.setSwitchMeasure("0");
        finding.setUserAssignedUserOne("U002");
        return finding;
    }

    /**
     * guard is passed in so a test can use null for the refused case.
     */
    private ReportOtoModel oto(String code, String guard) {
        ReportOtoModel oto = new ReportOtoModel();
        oto.setmCode(code);
        oto.setmState("1");
        oto.setmType("2");
        oto.setmTypeOto(1);
        oto.setUnitId("C01");
        oto.setAreaId("A01");
        oto.setTurnId("T1");
        oto.setGuardId(guard);
        oto.setmDateRegister("10/12/2026");
        oto.setmHourRegister("10:15");
        oto.setmDateDevice("10:16:02");
        oto.setmQuestionary("M_1_a|S,M_1_b|I");
        oto.setmObservers("");
        oto.setEspecificacionCIparseadoString("{}");
        return oto;
    }

    private ManagerialInspectionModel inspection() {
        ManagerialInspectionModel inspection = new ManagerialInspectionModel();
        // The local id later serves as the server's lookup key for the inspection.
        inspection.setLocalId("INGE-" + System.nanoTime());
        inspection.setUnitCode("C01");
        inspection.setInspectionSection("Zona 3");
        inspection.setInspectionAreaId("A01");
        inspection.setInspectionDate("10/12/2026");
        inspection.setInspectionAboutId(1);
        inspection.setInspectionHour("11:00");
        inspection.setInspectionOwner("U001");
        inspection.setInspectionObjetive("Verificar orden y limpieza");
        inspection.setInspectionFortressIdentified("Personal capacitado");
        return inspection;
    }

    /**
     * Copies a PNG read from a path relative to the working directory into the app cache under the
     * given name, so tests must run where that relative path exists.
     */
    private String photo(String name) throws Exception {
        File file = new File(context.getCacheDir(), name);
        Files.write(file.toPath(), Files.readAllBytes(new File("stubs/server/archivos/medalla-oro.png").toPath()));
        return file.getPath();
    }

    /**
     * Linear scan of every stored record of this kind; a record without the key field makes
     * report.get(key) return null and the loop throw.
     */
    private List<JsonObject> stored(String kind, String key, String code) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject report : server.getStored(kind)) if (code.equals(report.get(key).getAsString())) found.add(report);
        return found;
    }

    private ArrayList<ReportOtoModel> localOtos(OtoRepositoryImpl repository) {
        AtomicReference<ArrayList<ReportOtoModel>> local = new AtomicReference<>();
        // Like the finding check, this relies on the callback having run before the call returns;
        // on the error callback the result is null.
        repository.getOtoReportsFromLocal(new GetOtoReportsCallback() {
            public void GetOtoReportsSuccess(ArrayList<ReportOtoModel> reportList, int userStatus) { local.set(reportList); }
            public void GetOtoReportsError(String errorMessage) { }
        });
        return local.get();
    }

    private ArrayList<ManagerialInspectionModel> localInspections(ManagerialInspectionRepositoryImpl repository) {
        AtomicReference<ArrayList<ManagerialInspectionModel>> local = new AtomicReference<>();
        repository.getLocalManagerialInspections(new GetLocalManagerialInspectionsCallback() {
            public void GetManagerialInspectionListSuccess(ArrayList<ManagerialInspectionModel> inspections) { local.set(inspections); }
            public void GetLocalManagerialInspectionsError(String errorMessage) { }
        });
        return local.get();
    }

    /**
     * Each factory maps the two callback outcomes onto the shared outcome string read by await.
     */
    private SendFindingReportCallback findingCallback() {
        return new SendFindingReportCallback() {
            public void SendFindingReportSuccess() { outcome.set("ok"); }
            public void SendFindingReportError(String errorMessage) { outcome.set("error: " + errorMessage); }
        };
    }

    private SendOtoReportCallback otoCallback() {
        return new SendOtoReportCallback() {
            public void SendOtoReportSuccess() { outcome.set("ok"); }
            public void SendOtoReportError(String errorMessage) { outcome.set("error: " + errorMessage); }
        };
    }

    private RoutineToSendInspectionCallback routineCallback() {
        return new RoutineToSendInspectionCallback() {
            public void onRoutineSuccess() { outcome.set("ok"); }
            public void onRoutineError(String errorMessage) { outcome.set("error: " + errorMessage); }
        };
    }

    /** Retrofit delivers on the main looper: idle it until the callback has answered. */
    private String await() {
        // At most 500 rounds with a 20 ms sleep, about 10 seconds plus looper time; idle runs
        // tasks queued on the main looper, where the callbacks are delivered.
        for (int i = 0; i < 500 && outcome.get() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // No answer after all rounds fails the test with this message.
        assertNotNull("no answer from the data layer", outcome.get());
        // getAndSet(null) clears the answer so the next send starts from null.
        return outcome.getAndSet(null);
    }
}
