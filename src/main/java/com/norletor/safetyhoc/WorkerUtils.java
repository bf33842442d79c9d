/*
 * Posts or replaces a status notification about a bulk report upload on the GENERAL channel,
 * choosing the title and notification id by report type.
 */
package com.norletor.safetyhoc;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

public class WorkerUtils {

    public static void makeStatusNotification(String reportType, String message, Context context) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(Constants.NOTIFICATION_CHANNEL.GENERAL,
                    "General", NotificationManager.IMPORTANCE_DEFAULT));
        }
        // Only the exact string report_type_finding selects the finding title and id; any other
        // value, including null, falls to OTO. For example, report_type_oto gives title OTO and id
        // OTO_MASSIVE_REPORT.
        boolean isFinding = "report_type_finding".equals(reportType);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, Constants.NOTIFICATION_CHANNEL.GENERAL)
                .setSmallIcon(android.R.drawable.stat_sys_upload)
                .setContentTitle(isFinding ? "Hallazgos" : "OTO")
                .setContentText(message)
                .setAutoCancel(true);
        // A fixed id per type makes each new message replace the previous one for that type
        // instead of stacking.
        manager.notify(isFinding ? Constants.NOTIFICATION_ID.FINDING_MASSIVE_REPORT
                : Constants.NOTIFICATION_ID.OTO_MASSIVE_REPORT, builder.build());
    }
}
