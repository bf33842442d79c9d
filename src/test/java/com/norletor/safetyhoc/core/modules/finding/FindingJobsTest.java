/*
 * Drives the findings module from the menu. setUp logs in and opens the list screen from the
 * menu's findings button. Each test fills the multi-step detail form through its real views,
 * dialogs and activity results, then checks the JSON the shared server stored under "hallazgo" and
 * the rows the list shows. The helpers share state: list is the list activity, and request is the
 * intent it last started. open() must come right after a tap that starts a detail screen, and
 * finish() hands the detail's result back to the list through that same intent. Work that does not
 * finish in one looper idle is polled by await(BooleanSupplier): up to 400 tries 50 ms apart,
 * about 20 seconds.
 */
package com.norletor.safetyhoc.core.modules.finding;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.norletor.safetyhoc.Constants;
import com.norletor.safetyhoc.R;
import com.norletor.safetyhoc.TestSession;
import com.norletor.safetyhoc.core.detail.report.finding.FindingDetailActivity;
import com.norletor.safetyhoc.core.detail.report.finding.FindingDetailFiveFragment;
import com.norletor.safetyhoc.core.detail.report.finding.FindingDetailThreeFragment;
import com.norletor.safetyhoc.core.modules.menu.MenuActivity;
import com.squareup.picasso.PicassoProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.function.BooleanSupplier;

import server.IncidenciaRestServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Findings module run from the menu against the replacement server (stubs/server). */
@RunWith(RobolectricTestRunner.class)
public class FindingJobsTest {

    private IncidenciaRestServer server;
    private MenuActivity menu;
    /**
     * The controller is kept so the lifecycle of the list can be driven: recreated, closed and
     * destroyed.
     */
    private ActivityController<FindingActivity> screen;
    private FindingActivity list;
    /**
     * The intent that started the current detail screen; it is later passed to the list's
     * receiveResult.
     */
    private Intent request;

    @Before
    public void setUp() throws Exception {
        server = IncidenciaRestServer.shared();
        // Makes Environment.getExternalStorageState() report mounted for the rest of the test.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Robolectric.setupContentProvider(PicassoProvider.class, "com.norletor.safetyhoc.com.squareup.picasso"); // the manifest's provider, which Robolectric doesn't start
        // Each field is static, so set(null, null) clears it without an instance. A renamed field
        // throws here and fails setUp.
        for (String name : new String[]{"INSTANCE", "presenter"}) { // a fresh process: the list keeps them in statics
            Field field = FindingFragment.class.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, null);
        }
        menu = TestSession.menu("U001", "clave123");
        menu.findViewById(R.id.module_findings).performClick();
        // The list is built from the intent the menu's tap started, as Android would start it.
        screen = Robolectric.buildActivity(FindingActivity.class, shadowOf(menu).getNextStartedActivity()).setup();
        list = screen.get();
    }

    @After
    public void tearDown() {
        // The list was not opened through TestSession, so it is destroyed here before close()
        // destroys the rest.
        screen.pause().stop().destroy();
        TestSession.close();
    }

    @Test
    public void newFindingWithGalleryPhotoAndResponsibleIsSent() throws Exception {
        FindingDetailActivity detail = newFinding();
        String place = stepsOneToThree(detail, false);
        // Type 1 with Juan Soto as responsible. The server record later shows U002 as usuario.
        stepFour(detail, 1);
        click(detail, R.id.mBtnRegisterSend);
        finish(detail, R.string.dialog_message_report_finding_complete);

        JsonObject sent = sent(place);
        // The device time sent is the report's own, in the form of two digits each for hour,
        // minute and second.
        assertEquals(detail.getReportFinding().getDateDevice(), sent.get("hora_dispositivo").getAsString());
        assertTrue(sent.get("hora_dispositivo").getAsString().matches("\\d\\d:\\d\\d:\\d\\d"));
        // usuario is the responsible user chosen in step four, not the logged-in U001.
        assertEquals("U002", sent.get("usuario").getAsString());
        assertEquals("foto", sent.getAsJsonArray("_fotos").get(0).getAsJsonObject().get("campo").getAsString());
        // Once the finding is sent, it no longer appears in the list.
        assertEquals(0, rows().getAdapter().getItemCount());
    }

    @Test
    public void correctedFindingSendsItsMeasureAndCorrectivePhotos() throws Exception {
        FindingDetailActivity detail = newFinding();
        String place = stepsOneToThree(detail, true);
        choose(detail, R.id.step_four_spinner_according_type, 0);
        choose(detail, R.id.step_four_spinner_level_risk, 2);
        // With the switch on, the finding counts as corrected by its emitter, which calls for a
        // date and a corrective measure.
        click(detail, R.id.switch_transmitter_correct);
        // Today is formatted before the date is picked, in the dd/MM/yyyy form the server
        // receives.
        String today = new SimpleDateFormat("dd/MM/yyyy").format(new Date());
        pickDate(detail, Calendar.getInstance());
        ((EditText) detail.findViewById(R.id.report_finding_step_four_measure_correct)).setText("Se colocó canaleta");
        // Goes on to step five, where the corrective photo is added from the gallery.
        click(detail, R.id.mBtnNextStep);
        addPhoto(detail, false);
        click(detail, R.id.mBtnRegisterSend);
        finish(detail, R.string.dialog_message_report_finding_complete);

        JsonObject sent = sent(place);
        assertEquals("1", sent.get("emisor_hallazgo").getAsString());
        assertEquals(today, sent.get("fecha_realizacion").getAsString());
        assertEquals("Se colocó canaleta", sent.get("medida_correctiva").getAsString());
        JsonArray photos = sent.getAsJsonArray("_fotos");
        assertEquals("foto", photos.get(0).getAsJsonObject().get("campo").getAsString());
        // The first photo carries the field foto and the corrective one foto_correctiva, in that
        // order.
        assertEquals("foto_correctiva", photos.get(1).getAsJsonObject().get("campo").getAsString());
    }

    @Test
    public void savedDraftIsListedThenOpenedChangedAndSent() throws Exception {
        FindingDetailActivity detail = newFinding();
        stepsOneToThree(detail, false);
        stepFour(detail, 0);
        click(detail, R.id.mBtnRegisterSave);
        finish(detail, R.string.dialog_message_report_store_finding_complete);
        // The saved draft is the only row and shows the pending icon.
        View row = row(R.drawable.ico_pending);
        assertEquals("Ana Pérez", ((TextView) row.findViewById(R.id.item_report_person)).getText().toString());
        assertEquals(detail.getReportFinding().getCode(), ((TextView) row.findViewById(R.id.item_report_code)).getText().toString());
        assertEquals(detail.getReportFinding().getHourRegister(), ((TextView) row.findViewById(R.id.item_report_hour)).getText().toString());

        // Tapping the row starts the detail screen for the draft; open() takes that intent.
        row.performClick();
        detail = open();
        click(detail, R.id.next_step_one_finding);
        // nanoTime keeps the place unique, so sent() finds this finding among everything the
        // shared server holds.
        String place = "Taller " + System.nanoTime();
        ((EditText) detail.findViewById(R.id.step_two_finding_place)).setText(place);
        click(detail, R.id.next_step_two_finding);
        click(detail, R.id.next_step_three_finding);
        click(detail, R.id.mBtnRegisterSend);
        finish(detail, R.string.dialog_message_report_finding_complete);
        assertEquals("U002", sent(place).get("usuario").getAsString());
        // Only the photo added before saving is sent.
        assertEquals(1, sent(place).getAsJsonArray("_fotos").size());
        assertEquals(0, rows().getAdapter().getItemCount());
    }

    @Test
    public void unsentFindingIsKeptReadOnlyThenSentFromTheAlertIcon() throws Exception {
        FindingDetailActivity detail = newFinding();
        String place = stepsOneToThree(detail, false);
        stepFour(detail, 1);
        // Keeps the server address so the finally block can restore it for the later steps and
        // tests.
        String address = System.getProperty(IncidenciaRestServer.PROPERTY);
        // Binding port 0 gets a free port, and closing the socket leaves nothing listening there.
        // A send to it then fails.
        try (ServerSocket closed = new ServerSocket(0)) {
            System.setProperty(IncidenciaRestServer.PROPERTY, "http://127.0.0.1:" + closed.getLocalPort() + "/IncidenciaRest/api/");
        }
        try {
            click(detail, R.id.mBtnRegisterSend);
            finish(detail, R.string.dialog_message_report_finding_error);
        } finally {
            System.setProperty(IncidenciaRestServer.PROPERTY, address);
        }
        // The failed send keeps the finding, listed with the reported icon. Reopened, its fields
        // can no longer be edited.
        row(R.drawable.ico_reported).performClick();
        detail = open();
        assertFalse(detail.findViewById(R.id.step_one_finding_unit).isEnabled());
        click(detail, R.id.next_step_one_finding);
        assertFalse(detail.findViewById(R.id.step_two_finding_place).isEnabled());
        click(detail, R.id.next_step_two_finding);
        click(detail, R.id.next_step_three_finding);
        assertFalse(detail.findViewById(R.id.mBtnRegisterSave).isEnabled());
        detail.finish();
        // A saved draft is added next to it, so the list holds two rows before the resend.
        FindingDetailActivity draft = newFinding();
        String draftPlace = stepsOneToThree(draft, false);
        stepFour(draft, 0);
        click(draft, R.id.mBtnRegisterSave);
        finish(draft, R.string.dialog_message_report_store_finding_complete);

        ConnectivityManager connectivity = (ConnectivityManager) list.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo connected = connectivity.getActiveNetworkInfo();
        // With no active network, tapping the alert icon shows the not-connected message instead
        // of sending.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        list.findViewById(R.id.alert_pending_reports).performClick();
        assertEquals(Constants.ERROR_MESSAGE_NOT_CONNECT, TestSession.await(list));
        ShadowDialog.getLatestDialog().dismiss();
        shadowOf(connectivity).setActiveNetworkInfo(connected);
        list.findViewById(R.id.alert_pending_reports).performClick();
        // Waits until the row count leaves 2, that is, until the unsent finding has gone out.
        await(() -> rows().getAdapter().getItemCount() != 2);
        assertEquals(1, sent(place).getAsJsonArray("_fotos").size());
        row(R.drawable.ico_pending); // the draft stays, unsent
        // The draft's place appears in no finding the server stored.
        assertTrue(server.getStored("hallazgo").stream().noneMatch(finding -> draftPlace.equals(finding.get("lugar").getAsString())));
    }

    @Test
    public void listRecreatedOrOpenedAgainShowsTheStoredFindings() throws Exception {
        FindingDetailActivity detail = newFinding();
        stepsOneToThree(detail, false);
        stepFour(detail, 0);
        click(detail, R.id.mBtnRegisterSave);
        finish(detail, R.string.dialog_message_report_store_finding_complete);

        // recreate() builds a new list activity, so the field is pointed at it.
        list = screen.recreate().get(); // rotated
        idle();
        row(R.drawable.ico_pending);
        screen.pause().stop().destroy(); // left, then opened again from the menu
        menu.findViewById(R.id.module_findings).performClick();
        screen = Robolectric.buildActivity(FindingActivity.class, shadowOf(menu).getNextStartedActivity()).setup();
        list = screen.get();
        row(R.drawable.ico_pending);
    }

    @Test
    public void cameraPhotoIsKeptWhenTheSystemKillsTheAppWhileTheCameraIsOpen() throws Exception {
        // The form gets its own controller, not TestSession.open, because the test saves its state
        // and destroys it.
        list.findViewById(R.id.btn_report_finding).performClick();
        request = shadowOf(list).getNextStartedActivity();
        ActivityController<FindingDetailActivity> form = Robolectric.buildActivity(FindingDetailActivity.class, request).setup();
        String place = stepsOneAndTwo(form.get());
        Intent photo = openPhotoApp(form.get(), true);
        // The request code is peeked before the next line consumes the started intent, and is
        // needed to answer the new instance.
        int camera = shadowOf(form.get()).peekNextStartedActivityForResult().requestCode;
        shadowOf(form.get()).getNextStartedActivity(); // the camera app is open
        Bundle state = new Bundle();
        // Pause, stop, save and destroy, in the order the system uses before it kills the process.
        form.pause().stop().saveInstanceState(state).destroy();
        FindingDetailThreeFragment.mPathPhotos = null; // the process is gone, and its statics with it
        // The new instance starts from the same intent and from the saved bundle.
        form = Robolectric.buildActivity(FindingDetailActivity.class, request).setup(state);
        FindingDetailActivity detail = form.get();
        // The camera's answer goes to the new instance, under the request code the old one used.
        shadowOf(detail).callOnActivityResult(camera, Activity.RESULT_OK, photo);
        RecyclerView photos = detail.findViewById(R.id.gallery_list);
        // With the static path cleared, one photo in the gallery shows the new instance recovered
        // the photo without it.
        await(() -> photos.getAdapter() != null && photos.getAdapter().getItemCount() == 1);

        // The same on step five, with the corrective photo.
        click(detail, R.id.next_step_three_finding);
        choose(detail, R.id.step_four_spinner_according_type, 0);
        choose(detail, R.id.step_four_spinner_level_risk, 2);
        click(detail, R.id.switch_transmitter_correct);
        pickDate(detail, Calendar.getInstance());
        ((EditText) detail.findViewById(R.id.report_finding_step_four_measure_correct)).setText("Se colocó canaleta");
        click(detail, R.id.mBtnNextStep);
        photo = openPhotoApp(detail, true);
        camera = shadowOf(detail).peekNextStartedActivityForResult().requestCode;
        shadowOf(detail).getNextStartedActivity();
        state = new Bundle();
        form.pause().stop().saveInstanceState(state).destroy();
        FindingDetailFiveFragment.mPathPhotos = null;
        form = Robolectric.buildActivity(FindingDetailActivity.class, request).setup(state);
        detail = form.get();
        shadowOf(detail).callOnActivityResult(camera, Activity.RESULT_OK, photo);
        RecyclerView corrective = detail.findViewById(R.id.gallery_list);
        await(() -> corrective.getAdapter() != null && corrective.getAdapter().getItemCount() == 1);

        click(detail, R.id.mBtnRegisterSend);
        finish(detail, R.string.dialog_message_report_finding_complete);
        JsonArray sentPhotos = sent(place).getAsJsonArray("_fotos");
        assertEquals(2, sentPhotos.size());
        assertEquals("foto_correctiva", sentPhotos.get(1).getAsJsonObject().get("campo").getAsString());
        // This controller was not registered with TestSession, so it is destroyed here.
        form.destroy();
    }

    @Test
    public void eachFormCheckShowsItsMessage() throws Exception {
        FindingDetailActivity detail = newFinding();
        String incomplete = detail.getString(R.string.dialog_error_message_incomplete);
        click(detail, R.id.next_step_one_finding);
        // Step one with nothing chosen is refused with the incomplete message.
        assertEquals(incomplete, TestSession.await(detail));
        choose(detail, R.id.step_one_finding_unit, 0);
        choose(detail, R.id.step_one_finding_area, 0);
        choose(detail, R.id.step_one_finding_area_solution, 0);
        choose(detail, R.id.step_one_finding_classification, 0);
        click(detail, R.id.next_step_one_finding);
        click(detail, R.id.next_step_two_finding);
        // Step two with its texts empty is refused the same way.
        assertEquals(incomplete, TestSession.await(detail));
        fillStepTwo(detail, "Chancadora " + System.nanoTime());
        click(detail, R.id.next_step_three_finding);

        choose(detail, R.id.step_four_spinner_according_type, 2);
        choose(detail, R.id.step_four_spinner_level_risk, 0);
        chooseUser(detail, "Juan Soto");
        click(detail, R.id.mBtnRegisterSend);
        assertEquals(incomplete, TestSession.await(detail)); // "Otros" needs its text
        ((EditText) detail.findViewById(R.id.step_four_edit_others)).setText("Derrame");
        click(detail, R.id.switch_transmitter_correct);
        click(detail, R.id.mBtnNextStep);
        // With the switch on and no date or measure, step five cannot be reached.
        assertEquals(incomplete, TestSession.await(detail));
        // A date four months ahead is out of the accepted range. It gets its own message, and the
        // date field is left empty.
        Calendar late = Calendar.getInstance();
        late.add(Calendar.MONTH, 4);
        pickDate(detail, late);
        assertEquals("La fecha no se encuentra entre los rangos", TestSession.await(detail));
        assertEquals("", ((EditText) detail.findViewById(R.id.spn_finding_finding_date)).getText().toString());
    }

    private FindingDetailActivity newFinding() {
        list.findViewById(R.id.btn_report_finding).performClick();
        return open();
    }

    private FindingDetailActivity open() {
        // Stores the intent the list just started, so finish() can answer it. It must follow the
        // tap that opened the detail.
        request = shadowOf(list).getNextStartedActivity();
        return TestSession.open(FindingDetailActivity.class, request);
    }

    /** Unit, areas and classification; place, date, hour and texts; one photo from the camera or the gallery. */
    private String stepsOneToThree(FindingDetailActivity detail, boolean camera) throws Exception {
        String place = stepsOneAndTwo(detail);
        addPhoto(detail, camera);
        click(detail, R.id.next_step_three_finding);
        return place;
    }

    private String stepsOneAndTwo(FindingDetailActivity detail) {
        choose(detail, R.id.step_one_finding_unit, 0);
        choose(detail, R.id.step_one_finding_area, 1);
        choose(detail, R.id.step_one_finding_area_solution, 2);
        choose(detail, R.id.step_one_finding_classification, 0);
        click(detail, R.id.next_step_one_finding);
        // A unique place per call, so sent() matches exactly this finding.
        String place = "Rampa " + System.nanoTime();
        fillStepTwo(detail, place);
        return place;
    }

    private void fillStepTwo(FindingDetailActivity detail, String place) {
        ((EditText) detail.findViewById(R.id.step_two_finding_place)).setText(place);
        ((EditText) detail.findViewById(R.id.step_two_finding_description)).setText("Cable sin canaleta");
        ((EditText) detail.findViewById(R.id.step_two_finding_why)).setText("Falta de inspección");
        // The tap comes after the three texts, so step two passes its check.
        click(detail, R.id.next_step_two_finding);
    }

    private void stepFour(FindingDetailActivity detail, int type) {
        choose(detail, R.id.step_four_spinner_according_type, type);
        choose(detail, R.id.step_four_spinner_level_risk, 0);
        chooseUser(detail, "Juan Soto");
    }

    private void chooseUser(FindingDetailActivity detail, String name) {
        AutoCompleteTextView user = detail.findViewById(R.id.mListUsersOne);
        // Setting the text alone chooses nobody. The item listener is called with position 0 and
        // null parent and view, so the choice must come from the position or the text, not from
        // the views.
        user.setText(name);
        user.getOnItemClickListener().onItemClick(null, null, 0, 0);
    }

    private void addPhoto(FindingDetailActivity detail, boolean camera) throws Exception {
        RecyclerView photos = detail.findViewById(R.id.gallery_list);
        // The count before the result lets the wait below detect the new photo, for example going
        // from 0 to 1.
        int before = photos.getAdapter().getItemCount();
        Intent data = openPhotoApp(detail, camera);
        // Consumes the picker's intent and answers it with the prepared data.
        shadowOf(detail).receiveResult(shadowOf(detail).getNextStartedActivity(), Activity.RESULT_OK, data);
        RecyclerView shown = detail.findViewById(R.id.gallery_list);
        await(() -> shown.getAdapter().getItemCount() > before);
    }

    /** Camera or gallery through the app's dialog; the other app, left started, answers with a real PNG: returns its result. */
    private Intent openPhotoApp(FindingDetailActivity detail, boolean camera) throws Exception {
        // Both permissions are granted so the app goes straight to the camera or gallery.
        shadowOf(detail.getApplication()).grantPermissions(android.Manifest.permission.CAMERA, android.Manifest.permission.READ_EXTERNAL_STORAGE);
        ResolveInfo app = new ResolveInfo();
        app.activityInfo = new ActivityInfo();
        app.activityInfo.packageName = "com.android.gallery";
        app.activityInfo.name = "Picker";
        // A resolver is registered for the camera or pick intent, so the app finds an app to
        // handle it.
        shadowOf(detail.getPackageManager()).addResolveInfoForIntent(camera ? new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                : new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), app);
        detail.getApplicationInfo().targetSdkVersion = Build.VERSION_CODES.R; // Android 30+ hands the camera the file: URI as is
        detail.findViewById(R.id.finding_press_here_photo).performClick();
        ShadowDialog.getLatestDialog().findViewById(camera ? R.id.chose_camera_photo : R.id.chose_gallery_photo).performClick();
        // Peeked, not taken, so addPhoto can still consume it and answer it.
        Intent picker = shadowOf(detail).peekNextStartedActivity();
        byte[] png = Files.readAllBytes(new File("stubs/server/archivos/medalla-oro.png").toPath());
        Intent data = new Intent();
        if (camera) {
            // The camera writes to the file given in EXTRA_OUTPUT and returns no data, so data
            // stays empty.
            Files.write(new File(((Uri) picker.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()).toPath(), png);
        } else {
            // For the gallery, the PNG is written to the cache directory and its file URI returned
            // as the result's data.
            File picked = new File(detail.getCacheDir(), "galeria.png");
            Files.write(picked.toPath(), png);
            data.setData(Uri.fromFile(picked));
        }
        return data;
    }

    private void pickDate(FindingDetailActivity detail, Calendar date) {
        detail.findViewById(R.id.spn_finding_finding_date).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // The listener is called directly with the calendar's fields. Calendar.MONTH counts from
        // 0, as the date picker does, so it passes unchanged.
        shadowOf(picker).getOnDateSetListenerCallback().onDateSet(picker.getDatePicker(),
                date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH));
        idle();
    }

    /** The screen closes with its result; the list shows the message and, resumed, the stored findings. */
    private void finish(FindingDetailActivity detail, int message) throws Exception {
        // Waits until the detail screen has called finish().
        await(detail::isFinishing);
        // Hands the detail's result to the list under the intent that started the detail.
        shadowOf(list).receiveResult(request, Activity.RESULT_OK, shadowOf(detail).getResultIntent());
        assertEquals(list.getString(message), TestSession.await(list));
        ShadowDialog.getLatestDialog().dismiss();
        // Pausing and resuming the list makes it show the findings as they are now stored.
        screen.pause().resume();
        idle();
    }

    private View row(int icon) {
        // Each caller expects exactly one row; the row is then checked to carry the given icon.
        assertEquals(1, rows().getAdapter().getItemCount());
        View row = rows().findViewHolderForAdapterPosition(0).itemView;
        // The drawables are compared by the resource they were created from, not by their pixels.
        assertEquals(shadowOf(list.getResources().getDrawable(icon)).getCreatedFromResId(),
                shadowOf(((ImageView) row.findViewById(R.id.item_status_report)).getDrawable()).getCreatedFromResId());
        return row;
    }

    private RecyclerView rows() {
        return list.findViewById(R.id.reports_finding_list);
    }

    private void choose(Activity activity, int spinner, int item) {
        activity.findViewById(spinner).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, item, item);
        idle();
    }

    private void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    private JsonObject sent(String place) {
        // Returns the first stored finding whose lugar equals the place; with no match the test
        // fails.
        for (JsonObject finding : server.getStored("hallazgo")) if (place.equals(finding.get("lugar").getAsString())) return finding;
        throw new AssertionError("the server holds no finding at " + place);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        // Checks first, then idles and sleeps, up to 400 times. The final assert fails the test if
        // the condition never held.
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            idle();
            Thread.sleep(50);
        }
        assertTrue(done.getAsBoolean());
    }
}
