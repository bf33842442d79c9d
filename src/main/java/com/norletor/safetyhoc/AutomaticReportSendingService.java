package com.norletor.safetyhoc;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class AutomaticReportSendingService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        NorletorApp.log(" automatic report sending -> " + (intent != null ? intent.getAction() : null));
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
