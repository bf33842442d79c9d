/*
 * Robolectric tests for sending pending findings and OTO reports in the background to the
 * in-process IncidenciaRestServer. They cover the foreground service the menu starts, the uploader
 * worker run through WorkManager, the connectivity broadcast receiver and the automatic-report
 * info screen. Results are checked on the server's stored JSON, on posted notification texts and
 * on local pending lists. WorkManager is rebuilt before each test with workers on their own
 * thread. The helpers poll by idling the main looper between short sleeps, so server answers
 * queued on the main thread arrive while a worker waits.
 */
package com.norletor.safetyhoc;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;

import androidx.work.Configuration;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;

import com.google.gson.JsonObject;
import com.norletor.safetyhoc.core.modules.finding.FindingActivity;
import com.norletor.safetyhoc.core.modules.finding.FindingFragment;
import com.norletor.safetyhoc.core.modules.menu.MenuActivity;
import com.norletor.safetyhoc.domain.Area;
import com.norletor.safetyhoc.domain.ReportFinding;
import com.norletor.safetyhoc.domain.Unit;
import com.norletor.safetyhoc.network.handler.PendingReportReceiver;
import com.norletor.safetyhoc.view.activity.AutomaticReportInfoActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.function.BooleanSupplier;

import cylator.cp.pe.com.data.repository.FindingRepositoryImpl;
import cylator.cp.pe.com.data.repository.OtoRepositoryImpl;
import cylator.cp.pe.com.domain.callback.SaveFindingReportCallback;
import cylator.cp.pe.com.domain.callback.SaveOtoReportToLocalCallback;
import cylator.cp.pe.com.domain.model.ReportFindingModel;
import cylator.cp.pe.com.domain.model.ReportOtoModel;
import server.IncidenciaRestServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Background sending against the replacement server (stubs/server). */
@RunWith(RobolectricTestRunner.class)
public class BackgroundSendingTest {

    /**
     * Shared instance, so each test finds its reports by a freshly generated code rather than by
     * counting stored entries.
     */
    private IncidenciaRestServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        server = IncidenciaRestServer.shared();
        app = RuntimeEnvironment.getApplication();
        // WorkManager as work-testing's WorkManagerTestInitHelper sets it up (work-testing 2.7.x is not on Maven Central),
        // but with the workers on a background thread as on a device, so a worker can wait for answers the main thread gets
        Configuration config = new Configuration.Builder().setExecutor(Executors.newSingleThreadExecutor()).setTaskExecutor(Runnable::run).build();
        // Installing the delegate makes WorkManager.getInstance return this instance.
        // Runnable::run makes WorkManager's internal tasks run on the calling thread, and the true
        // flag selects an in-memory database for work state.
        WorkManagerImpl.setDelegate(new WorkManagerImpl(app, config, new WorkManagerTaskExecutor(config.getTaskExecutor()), true));
    }

    @After
    public void tearDown() {
        // Ends what TestSession set up; workerWithNoUserFails expects no logged-in user.
        TestSession.close();
    }

    @Test
    public void menuStartsTheForegroundServiceThatSendsPendingFindingsAndOtos() throws Exception {
        for (String name : new String[]{"INSTANCE", "presenter"}) { // a fresh process: the list keeps them in statics
            Field field = FindingFragment.class.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, null);
        }
        MenuActivity menu = TestSession.menu("U001", "clave123");
        Intent start = shadowOf(app).getNextStartedService();
        while (!AutomaticReportSendingService.class.getName().equals(start.getComponent().getClassName())) start = shadowOf(app).getNextStartedService();
        // Codes built from nanoTime keep these reports apart from any others already on the shared
        // server.
        String findingCode = "HAL-" + System.nanoTime(), otoCode = "OTO-" + System.nanoTime();
        saveFinding(findingCode);
        saveOto(otoCode);
        menu.findViewById(R.id.module_findings).performClick();
        RecyclerView rows = TestSession.open(FindingActivity.class, shadowOf(menu).getNextStartedActivity()).findViewById(R.id.reports_finding_list);
        // Before the service runs, the saved finding shows as one pending row.
        assertEquals(1, rows.getAdapter().getItemCount());

        // startCommand(0, 1) delivers the captured intent with flags 0 and start id 1.
        AutomaticReportSendingService service = Robolectric.buildService(AutomaticReportSendingService.class, start).create().startCommand(0, 1).get();
        assertEquals(Constants.NOTIFICATION_ID.FOREGROUND_SERVICE, shadowOf(service).getLastForegroundNotificationId());
        assertEquals(Constants.NOTIFICATION_CHANNEL.GENERAL, shadowOf(service).getLastForegroundNotification().getChannelId());
        // Waits up to 400 rounds of 50 ms, about 20 s, for both summary notifications; the OTO
        // text gives sent and total counts, here 1 of 1.
        await(() -> "Se enviaron los hallazgos pendientes".equals(text(Constants.NOTIFICATION_ID.FINDING_MASSIVE_REPORT))
                && "Se registraron 1 de 1 OTO".equals(text(Constants.NOTIFICATION_ID.OTO_MASSIVE_REPORT)));
        // Both reports reach the server tagged with the logged-in user.
        assertEquals("U001", stored("hallazgo", findingCode).get("_usuario").getAsString());
        assertEquals("U001", stored("oto", otoCode).get("_usuario").getAsString());
        // The same adapter now has no rows, so the list updates once the findings are sent.
        assertEquals(0, rows.getAdapter().getItemCount());
        assertTrue(shadowOf(service).isStoppedBySelf());
    }

    @Test
    public void workerWithNoUserFails() throws Exception {
        // With no login, the worker run ends in FAILED.
        assertEquals(WorkInfo.State.FAILED, runWorker());
    }

    @Test
    public void workerWithNothingReadySaysSoAndSendsNothing() throws Exception {
        TestSession.login("U001", "clave123");
        assertEquals(WorkInfo.State.SUCCEEDED, runWorker());
        // Matches the exact tag and message the worker logs when nothing is pending.
        assertTrue(ShadowLog.getLogsForTag("FindingReportsUploaderWorker").stream()
                .anyMatch(log -> log.msg.equals("No tiene reportes oto pendientes para enviar.")));
        // No summary notification is posted when nothing is sent.
        assertNull(text(Constants.NOTIFICATION_ID.FINDING_MASSIVE_REPORT));
    }

    @Test
    public void workerEndsOnlyWhenItsFindingsAreSent() throws Exception {
        TestSession.login("U001", "clave123");
        String code = "HAL-" + System.nanoTime();
        saveFinding(code);
        OneTimeWorkRequest request = OneTimeWorkRequest.from(FindingReportsUploaderWorker.class);
        WorkManager.getInstance(app).enqueue(request);
        shadowOf(Looper.getMainLooper()).idle(); // starts it; the server's answer waits for the main looper
        // Polls up to 400 times at 50 ms without idling the main looper, so the report can reach
        // the server while the server's answer stays queued.
        for (int i = 0; i < 400 && server.getStored("hallazgo").stream().noneMatch(f -> code.equals(f.get("codigo_unico").getAsString())); i++) Thread.sleep(50);
        assertEquals("Rampa 2", stored("hallazgo", code).get("lugar").getAsString());
        Thread.sleep(200); // time enough for a worker that didn't wait for the answer to have ended
        // A worker still running here shows that it waits for the server's answer instead of
        // ending once the request is sent.
        assertFalse(state(request.getId()).isFinished());

        // await idles the main looper, which delivers the answer and lets the worker finish.
        await(() -> state(request.getId()).isFinished());
        assertEquals(WorkInfo.State.SUCCEEDED, state(request.getId()));
        assertEquals("Se enviaron los hallazgos pendientes", text(Constants.NOTIFICATION_ID.FINDING_MASSIVE_REPORT));
    }

    @Test
    public void connectivityChangeSendsLegacyPendingFindingsOnlyWhileCounted() throws Exception {
        TestSession.login("U001", "clave123");
        Intent change = new Intent(ConnectivityManager.CONNECTIVITY_ACTION);
        // Exactly one receiver is registered for connectivity changes.
        assertEquals(1, shadowOf(app).getReceiversForIntent(change).size());
        PendingReportReceiver.numPendingReportFinding = 1; // counted, with nothing stored yet
        app.sendBroadcast(change);
        // Drains the main looper so this first broadcast is fully handled before a finding is
        // saved.
        shadowOf(Looper.getMainLooper()).idle();
        // Saved through the ReportFinding table for user U001 rather than through the repository
        // used by the other tests.
        ReportFinding finding = new ReportFinding();
        finding.setmCode("HAL-" + System.nanoTime());
        finding.setmState("1");
        finding.setmUnit(new Unit("C01", "Planta"));
        finding.setmAreaI(new Area("A01", "Mina", "C01"));
        finding.setmDateRegister("10/12/2026");
        finding.setmHourRegister("09:30");
        finding.setmPlaceEvent("Rampa 2");
        finding.setmDescription("Cable sin protección");
        finding.setmAccordingType("2");
        finding.setmLevelRisk("1");
        finding.setmUserAssignedUserOne("U002");
        ReportFinding.saveReportFinding("U001", finding);

        // With the count at zero the receiver does not send, even though one finding is pending.
        PendingReportReceiver.numPendingReportFinding = 0;
        app.sendBroadcast(change);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, ReportFinding.getListReportFindingToPending("U001").size());

        PendingReportReceiver.numPendingReportFinding = 1;
        app.sendBroadcast(change);
        // With the count back at 1 the receiver sends the finding, and the pending list empties.
        await(() -> ReportFinding.getListReportFindingToPending("U001").isEmpty());
        assertEquals("Rampa 2", stored("hallazgo", finding.getmCode()).get("lugar").getAsString());
        // After sending, the receiver brings the count back to 0.
        assertEquals(0, PendingReportReceiver.numPendingReportFinding);
    }

    @Test
    public void automaticReportInfoClosesOnAccept() throws Exception {
        // getActivityInfo throws when the activity is not declared in the manifest, so this also
        // checks the declaration.
        app.getPackageManager().getActivityInfo(new ComponentName(app, AutomaticReportInfoActivity.class), 0);
        AutomaticReportInfoActivity info = TestSession.open(AutomaticReportInfoActivity.class, null);
        assertFalse(info.isFinishing());
        info.findViewById(R.id.bAccept).performClick();
        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife's debouncer re-enables clicks through the looper
        assertTrue(info.isFinishing());
    }

    /**
     * Enqueues a fresh uploader request and returns its final state once await sees it finished.
     */
    private WorkInfo.State runWorker() throws Exception {
        OneTimeWorkRequest request = OneTimeWorkRequest.from(FindingReportsUploaderWorker.class);
        WorkManager.getInstance(app).enqueue(request);
        await(() -> state(request.getId()).isFinished());
        return state(request.getId());
    }

    /**
     * Blocking read of the work's current state; checked exceptions become AssertionError so the
     * method can run inside BooleanSupplier lambdas.
     */
    private WorkInfo.State state(UUID id) {
        try {
            return WorkManager.getInstance(app).getWorkInfoById(id).get().getState();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Saves a pending finding with state "1" for user U001 through the repository; a save error
     * fails the test at once.
     */
    private void saveFinding(String code) {
        ReportFindingModel finding = new ReportFindingModel("U001");
        finding.setCode(code);
        finding.setState("1");
        finding.setDateRegister("10/12/2026");
        finding.setHourRegister("09:30");
        finding.setPlaceEvent("Rampa 2");
        finding.setUnitId("C01");
        finding.setAreaIdI("A01");
        finding.setDescription("Cable sin protección");
        finding.setAccordingType("2");
        finding.setLevelRisk("1");
        finding.setUserAssignedUserOne("U002");
        new FindingRepositoryImpl(app).saveFindingReport(finding, true, new SaveFindingReportCallback() {
            public void onSaveSuccess() { }
            public void onSaveError(String errorMessage) { throw new AssertionError(errorMessage); }
        });
    }

    /**
     * Saves a pending OTO report with state "1" the same way, with fixed unit, area, turn and
     * guard ids.
     */
    private void saveOto(String code) {
        ReportOtoModel oto = new ReportOtoModel();
        oto.setmCode(code);
        oto.setmState("1");
        oto.setmType("2");
        oto.setmTypeOto(1);
        oto.setUnitId("C01");
        oto.setAreaId("A01");
        oto.setTurnId("T1");
        oto.setGuardId("G1");
        oto.setmDateRegister("10/12/2026");
        oto.setmHourRegister("10:15");
        oto.setmQuestionary("M_1_a|S");
        oto.setEspecificacionCIparseadoString("{}");
        new OtoRepositoryImpl(app).saveOtoReportToLocal(oto, true, new SaveOtoReportToLocalCallback() {
            public void SaveOtoReportToLocalSuccess() { }
            public void SaveOtoReportToLocalError(String errorMessage) { throw new AssertionError(errorMessage); }
        });
    }

    /**
     * Returns the text of the notification posted under this id, or null when none is shown.
     */
    private String text(int id) {
        Notification notification = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(id);
        return notification == null ? null : String.valueOf(notification.extras.getCharSequence(Notification.EXTRA_TEXT));
    }

    /**
     * Finds the server's stored JSON report of this kind by its codigo_unico field, and fails with
     * a clear message instead of returning null.
     */
    private JsonObject stored(String kind, String code) {
        for (JsonObject report : server.getStored(kind)) if (code.equals(report.get("codigo_unico").getAsString())) return report;
        throw new AssertionError("the server holds no " + kind + " " + code);
    }

    /**
     * Polls up to 400 times, idling the main looper before each 50 ms sleep, for about 20 s in
     * all; the final check fails the test if the condition still does not hold.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue(done.getAsBoolean());
    }
}
