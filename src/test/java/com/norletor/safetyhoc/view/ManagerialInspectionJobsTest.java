/*
 * End-to-end Robolectric tests of the managerial inspection wizard, started from the menu against
 * the shared IncidenciaRestServer stub. Each screen is built from the intent the previous screen
 * started, after passing that intent through acrossProcess so extras survive a parcel round trip
 * as between real screens. Action plan results are handed back with receiveResult. Every
 * inspection gets a unique section text, and held/sent use it to find the server's stored copy
 * under "ige". Waits idle the main looper with short sleeps, because network and AsyncTask answers
 * land there. The list controller is kept in a field so tests can reload it by pause and resume
 * and tearDown can destroy it.
 */
package com.norletor.safetyhoc.view;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.Parcel;
import android.provider.MediaStore;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.norletor.safetyhoc.R;
import com.norletor.safetyhoc.TestSession;
import com.norletor.safetyhoc.core.modules.menu.MenuActivity;
import com.norletor.safetyhoc.domain.Area;
import com.norletor.safetyhoc.view.activity.ManagerialInspectionActivity;
import com.norletor.safetyhoc.view.activity.ManagerialInspectionAddActionPlanActivity;
import com.norletor.safetyhoc.view.activity.ManagerialInspectionGeneralDataActivity;
import com.squareup.picasso.PicassoProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.SimpleTimeZone;
import java.util.TimeZone;
import java.util.function.BooleanSupplier;

import server.IncidenciaRestServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Managerial inspections run from the menu against the replacement server (stubs/server). */
@RunWith(RobolectricTestRunner.class)
public class ManagerialInspectionJobsTest {

    /**
     * Shared stub server; held reads the inspections it has stored.
     */
    private IncidenciaRestServer server;
    /**
     * Default time zone captured before any test changes it, so tearDown can restore it.
     */
    private final TimeZone zone = TimeZone.getDefault();
    /**
     * Set by openList; stays null if a test fails before that call, hence the check in tearDown.
     */
    private ActivityController<ManagerialInspectionActivity> list;

    @Before
    public void setUp() throws Exception {
        server = IncidenciaRestServer.shared();
        // Registers Picasso's content provider, which Picasso.get() relies on for its context,
        // under the authority built from the app id.
        Robolectric.setupContentProvider(PicassoProvider.class, "com.norletor.safetyhoc.com.squareup.picasso");
        // Reports external storage as mounted for the photo steps.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Grants camera and storage up front so the photo dialog goes ahead without a permission
        // request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA,
                android.Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    @After
    public void tearDown() {
        if (list != null) list.pause().stop().destroy();
        // Restores the zone that the reopen test shifts by five hours.
        TimeZone.setDefault(zone);
        TestSession.close();
    }

    @Test
    public void newInspectionIsSentWithItsPhotoAndActionPlan() throws Exception {
        ManagerialInspectionGeneralDataActivity wizard = newInspection(openList());
        String section = toFindings(wizard);
        // The first plan has a photo and the second does not; deleting the second later leaves one
        // plan that carries a photo.
        addPlan(wizard, "Cable suelto", true);
        addPlan(wizard, "Piso mojado", false);
        // The second row's view icon opens the plan read-only, shown by the disabled problem
        // field.
        row(wizard, R.id.rvActionPlans, 1).findViewById(R.id.ivViewActionPlan).performClick();
        ManagerialInspectionAddActionPlanActivity view = Robolectric.buildActivity(ManagerialInspectionAddActionPlanActivity.class,
                acrossProcess(shadowOf(wizard).getNextStartedActivity())).setup().get();
        assertEquals("Piso mojado", shown(view, R.id.tilActionPlanProblem));
        // The picked person shows by name here, but the server receives the user id U002.
        assertEquals("Juan Soto", shown(view, R.id.etActionPlanWho));
        assertFalse(view.findViewById(R.id.tilActionPlanProblem).isEnabled());
        // In view mode the add button only closes the screen.
        click(view, R.id.bAddActionPlan);
        assertTrue(view.isFinishing());
        row(wizard, R.id.rvActionPlans, 1).findViewById(R.id.ivDeleteActionPlan).performClick();
        idle();
        assertEquals("Plan de acción eliminado exitosamente", ShadowToast.getTextOfLatestToast());
        click(wizard, R.id.bSend);
        // Sending is asynchronous, so this waits until the wizard finishes.
        await(wizard::isFinishing);

        assertEquals("Inspección gerencial enviada exitosamente", ShadowToast.getTextOfLatestToast());
        JsonObject sent = sent(section);
        assertEquals(1, sent.getAsJsonArray("_fotos").size());
        assertEquals(1, sent.getAsJsonArray("jsonPlanAccion").size());
        JsonObject plan = sent.getAsJsonArray("jsonPlanAccion").get(0).getAsJsonObject();
        assertEquals("U002", plan.get("txtQuien").getAsString());
        assertTrue(plan.has("foto"));
        // Pausing and resuming reloads the list; a sent inspection is no longer listed.
        list.pause().resume();
        idle();
        assertEquals(0, count(list.get(), R.id.rvInspections));
    }

    @Test
    public void inspectionSavedAtItsObjectiveIsListedButCannotBeOpened() throws Exception {
        ManagerialInspectionGeneralDataActivity wizard = newInspection(openList());
        String section = generalData(wizard);
        text(wizard, R.id.tilInspectionObjetive, "Verificar orden y limpieza");
        click(wizard, R.id.bSave);
        assertTrue(wizard.isFinishing());
        list.pause().resume();
        idle();

        View row = row(list.get(), R.id.rvInspections, 0);
        assertEquals("Ana Pérez", shown(row, R.id.tvInspectionOwner));
        // Row date is today in dd/MM/yyyy, the hour is HH:mm, and the code starts with INGE-.
        assertEquals(day(0), shown(row, R.id.tvInspectionDate));
        assertTrue(shown(row, R.id.tvInspectionHour).matches("\\d\\d:\\d\\d"));
        assertTrue(shown(row, R.id.tvInspectionCode).startsWith("INGE-"));
        row.performClick();
        // An inspection in the creating state cannot be opened; the toast names its state key.
        assertEquals("No se puede ver porque tiene estado: inspection_state_creating", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(list.get()).getNextStartedActivity());
        // Saving only stores locally, so the server holds nothing for this section.
        assertNull(held(section));
    }

    @Test
    public void inspectionsBegunInTheSameSecondAreBothKept() throws Exception {
        ManagerialInspectionActivity screen = openList();
        ManagerialInspectionGeneralDataActivity[] wizards = {newInspection(screen), newInspection(screen)};
        for (ManagerialInspectionGeneralDataActivity wizard : wizards) {
            select(wizard, R.id.sInspectionArea, 1);
            text(wizard, R.id.tilSection, "Zona " + System.nanoTime());
            select(wizard, R.id.sInspectionsAbout, 1);
        }
        while (System.currentTimeMillis() % 1000 > 500) Thread.sleep(10);
        // Both wizards continue back to back inside that same second.
        for (ManagerialInspectionGeneralDataActivity wizard : wizards) click(wizard, R.id.bContinue);
        for (ManagerialInspectionGeneralDataActivity wizard : wizards) {
            text(wizard, R.id.tilInspectionObjetive, "Verificar orden y limpieza");
            click(wizard, R.id.bSave);
        }
        list.pause().resume();
        idle();
        // Two rows show that neither inspection replaced the other.
        assertEquals(2, count(screen, R.id.rvInspections));
    }

    @Test
    public void savedInspectionIsOpenedAndContinued() throws Exception {
        ManagerialInspectionGeneralDataActivity wizard = newInspection(openList());
        String yesterday = day(-1);
        ((TextView) wizard.findViewById(R.id.etInspectionDate)).setText(yesterday);
        String section = generalData(wizard);
        text(wizard, R.id.tilInspectionObjetive, "Verificar orden y limpieza");
        click(wizard, R.id.bContinue);
        text(wizard, R.id.tilInspectionIdentifiedFortress, "Personal capacitado");
        click(wizard, R.id.bContinue);
        addPhoto(wizard, () -> count(wizard, R.id.rvGallery) == 1);
        addPhoto(wizard, () -> count(wizard, R.id.rvGallery) == 2);
        // Removes the second photo from the gallery, so one photo goes with the inspection.
        row(wizard, R.id.rvGallery, 1).findViewById(R.id.item_close_image).performClick();
        idle();
        assertEquals(1, count(wizard, R.id.rvGallery));
        click(wizard, R.id.bContinue);
        addPlan(wizard, "Cable suelto", false);
        click(wizard, R.id.bSave);
        assertTrue(wizard.isFinishing());
        list.pause().resume();
        idle();

        // Hour recorded before the time zone changes; the sent hour must equal it.
        String hour = shown(row(list.get(), R.id.rvInspections, 0), R.id.tvInspectionHour);
        // After this shift, a recomputed hour would differ from the one shown, so the
        // tmeHoraInspeccion check shows the stored hour is kept.
        TimeZone.setDefault(new SimpleTimeZone(zone.getRawOffset() + 5 * 3600000, "later")); // the phone's clock reads another hour
        row(list.get(), R.id.rvInspections, 0).performClick();
        ManagerialInspectionGeneralDataActivity again = Robolectric.buildActivity(ManagerialInspectionGeneralDataActivity.class,
                acrossProcess(shadowOf(list.get()).getNextStartedActivity())).setup().get();
        // Runs tasks posted with up to one second of delay, so the reopened screen finishes
        // loading.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(section, shown(again, R.id.tilSection));
        // Section is locked on a reopened inspection.
        assertFalse(again.findViewById(R.id.tilSection).isEnabled());
        // A01 is the area picked at spinner position 1 in generalData.
        assertEquals("A01", ((Area) ((Spinner) again.findViewById(R.id.sInspectionArea)).getSelectedItem()).getId());
        click(again, R.id.bContinue);
        assertEquals("Verificar orden y limpieza", shown(again, R.id.tilInspectionObjetive));
        // Moves past strengths to the gallery, then past the gallery to the plans.
        click(again, R.id.bContinue);
        click(again, R.id.bContinue);
        assertEquals(1, count(again, R.id.rvGallery));
        click(again, R.id.bContinue);
        assertEquals(1, count(again, R.id.rvActionPlans));
        click(again, R.id.bSend);
        await(again::isFinishing);

        JsonObject sent = sent(section);
        assertEquals("A01", sent.get("sltAreaInspeccion").getAsString());
        assertEquals(yesterday, sent.get("dteFechaInpeccion").getAsString());
        assertEquals(hour, sent.get("tmeHoraInspeccion").getAsString());
        assertEquals(1, sent.getAsJsonArray("_fotos").size());
        assertEquals("Cable suelto", sent.getAsJsonArray("jsonPlanAccion").get(0).getAsJsonObject().get("txtProblema").getAsString());
    }

    @Test
    public void inspectionsLeftWaitingAreListedAndSentBySync() throws Exception {
        ManagerialInspectionActivity screen = openList();
        ConnectivityManager connectivity = (ConnectivityManager) screen.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Connected state kept so it can be restored after the offline steps.
        NetworkInfo connected = connectivity.getActiveNetworkInfo();
        ManagerialInspectionGeneralDataActivity first = newInspection(screen);
        String offline = toFindings(first);
        addPlan(first, "Cable suelto", true);
        // With no network, sending shows the alert and closes the wizard, leaving the inspection
        // waiting.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        click(first, R.id.bSend);
        assertEquals(first.getString(R.string.no_internet_connection), closeAlert());
        assertTrue(first.isFinishing());

        shadowOf(connectivity).setActiveNetworkInfo(connected);
        ManagerialInspectionGeneralDataActivity second = newInspection(screen);
        String photosLeft = toFindings(second);
        addPlan(second, "Piso mojado", true);
        // Clicked without idling, so steps posted to the main looper wait while the loop below
        // watches the server.
        second.findViewById(R.id.bSend).performClick();
        for (int i = 0; i < 400 && held(photosLeft) == null; i++) Thread.sleep(25); // registered; the photos' call not yet made
        // The network is cut once the inspection is registered, so the photo upload meets no
        // connection.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        assertEquals(first.getString(R.string.no_internet_connection), closeAlert());
        // The server holds this plan without its photo.
        assertFalse(sent(photosLeft).getAsJsonArray("jsonPlanAccion").get(0).getAsJsonObject().has("foto"));

        list.pause().resume();
        // Resuming the list alerts that inspections wait to be synced.
        assertEquals("Tienes inspecciones gerenciales por sincronizar y enviar.", TestSession.await(screen));
        ShadowDialog.getLatestDialog().dismiss();
        // Both waiting inspections are listed: the unsent one and the one missing its photos.
        assertEquals(2, count(screen, R.id.rvInspections));
        shadowOf(connectivity).setActiveNetworkInfo(connected);
        // Sync sends both; the list empties when they are done.
        shadowOf(screen).clickMenuItem(R.id.action_sync);
        await(() -> count(screen, R.id.rvInspections) == 0);
        // After sync, each plan at the server has its photo.
        assertTrue(sent(offline).getAsJsonArray("jsonPlanAccion").get(0).getAsJsonObject().has("foto"));
        assertTrue(sent(photosLeft).getAsJsonArray("jsonPlanAccion").get(0).getAsJsonObject().has("foto"));
        // A second sync finds nothing pending and says so.
        shadowOf(screen).clickMenuItem(R.id.action_sync);
        assertEquals("No cuentas con inspecciones pendientes por sincronizar y enviar", TestSession.await(screen));
    }

    @Test
    public void eachFormCheckShowsItsMessage() throws Exception {
        ManagerialInspectionGeneralDataActivity wizard = newInspection(openList());
        String incomplete = wizard.getString(R.string.error_complete_form);
        // Section is left empty, so the first continue must be refused.
        select(wizard, R.id.sInspectionArea, 1);
        select(wizard, R.id.sInspectionsAbout, 1);
        click(wizard, R.id.bContinue);
        assertEquals("no section", incomplete, closeAlert());
        text(wizard, R.id.tilSection, "Zona 1");
        ((TextView) wizard.findViewById(R.id.etInspectionDate)).setText("31/02/2026");
        click(wizard, R.id.bContinue);
        assertEquals("bad date", incomplete, closeAlert());
        ((TextView) wizard.findViewById(R.id.etInspectionDate)).setText(day(0));
        // Position 4 of this spinner requires the "other" text field.
        select(wizard, R.id.sInspectionsAbout, 4);
        click(wizard, R.id.bContinue);
        assertEquals("other without its text", incomplete, closeAlert());
        text(wizard, R.id.tilInspectionOther, "Bodega");
        click(wizard, R.id.bContinue);
        // Saving with an empty objective marks the field with an error instead of showing an
        // alert.
        click(wizard, R.id.bSave);
        assertEquals(wizard.getString(R.string.error_required_field), ((TextInputLayout) wizard.findViewById(R.id.tilInspectionObjetive)).getError());
        click(wizard, R.id.bContinue);
        assertEquals("no objective", incomplete, closeAlert());
        text(wizard, R.id.tilInspectionObjetive, "Verificar");
        click(wizard, R.id.bContinue);
        click(wizard, R.id.bContinue);
        // With strengths empty, continuing leaves that step on screen.
        assertTrue("no strengths: it stays", wizard.findViewById(R.id.tilInspectionIdentifiedFortress).isShown());
        text(wizard, R.id.tilInspectionIdentifiedFortress, "Orden");
        click(wizard, R.id.bContinue);
        for (int n = 1; n <= 3; n++) {
            // Effectively final copy of n for the lambda.
            int photos = n;
            addPhoto(wizard, () -> count(wizard, R.id.rvGallery) == photos);
        }
        // A fourth photo is refused once three are in the gallery.
        click(wizard, R.id.takePhotoView);
        assertEquals("No puedes añadir más de 3 imágenes.", closeAlert());
        click(wizard, R.id.bContinue);
        // Sending without any action plan is refused.
        click(wizard, R.id.bSend);
        assertEquals("Debes tener almenos un plan de acción registrado", closeAlert());

        click(wizard, R.id.fabAdd);
        ManagerialInspectionAddActionPlanActivity plan = Robolectric.buildActivity(ManagerialInspectionAddActionPlanActivity.class,
                acrossProcess(shadowOf(wizard).getNextStartedActivity())).setup().get();
        text(plan, R.id.tilActionPlanProblem, "Cable suelto");
        text(plan, R.id.tilActionPlanWhere, "Rampa 2");
        text(plan, R.id.tilActionPlanWhat, "Señalizar");
        select(plan, R.id.sRiskLevel, 1);
        select(plan, R.id.sInmediateCause, 1);
        click(plan, R.id.bAddActionPlan);
        // Without who and when the plan is rejected, and its screen stays open.
        assertEquals("no who nor when", "Porfavor complete el formulario", closeAlert());
        assertFalse(plan.isFinishing());
    }

    private ManagerialInspectionActivity openList() throws Exception {
        MenuActivity menu = TestSession.menu("U001", "clave123");
        menu.findViewById(R.id.module_managerial_inspections).performClick();
        // The controller is stored in the field, so tearDown destroys this list.
        list = Robolectric.buildActivity(ManagerialInspectionActivity.class, acrossProcess(shadowOf(menu).getNextStartedActivity())).setup();
        return list.get();
    }

    private ManagerialInspectionGeneralDataActivity newInspection(ManagerialInspectionActivity list) {
        click(list, R.id.fabAdd);
        return Robolectric.buildActivity(ManagerialInspectionGeneralDataActivity.class,
                acrossProcess(shadowOf(list).getNextStartedActivity())).setup().get();
    }

    /** Step I with a fresh section/zone (by which the server's copy is found); returns it. */
    private String generalData(Activity wizard) {
        // nanoTime makes the section unique among the inspections the shared server keeps, since
        // held finds them by it.
        String section = "Zona " + System.nanoTime();
        select(wizard, R.id.sInspectionArea, 1);
        text(wizard, R.id.tilSection, section);
        select(wizard, R.id.sInspectionsAbout, 1);
        click(wizard, R.id.bContinue);
        return section;
    }

    /** Steps I and II with one strengths photo, up to the findings. */
    private String toFindings(Activity wizard) throws Exception {
        String section = generalData(wizard);
        text(wizard, R.id.tilInspectionObjetive, "Verificar orden y limpieza");
        click(wizard, R.id.bContinue);
        text(wizard, R.id.tilInspectionIdentifiedFortress, "Personal capacitado");
        click(wizard, R.id.bContinue);
        addPhoto(wizard, () -> count(wizard, R.id.rvGallery) == 1);
        click(wizard, R.id.bContinue);
        return section;
    }

    private void addPlan(Activity wizard, String problem, boolean photo) throws Exception {
        click(wizard, R.id.fabAdd);
        // The request is kept, so the plan screen's result can be handed back against it.
        Intent request = shadowOf(wizard).getNextStartedActivity();
        ManagerialInspectionAddActionPlanActivity plan = Robolectric.buildActivity(ManagerialInspectionAddActionPlanActivity.class,
                acrossProcess(request)).setup().get();
        text(plan, R.id.tilActionPlanProblem, problem);
        text(plan, R.id.tilActionPlanWhere, "Rampa 2");
        text(plan, R.id.tilActionPlanWhat, "Señalizar la rampa");
        select(plan, R.id.sRiskLevel, 1);
        select(plan, R.id.sInmediateCause, 2);
        AutoCompleteTextView who = plan.findViewById(R.id.etActionPlanWho);
        who.requestFocus();
        who.setText("Juan");
        // Typing "Juan" fills the suggestions asynchronously; this waits for exactly one.
        await(() -> who.getAdapter().getCount() == 1);
        who.showDropDown();
        ListView names = shadowOf(RuntimeEnvironment.getApplication()).getLatestListPopupWindow().getListView();
        // Picks the suggestion through the popup list, so the app records the chosen person rather
        // than the typed text.
        names.performItemClick(names.getAdapter().getView(0, null, names), 0, 0);
        click(plan, R.id.etActionPlanWhen);
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Accepts the date picker's preselected date.
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // Optional photo; done once the plan's photoView shows.
        if (photo) addPhoto(plan, () -> plan.findViewById(R.id.photoView).isShown());
        click(plan, R.id.bAddActionPlan);
        // Row count before the result is handed back, so the wait below can see it grow.
        int before = count(wizard, R.id.rvActionPlans);
        // The result intent is parcelled too, as it would be between real screens.
        shadowOf(wizard).receiveResult(request, Activity.RESULT_OK, acrossProcess(shadowOf(plan).getResultIntent()));
        await(() -> count(wizard, R.id.rvActionPlans) > before);
    }

    /** Gallery through the photo dialog, the app answering with a real PNG. */
    private void addPhoto(Activity activity, BooleanSupplier shown) throws Exception {
        // Registers a gallery app for ACTION_PICK on external images, so the dialog's gallery
        // choice has an activity to start.
        ResolveInfo app = new ResolveInfo();
        app.activityInfo = new ActivityInfo();
        app.activityInfo.packageName = "com.android.gallery";
        app.activityInfo.name = "Picker";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), app);
        // The wizard's gallery step has takePhotoView, while the plan screen has ivTakePhoto.
        click(activity, activity.findViewById(R.id.takePhotoView) != null ? R.id.takePhotoView : R.id.ivTakePhoto);
        ShadowDialog.getLatestDialog().findViewById(R.id.chose_gallery_photo).performClick();
        Intent picker = shadowOf(activity).getNextStartedActivity();
        // Copies a real PNG from the stub server's files into the cache and answers the picker
        // with its file URI.
        File picked = new File(activity.getCacheDir(), "galeria.png");
        Files.write(picked.toPath(), Files.readAllBytes(new File("stubs/server/archivos/medalla-oro.png").toPath()));
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        await(shown);
    }

    /** What the system does to an intent between two screens: write it to a parcel and read it back. */
    private static Intent acrossProcess(Intent intent) {
        Parcel parcel = Parcel.obtain();
        intent.writeToParcel(parcel, 0);
        // Rewinds to position 0 so the read starts where the write began.
        parcel.setDataPosition(0);
        Intent copy = Intent.CREATOR.createFromParcel(parcel);
        // Recycles the parcel after the copy is built.
        parcel.recycle();
        return copy;
    }

    private JsonObject held(String section) {
        // Searches the server's "ige" store by txtSeccionZona; null if no inspection has that
        // section.
        for (JsonObject one : server.getStored("ige")) if (section.equals(one.get("txtSeccionZona").getAsString())) return one;
        return null;
    }

    private JsonObject sent(String section) {
        // Fails with the section named when the server holds nothing for it.
        assertNotNull("the server holds no inspection of " + section, held(section));
        return held(section);
    }

    private static String day(int fromToday) {
        // Offset in days of 86400000 ms, kept in long arithmetic; day(-1) gives yesterday in
        // dd/MM/yyyy in the default zone.
        return new SimpleDateFormat("dd/MM/yyyy").format(new Date(System.currentTimeMillis() + fromToday * 86400000L));
    }

    private static String shown(Activity activity, int id) {
        return shown(activity.getWindow().getDecorView(), id);
    }

    private static String shown(View root, int id) {
        View view = root.findViewById(id);
        // For a TextInputLayout, reads its EditText; otherwise the view must be a TextView.
        return (view instanceof TextInputLayout ? ((TextInputLayout) view).getEditText() : (TextView) view).getText().toString();
    }

    /** Waits for the message the screen shows, reads it and taps its button. */
    private static String closeAlert() throws InterruptedException {
        // Waits until a showing dialog carries a message view, then reads it.
        await(() -> message(ShadowDialog.getLatestDialog()) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        String text = message(dialog).getText().toString();
        // AlertDialogs close through their positive button, any other dialog by dismiss.
        if (dialog instanceof AlertDialog) ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        else dialog.dismiss();
        idle();
        return text;
    }

    private static TextView message(Dialog dialog) {
        // Null when there is no dialog or it is no longer showing.
        if (dialog == null || !dialog.isShowing()) return null;
        TextView message = dialog.findViewById(R.id.message_dialog);
        // Tries the app's own dialog layout first, then the platform alert's message id.
        return message != null ? message : dialog.findViewById(android.R.id.message);
    }

    private static View row(Activity activity, int id, int position) {
        // Idles 100 ms of looper time so the rows are bound before the lookup.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return ((RecyclerView) activity.findViewById(id)).findViewHolderForAdapterPosition(position).itemView;
    }

    private static int count(Activity activity, int id) {
        return ((RecyclerView) activity.findViewById(id)).getAdapter().getItemCount();
    }

    private static void text(Activity activity, int id, String text) {
        ((TextInputLayout) activity.findViewById(id)).getEditText().setText(text);
    }

    private static void select(Activity activity, int id, int position) {
        ((Spinner) activity.findViewById(id)).setSelection(position);
        // Idles so the selection's listener runs before the next step.
        idle();
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Idles so that work the click posts has run before the caller checks anything.
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Retrofit and AsyncTask answer on the main looper: idle it until the screen has moved on. */
    private static void await(BooleanSupplier done) throws InterruptedException {
        // Up to 800 rounds of 25 ms, about 20 s, idling the looper each time.
        for (int i = 0; i < 800 && !done.getAsBoolean(); i++) {
            idle();
            Thread.sleep(25);
        }
        // On timeout the failure message includes any dialog text the app showed.
        TextView shown = message(ShadowDialog.getLatestDialog());
        assertTrue("the app did not answer: " + (shown == null ? "" : shown.getText()), done.getAsBoolean());
    }
}
