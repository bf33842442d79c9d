/*
 * Background WorkManager job that uploads the signed-in user's pending finding reports. doWork
 * reads the stored user, asks the interactor whether any reports are ready, and if so sends them
 * all, posting status notifications when the send starts and when it ends. Because the interactor
 * answers through callbacks, doWork blocks on a CountDownLatch that every callback path counts
 * down. It then returns the result a callback chose: success by default, retry after a send error,
 * and failure if no user is stored or anything throws.
 */
package com.norletor.safetyhoc;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.Log;

import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.crashlytics.android.Crashlytics;
import com.norletor.safetyhoc.core.modules.finding.FindingFragment;
import com.norletor.safetyhoc.domain.User;
import com.norletor.safetyhoc.store.preferences.PreferencesManager;

import java.util.concurrent.CountDownLatch;

import cylator.cp.pe.com.data.repository.FindingRepositoryImpl;
import cylator.cp.pe.com.domain.callback.SendAllPendingFindingReportCallback;
import cylator.cp.pe.com.domain.interactor.FindingInteractorExp;

public class FindingReportsUploaderWorker extends Worker {

    public String TAG = getClass().getSimpleName();

    private FindingInteractorExp interactor;

    Context mContext;

    public FindingReportsUploaderWorker(
            @NonNull Context context,
            @NonNull WorkerParameters params) {

        super(context, params);
    }

    @Override
    @NonNull
    public Result doWork() {
        Log.d(TAG, "doWork");
        mContext = getApplicationContext();
        // A one-element array lets the callbacks, which can only capture effectively final locals,
        // replace the result; it stays success unless the error callback sets retry.
        final Result[] result = {Result.success()};
        // The count is 1, so each callback path must call countDown exactly once; otherwise the
        // await below never returns and the worker thread stays blocked.
        final CountDownLatch sending = new CountDownLatch(1);

        try {
            // The interactor is built on first use and then reused for later calls on this worker
            // instance.
            if (interactor == null) {

                interactor = new FindingInteractorExp(new FindingRepositoryImpl(mContext));
            }

            User user = PreferencesManager.getUser(mContext);
            // Without a stored user the job returns failure rather than retry, so WorkManager does
            // not run it again on its own.
            if (user != null) {

                final String userToken = user.getmToken();
                Log.i(TAG, "Usuario identificado, continuar con el envio masivo.");
                interactor.hasFindingReportsReadyToSend(hasPendingReports -> {

                    if (hasPendingReports) {

                        Log.i(TAG, "sendPendingOtoReports");

                        WorkerUtils.makeStatusNotification("report_type_finding",
                                "Enviando hallazgos",mContext);

                        String userId = user.getmId();

                        interactor.sendAllPendingFindingReport(userId, userToken, new SendAllPendingFindingReportCallback() {

                            @Override
                            public void onSendAllPendingFindingReportComplete() {
                                Log.i(TAG, "sendPendingFindingReportSuccess");
                                WorkerUtils.makeStatusNotification("report_type_finding",
                                        "Se enviaron los hallazgos pendientes",mContext);
                                // Errors from the refresh are logged rather than thrown, so a
                                // completed upload still reports success.
                                try {
                                    FindingFragment.showReportFinding();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    Crashlytics.logException(e);
                                }
                                sending.countDown();
                            }

                            @Override
                            public void onSendAllPendingFindingReportError(String errorMessage) {
                                Log.e(TAG, "sendPendingFindingReportError: " + errorMessage);

                                WorkerUtils.makeStatusNotification("report_type_finding",
                                        errorMessage,mContext);

                                Crashlytics
                                        .log(Log.ERROR, "FINDING", errorMessage);
                                // Set before countDown, because countDown happens-before the
                                // return from await, which guarantees that doWork reads retry.
                                result[0] = Result.retry();
                                sending.countDown();
                            }
                        });

                    } else {
                        Log.e(TAG, "No tiene reportes oto pendientes para enviar.");
                        sending.countDown();
                    }

                });
                // Blocks the worker thread until a callback counts down; an InterruptedException
                // here is caught below and turned into failure.
                sending.await();


            } else {
                Log.e(TAG, "Usuario no encontrado, procediendo a cancelar el envio masivo.");
                return Result.failure();
            }

        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG, "Error uploading findings reports", e);
            return Result.failure();
        }
        return result[0];
    }

}
