/*
 * Drives the OTO module end to end under Robolectric: from the logged-in menu it opens the OTO
 * list, starts a report screen, fills step one (unit, area, task, zone), step two (guard, turn),
 * the questionnaire and the observed people, then saves or sends and checks both screen messages
 * and the JSON the in-process IncidenciaRestServer stored. Each test tags its report with a zone
 * made unique by System.nanoTime, and sent() looks the record up by that zone. The fields are
 * shared by the helpers: openOto sets oto, detail and killAndRestore set request, and finish hands
 * the report screen's result back to the list through request.
 */
package com.norletor.safetyhoc.core.modules.oto;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Looper;
import android.os.Parcel;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.norletor.safetyhoc.AutomaticInfoOtoCatService;
import com.norletor.safetyhoc.R;
import com.norletor.safetyhoc.TestSession;
import com.norletor.safetyhoc.core.detail.report.oto.OtoDetailActivity;
import com.norletor.safetyhoc.core.modules.menu.MenuActivity;
import com.norletor.safetyhoc.core.modules.menu.MenuFragment;
import com.norletor.safetyhoc.domain.User;
import com.norletor.safetyhoc.store.preferences.PreferencesManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.SimpleTimeZone;
import java.util.TimeZone;
import java.util.function.BooleanSupplier;

import cylator.cp.pe.com.domain.model.ReportQuestionModel;

import server.IncidenciaRestServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** OTO module run from the menu against the replacement server (stubs/server). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class OtoJobsTest {

    /**
     * Obtained from IncidenciaRestServer.shared(), so its stored records are not limited to this
     * test; lookups filter by the test's own zone.
     */
    private IncidenciaRestServer server;
    /**
     * Built in setUp from the intent the login screen starts and destroyed in tearDown.
     */
    private ActivityController<MenuActivity> menu;
    /**
     * Set only by openOto; stays null in tests that never open the list, which tearDown checks.
     */
    private ActivityController<OtoActivity> oto;
    /**
     * Intent that started the current report screen; finish returns the result for it and
     * killAndRestore rebuilds the screen with it.
     */
    private Intent request;

    @Before
    public void setUp() throws Exception {
        server = IncidenciaRestServer.shared();
        // Every MediaPlayer the app creates gets a 100 ms length and no preparation delay, so its
        // playback can end within the looper time the tests advance.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100, 0));
        // Each field is nulled as a static (set on null); getDeclaredField throws if any of the
        // three is renamed.
        for (Field field : new Field[]{MenuFragment.class.getDeclaredField("INSTANCE"), OtoFragment.class.getDeclaredField("INSTANCE"),
                OtoFragment.class.getDeclaredField("presenter")}) { // a fresh process: the screens keep them in statics
            field.setAccessible(true);
            field.set(null, null);
        }
        // Logs U001 in and runs the menu built from the intent the login queued through create,
        // start and resume.
        menu = Robolectric.buildActivity(MenuActivity.class, shadowOf(TestSession.login("U001", "clave123")).getNextStartedActivity()).setup();
    }

    @After
    public void tearDown() {
        // The list is torn down before the menu, the reverse of the order they were opened in.
        if (oto != null) oto.pause().stop().destroy();
        menu.pause().stop().destroy();
        TestSession.close();
    }

    @Test
    public void surfaceOtoIsSavedListedThenOpenedAgainAndSent() throws Exception {
        OtoActivity list = openOto();
        // Type 1 is surface, per newOto.
        OtoDetailActivity detail = newOto(list, 1);
        String zone = stepsOneAndTwo(detail);
        answerAll(detail, R.id.rbSelectionAgree);
        // With every answer "agree", the footer's next step leads straight to the observed people.
        click(footer(detail), R.id.button_next_step);
        addPerson(detail, "Luis Ramos", "Contratista SAC");
        click(detail, R.id.btn_save_report_oto);
        // Saved without sending; the questionnaire string is kept to check the reopened report
        // carries the same one.
        String questionary = detail.getReportOto().getmQuestionary();
        finish(list, detail, R.string.dialog_message_report_store_oto_complete);
        // The saved report is the last row, with the surface colour and the pending icon.
        assertRow(list, R.color.report_oto_type_surface_background_color_50shade, R.drawable.ico_pending);

        // Reopening the saved report: its step fields come back disabled, and this time it is
        // finished and sent.
        rows(list).findViewHolderForAdapterPosition(0).itemView.performClick();
        detail = detail(list);
        assertEquals(questionary, detail.getReportOto().getmQuestionary());
        assertTrue(!detail.findViewById(R.id.step_one_sector_zone).isEnabled());
        click(detail, R.id.one_next_step_oto);
        assertTrue(!detail.findViewById(R.id.spn_register_hour).isEnabled());
        click(detail, R.id.one_next_step_oto);
        click(footer(detail), R.id.button_next_step);
        click(detail, R.id.btn_finally_report_oto);
        finish(list, detail, R.string.dialog_message_report_oto_complete);
        JsonObject sent = sent(zone);
        // tipo "1" and idTipoOTO 2 are what this surface report is sent with; observados joins
        // name and company with "|".
        assertEquals("1", sent.get("tipo").getAsString());
        assertEquals(2, sent.get("idTipoOTO").getAsInt());
        assertEquals("Luis Ramos|Contratista SAC", sent.get("observados").getAsString());
        // Once sent, the report leaves the list.
        assertEquals(0, rows(list).getAdapter().getItemCount());
    }

    @Test
    public void unsafeBehaviourLeadsToItsSummaryAndIsSent() throws Exception {
        OtoActivity list = openOto();
        OtoDetailActivity detail = newOto(list, 0);
        String zone = stepsOneAndTwo(detail);
        answerAll(detail, R.id.rbSelectionAgree);
        // A disagree answer with an observation makes the footer lead to the observation summary
        // instead of the people step.
        unsafeFirst(detail, "Sin barbiquejo");
        click(footer(detail), R.id.button_next_step);
        assertEquals("Sin barbiquejo", ((TextView) detail.findViewById(R.id.tvObservation)).getText().toString());
        click(detail, R.id.bSaveAndSend);
        finish(list, detail, R.string.dialog_message_report_oto_complete);
        JsonObject sent = sent(zone);
        // tipo "2" for this mine report; cuestionario is code|answer pairs joined by commas, here
        // the first question "I" and the second "S".
        assertEquals("2", sent.get("tipo").getAsString());
        // C01 and A02 are the codes recorded for the unit at index 0 and the area at index 1
        // picked in stepOne.
        assertEquals("C01", sent.get("dependencia").getAsString());
        assertEquals("A02", sent.get("area").getAsString());
        assertTrue(sent.get("cuestionario").getAsString().startsWith("M_1_a|I,M_1_b|S"));
        assertUnsafeObservation(sent, "Sin barbiquejo");
    }

    @Test
    public void refusedOtoStaysPendingUntilSentFromTheAlertIcon() throws Exception {
        OtoActivity list = openOto();
        User user = PreferencesManager.getUser(list);
        String token = user.getmToken();
        // Stores a token the server refuses, so the send fails while the report is kept.
        user.setmToken("caducado");
        PreferencesManager.setUser(list, user);
        OtoDetailActivity detail = newOto(list, 0);
        String zone = stepsOneAndTwo(detail);
        // Every question answered N/A, then the first switched to disagree with its observation.
        answerAll(detail, R.id.rbSelectionNa);
        unsafeFirst(detail, "Respirador con filtro vencido");
        click(footer(detail), R.id.button_next_step);
        click(detail, R.id.bSaveAndSend);
        finish(list, detail, "No se pudo realizar el envío, tu informe se ha guardado exitosamente");
        // The unsent report stays as the last row with the mine colour and the ico_reported icon.
        assertRow(list, R.color.report_oto_type_mine_item_color, R.drawable.ico_reported);

        // Restores the real token before sending from the pending-reports alert.
        user.setmToken(token);
        PreferencesManager.setUser(list, user);
        list.findViewById(R.id.alert_pending_reports).performClick();
        // One pending report is sent and counted "1 of 1"; a second tap finds none left.
        assertEquals("Se registraron 1 de 1 OTO", await(list));
        assertEquals("C01", sent(zone).get("dependencia").getAsString());
        assertUnsafeObservation(sent(zone), "Respirador con filtro vencido");
        assertEquals(0, rows(list).getAdapter().getItemCount());
        list.findViewById(R.id.alert_pending_reports).performClick();
        assertEquals("No hay reportes pendientes por enviar", await(list));
    }

    @Test
    public void menuShowsTheRankingTheServerCountsOrItsRefusal() throws Exception {
        MenuActivity shown = menu.get();
        // Robolectric starts no real bound service, so the application shadow is told to answer
        // binds for this intent with the binder of a service set up here.
        Intent bind = new Intent(shown, AutomaticInfoOtoCatService.class);
        AutomaticInfoOtoCatService service = Robolectric.setupService(AutomaticInfoOtoCatService.class);
        shadowOf(shown.getApplication()).setComponentNameAndServiceForBindServiceForIntent(bind,
                new ComponentName(shown, AutomaticInfoOtoCatService.class), service.onBind(bind));
        menu.pause().stop().restart().resume(); // back on the menu: it binds the service now that its data is loaded
        TextView month = shown.findViewById(R.id.dias_oto_mes);
        // Cleared so the wait below sees text only after the service has written it.
        month.setText("");
        int sent = 0;
        // Expected number is the count of every stored OTO record whose _usuario is U001.
        for (JsonObject oto : server.getStored("oto")) sent += "U001".equals(oto.get("_usuario").getAsString()) ? 1 : 0;
        Intent connectivity = new Intent(ConnectivityManager.CONNECTIVITY_ACTION);
        // Waits until a receiver whose enclosing class is the service is registered for
        // CONNECTIVITY_ACTION, since a broadcast sent earlier would reach no one.
        await(() -> shadowOf(shown.getApplication()).getReceiversForIntent(connectivity).stream()
                .anyMatch(receiver -> receiver.getClass().getEnclosingClass() == AutomaticInfoOtoCatService.class));
        // The test relies on this broadcast to make the service fetch the count and fill the month
        // label.
        shown.sendBroadcast(connectivity);
        await(() -> month.getText().length() > 0);
        assertEquals("OTO enviadas este mes: " + sent, month.getText().toString());

        User user = PreferencesManager.getUser(shown);
        // With a refused token the same broadcast must end in the session-expired message on the
        // menu.
        user.setmToken("caducado");
        PreferencesManager.setUser(shown, user);
        shown.sendBroadcast(connectivity);
        assertEquals("Sesión no válida o expirada, inicie sesión nuevamente", await(shown));
    }

    @Test
    public void eachStepStopsOnItsChecks() throws Exception {
        OtoActivity list = openOto();
        OtoDetailActivity detail = newOto(list, 0);
        // Next on an empty step one is refused with the incomplete message.
        click(detail, R.id.one_next_step_oto);
        assertEquals(detail.getString(R.string.dialog_error_message_incomplete), await(detail));
        stepOne(detail, "Zona " + System.nanoTime());
        detail.findViewById(R.id.spn_register_hour).performClick();
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        Calendar later = Calendar.getInstance();
        // Moves the hour into the future: an hour ahead, or one minute after 23:00 so it stays
        // today; 14:20 becomes 15:20, 23:40 becomes 23:41.
        later.add(Calendar.MINUTE, later.get(Calendar.HOUR_OF_DAY) < 23 ? 60 : 1);
        picker.updateTime(later.get(Calendar.HOUR_OF_DAY), later.get(Calendar.MINUTE));
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // A future hour is refused with its own message.
        assertEquals(detail.getString(R.string.step_one_message_error_hour), await(detail));
        // Guard and turn are still empty, so next is refused again.
        click(detail, R.id.one_next_step_oto);
        assertEquals(detail.getString(R.string.dialog_error_message_incomplete), await(detail));
        choose(detail, R.id.step_two_guard_observer, 0);
        choose(detail, R.id.step_two_turn_observer, 0);
        click(detail, R.id.one_next_step_oto);

        click(footer(detail), R.id.button_next_step);
        // A questionnaire with nothing answered is refused.
        assertEquals("Debes contestar todas las preguntas antes de continuar.", await(detail));
        // All disagree with no observations is refused with the observations message.
        answerAll(detail, R.id.rbSelectionDisagree);
        click(footer(detail), R.id.button_next_step);
        assertEquals("Ingrese las observaciones del comportamiento inseguro.", await(detail));
        answerAll(detail, R.id.rbSelectionAgree);
        click(footer(detail), R.id.button_next_step);
        // No observed person yet, so finishing is refused.
        click(detail, R.id.btn_finally_report_oto);
        assertEquals(detail.getString(R.string.dialog_error_message_incomplete), await(detail));
        // Five people are accepted; the sixth is refused and the list stays at five.
        for (int i = 0; i < 5; i++) addPerson(detail, "Persona " + i, "Empresa");
        addPerson(detail, "Persona 6", "Empresa");
        assertEquals("Se supero el numero de personas observadas.", await(detail));
        assertEquals(5, ((RecyclerView) detail.findViewById(R.id.list_observer_oto)).getAdapter().getItemCount());
    }

    @Test
    public void otoBegunJustAfterMidnightTakesItsDateAndSendsItsHourAsHHmm() throws Exception {
        TimeZone local = TimeZone.getDefault();
        // Offset is 5 minutes minus the milliseconds since UTC midnight, so local time is now
        // 00:05; at 14:30 UTC (52,200,000 ms) the offset is 300,000 − 52,200,000 = −51,900,000 ms,
        // giving 00:05.
        TimeZone.setDefault(new SimpleTimeZone((int) (Duration.ofMinutes(5).toMillis() - System.currentTimeMillis() % Duration.ofDays(1).toMillis()), "00:05"));
        try {
            OtoActivity list = openOto();
            OtoDetailActivity detail = newOto(list, 0);
            String zone = "Zona " + System.nanoTime();
            stepOne(detail, zone);
            EditText hour = detail.findViewById(R.id.spn_register_hour);
            // The hour field starts from the current local time, between 00:00 and 00:09 while the
            // test runs.
            assertTrue(hour.getText().toString(), hour.getText().toString().matches("00:0\\d"));
            // Confirming the date picker must leave the hour just after midnight.
            detail.findViewById(R.id.spn_register_date).performClick();
            ((DatePickerDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            idle();
            assertTrue(hour.getText().toString(), hour.getText().toString().matches("00:0\\d"));
            choose(detail, R.id.step_two_guard_observer, 0);
            choose(detail, R.id.step_two_turn_observer, 1);
            click(detail, R.id.one_next_step_oto);
            answerAll(detail, R.id.rbSelectionAgree);
            click(footer(detail), R.id.button_next_step);
            addPerson(detail, "Luis Ramos", "Contratista SAC");
            click(detail, R.id.btn_finally_report_oto);
            await(detail::isFinishing);
            // The server must hold the hour exactly as the field shows it, HH:mm.
            assertEquals(hour.getText().toString(), sent(zone).get("hora").getAsString());
        } finally {
            // Restores the zone even when an assertion fails, since the default is JVM-wide.
            TimeZone.setDefault(local);
        }
    }

    @Test
    public void stepsOneAndTwoComeBackAfterTheProcessIsKilled() throws Exception {
        OtoActivity list = openOto();
        // Built here instead of through newOto because the controller is needed to kill and
        // restore the screen.
        list.findViewById(R.id.btn_report_incidence).performClick();
        request = shadowOf(list).getNextStartedActivity();
        ActivityController<OtoDetailActivity> screen = Robolectric.buildActivity(OtoDetailActivity.class, request).setup();
        idle();
        // Picks type 0 in the dialog the new screen opens.
        pick(0);
        String zone = "Zona " + System.nanoTime();
        choose(screen.get(), R.id.step_one_list_units, 0);
        choose(screen.get(), R.id.step_one_list_areas_events, 1);
        ((EditText) screen.get().findViewById(R.id.step_one_work_observer)).setText("Desatado de rocas");
        ((EditText) screen.get().findViewById(R.id.step_one_sector_zone)).setText(zone);
        // Killed with step one filled but not confirmed; after restore, next must still find unit,
        // area, task and zone.
        screen = killAndRestore(screen);
        click(screen.get(), R.id.one_next_step_oto);
        choose(screen.get(), R.id.step_two_guard_observer, 0);
        choose(screen.get(), R.id.step_two_turn_observer, 1);
        // Killed again on step two with guard and turn chosen.
        screen = killAndRestore(screen);
        click(screen.get(), R.id.one_next_step_oto);
        answerAll(screen.get(), R.id.rbSelectionAgree);
        click(footer(screen.get()), R.id.button_next_step);
        addPerson(screen.get(), "Luis Ramos", "Contratista SAC");
        click(screen.get(), R.id.btn_finally_report_oto);
        await(screen.get()::isFinishing);
        JsonObject sent = sent(zone);
        // The values entered before both restores must reach the server.
        assertEquals("C01", sent.get("dependencia").getAsString());
        assertEquals("A02", sent.get("area").getAsString());
        assertEquals("Desatado de rocas", sent.get("tarea_observada").getAsString());
        screen.pause().stop().destroy();
    }

    /**
     * The short screen (h200dp) shows only a few questionnaire rows at once, so scrolling recycles
     * them.
     */
    @Test
    @Config(qualifiers = "h200dp")
    public void questionsScrolledOutAndBackKeepTheirOwnObservations() throws Exception {
        List<ShadowMediaPlayer> players = new ArrayList<>();
        // Records each media player the app creates so their final states can be checked.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        OtoActivity list = openOto();
        OtoDetailActivity detail = newOto(list, 0);
        String zone = stepsOneAndTwo(detail);
        RecyclerView questions = detail.findViewById(R.id.list_questionary);
        questions.setItemViewCacheSize(0); // as in a questionnaire longer than the screen: rows scrolled out are reused for others
        View first = row(questions, 1);
        first.findViewById(R.id.rbSelectionDisagree).performClick();
        ((EditText) first.findViewById(R.id.etQuestionObservation)).setText("Casco roto");
        row(questions, 2).findViewById(R.id.rbSelectionAgree).performClick();
        View fourth = row(questions, 4);
        // With no view cache, the row scrolled off for position 1 is rebound for position 4, so
        // the same View must now show position 4's empty observation.
        assertSame(first, fourth);
        assertEquals("", ((EditText) fourth.findViewById(R.id.etQuestionObservation)).getText().toString());
        fourth.findViewById(R.id.rbSelectionDisagree).performClick();
        ((EditText) fourth.findViewById(R.id.etQuestionObservation)).setText("Sin guantes");
        // Position 4 ends N/A; back at position 1 its answer panel is still visible and its text
        // kept.
        fourth.findViewById(R.id.rbSelectionNa).performClick();
        first = row(questions, 1);
        assertEquals(View.VISIBLE, first.findViewById(R.id.viewQuestionAnswer).getVisibility());
        assertEquals("Casco roto", ((EditText) first.findViewById(R.id.etQuestionObservation)).getText().toString());
        // Position 5 is the footer holding the next-step button.
        click(row(questions, 5), R.id.button_next_step);
        click(detail, R.id.bSaveAndSend);
        await(detail::isFinishing);
        JsonObject sent = sent(zone);
        // Three answers I, S, N, and only "Casco roto" goes out as the disagree observation.
        assertEquals("M_1_a|I,M_1_b|S,M_2_a|N", sent.get("cuestionario").getAsString());
        assertUnsafeObservation(sent, "Casco roto");
        // One second of looper time lets the 100 ms players end; four were created and every one
        // must reach END.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(4, players.size());
        for (ShadowMediaPlayer player : players) assertEquals(ShadowMediaPlayer.State.END, player.getState());
    }

    /** Scrolls the list a little at a time, as a finger does, until the row of the position shows. */
    private View row(RecyclerView questions, int position) {
        // Up to 100 steps of 20 px, downward when the target lies after the first shown row;
        // findViewHolderForAdapterPosition is null until the row is laid out.
        for (int i = 0; i < 100 && questions.findViewHolderForAdapterPosition(position) == null; i++) {
            questions.scrollBy(0, position > questions.getChildAdapterPosition(questions.getChildAt(0)) ? 20 : -20);
            idle();
        }
        // Throws NullPointerException if 100 steps did not bring the row into view.
        return questions.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Android kills the process behind the stopped screen, then builds it again from its parcelled state. */
    private ActivityController<OtoDetailActivity> killAndRestore(ActivityController<OtoDetailActivity> screen) {
        Bundle state = new Bundle();
        // State is saved between pause and stop, as Android does, before the screen is destroyed.
        screen.pause().saveInstanceState(state).stop().destroy();
        Parcel parcel = Parcel.obtain();
        // Writing the bundle to a Parcel and reading it back keeps only what survives parcelling,
        // as after a real process death.
        parcel.writeBundle(state);
        parcel.setDataPosition(0);
        // The test's class loader is needed to read back the app's parcelable classes.
        Bundle restored = parcel.readBundle(getClass().getClassLoader());
        parcel.recycle();
        // Rebuilt from the same request intent with the restored bundle.
        ActivityController<OtoDetailActivity> again = Robolectric.buildActivity(OtoDetailActivity.class, request).setup(restored);
        idle();
        return again;
    }

    private OtoActivity openOto() {
        menu.get().findViewById(R.id.module_oto).performClick();
        // Built from the intent the menu click queued; kept in oto so tearDown and finish can
        // drive its lifecycle.
        oto = Robolectric.buildActivity(OtoActivity.class, shadowOf(menu.get()).getNextStartedActivity()).setup();
        idle();
        return oto.get();
    }

    /** Taps "report" and picks the OTO type (0 mina, 1 superficie). */
    private OtoDetailActivity newOto(OtoActivity list, int type) {
        list.findViewById(R.id.btn_report_incidence).performClick();
        OtoDetailActivity detail = detail(list);
        // Selects from the type dialog the report screen shows once created.
        pick(type);
        return detail;
    }

    private OtoDetailActivity detail(OtoActivity list) {
        // Also stores the intent in request for finish and killAndRestore.
        request = shadowOf(list).getNextStartedActivity();
        OtoDetailActivity detail = Robolectric.buildActivity(OtoDetailActivity.class, request).setup().get();
        idle();
        return detail;
    }

    private String stepsOneAndTwo(OtoDetailActivity detail) {
        // nanoTime makes the zone unique; it is the key sent() searches by.
        String zone = "Zona " + System.nanoTime();
        stepOne(detail, zone);
        choose(detail, R.id.step_two_guard_observer, 0);
        choose(detail, R.id.step_two_turn_observer, 1);
        click(detail, R.id.one_next_step_oto);
        return zone;
    }

    private void stepOne(OtoDetailActivity detail, String zone) {
        choose(detail, R.id.step_one_list_units, 0);
        choose(detail, R.id.step_one_list_areas_events, 1);
        ((EditText) detail.findViewById(R.id.step_one_work_observer)).setText("Desatado de rocas");
        ((EditText) detail.findViewById(R.id.step_one_sector_zone)).setText(zone);
        click(detail, R.id.one_next_step_oto);
    }

    private void answerAll(OtoDetailActivity detail, int answer) {
        RecyclerView questions = detail.findViewById(R.id.list_questionary);
        for (int i = 0; i < questions.getAdapter().getItemCount(); i++) {
            // Only question rows get an answer; each row must already be laid out, since
            // findViewHolderForAdapterPosition is null off screen, which the tall h2000dp config
            // ensures.
            if (questions.getAdapter().getItemViewType(i) == ReportQuestionModel.TYPE_QUESTION) questions.findViewHolderForAdapterPosition(i).itemView.findViewById(answer).performClick();
        }
        idle();
    }

    private void addPerson(OtoDetailActivity detail, String name, String company) {
        ((EditText) detail.findViewById(R.id.new_observer_edittext)).setText(name);
        ((EditText) detail.findViewById(R.id.new_observer_company_edittext)).setText(company);
        click(detail, R.id.button_new_add);
    }

    private void finish(OtoActivity list, OtoDetailActivity detail, int message) throws Exception {
        finish(list, detail, list.getString(message));
    }

    private void finish(OtoActivity list, OtoDetailActivity detail, String message) throws Exception {
        // Waits for the report screen to finish, then delivers its result intent to the list as
        // the answer to request and expects the message on the list.
        await(detail::isFinishing);
        shadowOf(list).receiveResult(request, Activity.RESULT_OK, shadowOf(detail).getResultIntent());
        assertEquals(message, await(list));
        // Cycles the list through pause and resume so whatever it does on resume has run before
        // its rows are checked.
        oto.pause().resume();
        idle();
    }

    private void assertRow(OtoActivity list, int colour, int icon) {
        // Checks the last row: colour from the row background's ColorDrawable, icon by the
        // resource id Robolectric records each drawable was created from.
        View row = rows(list).findViewHolderForAdapterPosition(rows(list).getAdapter().getItemCount() - 1).itemView;
        assertEquals(list.getResources().getColor(colour), ((ColorDrawable) row.findViewById(R.id.mainViewReportOto).getBackground()).getColor());
        assertEquals(shadowOf(list.getResources().getDrawable(icon)).getCreatedFromResId(),
                shadowOf(((ImageView) row.findViewById(R.id.item_status_report)).getDrawable()).getCreatedFromResId());
    }

    private RecyclerView rows(OtoActivity list) {
        return list.findViewById(R.id.reports_list);
    }

    private View question(RecyclerView questions, int position) {
        int n = -1;
        for (int i = 0; i < questions.getAdapter().getItemCount(); i++) {
            // n counts question rows only, so position 0 is the first question whatever rows
            // precede it.
            if (questions.getAdapter().getItemViewType(i) == ReportQuestionModel.TYPE_QUESTION && ++n == position) return questions.findViewHolderForAdapterPosition(i).itemView;
        }
        throw new AssertionError("no question " + position);
    }

    /** Answers the first question "I" (unsafe) with its observation. */
    private void unsafeFirst(OtoDetailActivity detail, String observation) {
        View first = question(detail.findViewById(R.id.list_questionary), 0);
        first.findViewById(R.id.rbSelectionDisagree).performClick();
        ((EditText) first.findViewById(R.id.etQuestionObservation)).setText(observation);
    }

    /** The server holds the first question's observation in both fields the app sends it under. */
    private static void assertUnsafeObservation(JsonObject sent, String observation) {
        // Under especificacionCI the key is the question code M_1_a; the flat field prefixes the
        // text with "1 M:".
        assertEquals(observation, sent.getAsJsonObject("especificacionCI").get("M_1_a").getAsString());
        assertEquals("1 M:" + observation, sent.get("observacionEspecificacionCI").getAsString());
    }

    private View footer(OtoDetailActivity detail) {
        RecyclerView questions = detail.findViewById(R.id.list_questionary);
        // The footer is the questionnaire's last adapter position.
        return questions.findViewHolderForAdapterPosition(questions.getAdapter().getItemCount() - 1).itemView;
    }

    private void choose(Activity activity, int spinner, int item) {
        // Tapping the spinner view opens a list dialog; pick taps the item in it.
        activity.findViewById(spinner).performClick();
        pick(item);
    }

    private void pick(int item) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Clicks with a null view, passing the item as both position and id.
        dialog.getListView().performItemClick(null, item, item);
        idle();
    }

    private void click(Activity activity, int id) {
        // Searches from the window's decor view so views inside any fragment of the activity are
        // found.
        click(activity.getWindow().getDecorView(), id);
    }

    private void click(View root, int id) {
        root.findViewById(id).performClick();
        idle();
    }

    private JsonObject sent(String zone) {
        // Skips records without sector_zona; throws if none matches the zone.
        for (JsonObject oto : server.getStored("oto")) if (oto.has("sector_zona") && zone.equals(oto.get("sector_zona").getAsString())) return oto;
        throw new AssertionError("the server holds no OTO at " + zone);
    }

    private static String await(Activity activity) throws InterruptedException {
        return TestSession.await(activity);
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        // Up to 400 tries 50 ms apart, about 20 seconds, idling the main looper each time so
        // posted work and results from other threads can run.
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            idle();
            Thread.sleep(50);
        }
        assertTrue(done.getAsBoolean());
    }

    private static void idle() {
        // Runs every task due on the main looper, which Robolectric runs only when asked.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
