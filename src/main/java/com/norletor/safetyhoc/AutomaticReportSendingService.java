/*
 * Runs as a started foreground service that uploads locally stored reports to the server. It does
 * work only for an intent carrying the start-foreground action. For that intent it posts an
 * ongoing notification, queues a one-time FindingReportsUploaderWorker through WorkManager, and
 * then checks for pending OTO reports using the stored user's token. Each outcome of the OTO path
 * (no user, nothing pending, upload success or upload error) ends with stopSelf, so the service
 * lives for one pass. Status updates go through WorkerUtils.makeStatusNotification.
 */
package com.norletor.safetyhoc;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.crashlytics.android.Crashlytics;
import com.norletor.safetyhoc.core.modules.oto.OtoFragment;
import com.norletor.safetyhoc.domain.User;
import com.norletor.safetyhoc.store.preferences.PreferencesManager;

import cylator.cp.pe.com.data.repository.OtoRepositoryImpl;
import cylator.cp.pe.com.domain.callback.SendPendingOtoReportCallback;
import cylator.cp.pe.com.domain.interactor.OtoInteractorExp;

public class AutomaticReportSendingService extends Service {

    private final String TAG = getClass().getSimpleName();

    /**
     * Created on the first pass and reused if the system delivers another start command to the
     * same service instance.
     */
    private OtoInteractorExp interactor;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.d(TAG, "onStartCommand: " + (intent != null ? intent.getAction() : null));
        // A null intent or any other action falls straight through to the return, so no
        // notification is posted and nothing is queued.
        if (intent != null && Constants.ACTION.STARTFOREGROUND_ACTION.equals(intent.getAction())) {
            NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            // Notification channels exist only from API 26; re-creating an existing channel id
            // does not add a second channel, so this can run on every start.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                manager.createNotificationChannel(new NotificationChannel(Constants.NOTIFICATION_CHANNEL.GENERAL,
                        "General", NotificationManager.IMPORTANCE_DEFAULT));
            }
            // Promotes the service to the foreground under a fixed notification id, so the upload
            // pass is visible to the user while it runs.
            startForeground(Constants.NOTIFICATION_ID.FOREGROUND_SERVICE,
                    new NotificationCompat.Builder(this, Constants.NOTIFICATION_CHANNEL.GENERAL)
                            .setSmallIcon(android.R.drawable.stat_sys_upload)
                            .setContentTitle("SafetyHOC")
                            .setContentText("Envío automático de reportes pendientes")
                            .build());

            // Finding uploads are handed to WorkManager and run independently of this service;
            // only the OTO upload below is tied to the service's lifetime.
            WorkManager.getInstance(this).enqueue(new OneTimeWorkRequest.Builder(FindingReportsUploaderWorker.class).build());
            sendPendingOtoReports();
        }
        // START_NOT_STICKY: if the process is killed, the system does not recreate the service
        // until a new start intent arrives.
        return START_NOT_STICKY;
    }

    /**
     * Looks up the logged-in user, asks the interactor whether OTO reports are ready, and if so
     * sends them with the user's token; every branch ends by stopping the service.
     */
    private void sendPendingOtoReports() {
        User user = PreferencesManager.getUser(this);
        // Without a stored user there is no token for the upload, so the pass ends here.
        if (user == null) {
            Log.e(TAG, "Usuario no encontrado, procediendo a cancelar el envio masivo.");
            stopSelf();
            return;
        }
        if (interactor == null) {
            interactor = new OtoInteractorExp(new OtoRepositoryImpl(this));
        }
        // The check answers through a callback, and the send is started only from inside it, so it
        // never runs before the answer is known.
        interactor.hasOtoReportsReadyToSend(hasPendingOtos -> {
            if (!hasPendingOtos) {
                Log.i(TAG, "No tiene reportes oto pendientes para enviar.");
                stopSelf();
                return;
            }
            // Posts an OTO status before the upload; the success or error message later replaces
            // it because makeStatusNotification reuses one notification id per report type.
            WorkerUtils.makeStatusNotification("report_type_oto", "Enviando OTO", this);
            interactor.sendPendingOtoReport(user.getmToken(), new SendPendingOtoReportCallback() {
                @Override
                public void SendPendingOtoReportSuccess(String message) {
                    WorkerUtils.makeStatusNotification("report_type_oto", message, AutomaticReportSendingService.this);
                    try {
                        // Any exception from refreshing the OTO screen is logged to Crashlytics
                        // and swallowed, so stopSelf below still runs.
                        OtoFragment.showReportOto();
                    } catch (Exception e) {
                        Crashlytics.logException(e);
                    }
                    stopSelf();
                }

                @Override
                public void SendPendingOtoReportError(String errorMessage) {
                    WorkerUtils.makeStatusNotification("report_type_oto", errorMessage, AutomaticReportSendingService.this);
                    stopSelf();
                }
            });
        });
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported; clients can only start the service.
        return null;
    }
}
