/*
 * Listens for broadcasts and, on any intent that carries an action, uploads locally stored pending
 * report findings. It acts only when the static pending counter is positive and the device has a
 * Wi-Fi or mobile connection. Static flags shared by all instances gate the upload: FLAG_FINDING
 * and FLAG_RESPONSE_FINDING are cleared before a batch goes to ModulesHandler and set again
 * through the finding callbacks, so a later broadcast cannot start an overlapping batch. Each
 * successful send deletes that finding's photo, unit and report rows from the local database. The
 * OTO callbacks maintain a parallel set of static counters and flags.
 */
package com.norletor.safetyhoc.network.handler;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;
import android.widget.Toast;

import com.crashlytics.android.Crashlytics;
import com.norletor.safetyhoc.NorletorApp;
import com.norletor.safetyhoc.core.modules.finding.FindingFragment;
import com.norletor.safetyhoc.core.modules.oto.OtoFragment;
import com.norletor.safetyhoc.domain.ReportFinding;
import com.norletor.safetyhoc.domain.User;
import com.norletor.safetyhoc.network.handler.finding.IPendingReportFindingServiceCallback;
import com.norletor.safetyhoc.network.handler.modules.ModulesHandler;
import com.norletor.safetyhoc.network.handler.oto.IPendingReportOtoServiceCallback;
import com.norletor.safetyhoc.store.database.DatabaseConstants;
import com.norletor.safetyhoc.store.database.DatabaseManager;
import com.norletor.safetyhoc.store.preferences.PreferencesManager;

import java.util.ArrayList;

import cylator.cp.pe.com.data.repository.OtoRepositoryImpl;
import cylator.cp.pe.com.domain.interactor.OtoInteractorExp;

public class PendingReportReceiver extends BroadcastReceiver implements
        IPendingReportOtoServiceCallback, IPendingReportFindingServiceCallback {

    /**
     * Decremented once per successful OTO send that did not come from a general click.
     */
    public static int numPendingReport = 0;
    /**
     * onReceive does nothing while this is zero or negative; each non-general successful finding
     * send decrements it.
     */
    public static int numPendingReportFinding = 0;
    /**
     * Gate for OTO sends, set back to true after every OTO success or failure that did not come
     * from a general click.
     */
    public static boolean FLAG = true;
    public static boolean FLAG_FINDING = true;
    /**
     * Set back to true only by successes reported with isClickGeneral true.
     */
    public static boolean FLAG_GENERAL = true;
    public static boolean FLAG_ON_CLICK = false;
    public static boolean FLAG_RESPONSE_OTO = true;
    public static boolean FLAG_RESPONSE_FINDING = true;
    private String TAG = getClass().getSimpleName();
    private boolean isSendingOtoReports = false;
    public static String POSITION_RECEIVER_FINDING = "POSITION_RECEIVER_FINDING";
    private OtoInteractorExp interactor;


    @Override
    public void onReceive(Context context, Intent intent) {
        Log.d(TAG, "onReceive: " + intent.getAction());
        if (intent.getAction() != null) {
            // Created lazily on the first broadcast that carries an action, then reused by this
            // receiver instance.
            if (interactor == null) {
                interactor = new OtoInteractorExp(new OtoRepositoryImpl(context));
            }

            // Both conditions must hold: some findings are counted as pending, and no earlier
            // batch is still waiting for its callbacks.
            if (numPendingReportFinding > 0 && FLAG_FINDING) {
                if (isConnected(context)) {
                    // The user is read through the application context; its id selects which
                    // pending findings to load and its token goes with the upload.
                    User user = PreferencesManager.getUser(NorletorApp.CONTEXT);
                    String idUser = user.getmId();
                    ArrayList<ReportFinding> listReportFinding = ReportFinding
                            .getListReportFindingToPending(idUser);

                    // FLAG_RESPONSE_FINDING must also be true, which it only becomes again once
                    // the last finding of the previous batch has answered.
                    if (listReportFinding != null && FLAG_RESPONSE_FINDING
                            && (listReportFinding.size() > 0)) {

                        Toast.makeText(context, "Enviando, reportes finalizados",
                                Toast.LENGTH_LONG).show();
                        // Both gates are cleared before the send; if no callback ever arrives they
                        // stay false and every later broadcast skips the upload.
                        FLAG_FINDING = false;
                        FLAG_RESPONSE_FINDING = false;
                        ModulesHandler reportsHandler = new ModulesHandler();
                        reportsHandler.sendPedingListReportsFindings(false,
                                listReportFinding, user.getmToken(), PendingReportReceiver.this);
                    }
                } else {
                    NorletorApp.log("NET", " no connecte");
                }
            }
        }
    }


    /**
     * Wi-Fi is checked first, and mobile data is consulted only when Wi-Fi is missing or
     * disconnected; the method returns false when neither network info exists.
     */
    private boolean isConnected(Context context) {
        boolean isConnected = false;
        ConnectivityManager cm
                = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo wifiInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        NetworkInfo mobileInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        if (wifiInfo != null) {
            NorletorApp.log(" wifi");
            isConnected = wifiInfo.isConnected();
        }
        if (mobileInfo != null && !isConnected) {
            NorletorApp.log(" dates");
            isConnected = mobileInfo.isConnected();
        }
        return isConnected;
    }

    @Override
    public void successfullSend(boolean isLastReportOto, boolean isClickGeneral) {
        if (isLastReportOto) {
            FLAG_RESPONSE_OTO = true;
        }
        // A general-click send only reopens FLAG_GENERAL and leaves the pending count and FLAG
        // untouched.
        if (isClickGeneral) {
            FLAG_GENERAL = true;
        } else {
            numPendingReport--;
            FLAG = true;
            if (isLastReportOto) {
                NorletorApp.log(" is last incidence");
                // Refreshing the OTO screen may fail, for example when no fragment is showing, so
                // the exception is logged to Crashlytics rather than propagated.
                try {
                    OtoFragment.showReportOto();
                } catch (Exception e) {
                    e.printStackTrace();
                    Crashlytics.logException(e);
                }
            }
        }
    }

    @Override
    public void failedSend(String msg) {
        // The pending count is not changed, so the report is still counted after a failure.
        FLAG = true;
        FLAG_RESPONSE_OTO = true;

    }

    @Override
    public void successfullSendFinding(String idReportFinding, boolean isLastReportFinding, boolean isClickGeneral) {
        // Photos and units are deleted before the report row itself, all keyed by the same finding
        // id.
        String scriptPhotos = DatabaseManager.deleteQuery(DatabaseConstants.PHOTOS_TABLE, DatabaseConstants.PHOTO_FINDING_ID, idReportFinding);
        String scriptUnits = DatabaseManager.deleteQuery(DatabaseConstants.UNIT_TABLE, DatabaseConstants.UNIT_CODE_FINDING, idReportFinding);
        String scriptReport = DatabaseManager.deleteQuery(DatabaseConstants.REPORT_FINDING_TABLE, DatabaseConstants.REPORT_FINDING_ID, idReportFinding);
        SQLiteDatabase db = DatabaseManager.openWritable();
        SQLiteStatement sqlStatementPhotos = db.compileStatement(scriptPhotos);
        SQLiteStatement sqlStatementUnits = db.compileStatement(scriptUnits);
        SQLiteStatement sqlStatementReportFinding = db.compileStatement(scriptReport);
        sqlStatementPhotos.execute();
        sqlStatementUnits.execute();
        sqlStatementReportFinding.execute();
        sqlStatementPhotos.close();
        sqlStatementUnits.close();
        sqlStatementReportFinding.close();
        // The writable database is closed only after all three statements have run and been
        // closed.
        db.close();

        if (isLastReportFinding) {
            FLAG_RESPONSE_FINDING = true;
        }
        if (isClickGeneral) {
            FLAG_GENERAL = true;
        } else {
            // Only non-general sends reduce the counter; once it reaches zero, onReceive stops
            // trying.
            numPendingReportFinding--;
            FLAG_FINDING = true;
            if (isLastReportFinding) {
                NorletorApp.log(" is last incidence");
                try {
                    FindingFragment.showReportFinding();
                } catch (Exception ignore) {
                }
            }
        }
    }

    @Override
    public void failedSendFinding(String msg, boolean isLastReportFinding, boolean isClickGeneral) {
        FLAG_FINDING = true;
        if (isLastReportFinding) {
            FLAG_RESPONSE_FINDING = true;
        }
    }

}
