/*
 * Static helpers that read device and system state: a file path for a content Uri, sizes as
 * fractions of the screen, the API level, connectivity and identity strings. Each call queries the
 * system anew and keeps no state. getIMEI reads through the app-wide NorletorApp.CONTEXT instead
 * of a passed Context.
 */
package com.norletor.safetyhoc.util;

import android.content.Context;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.provider.Settings;

import com.norletor.safetyhoc.NorletorApp;

import java.util.UUID;

public class DeviceUtil {

    public static String getRealPathFromUri(Context context, Uri uri) {
        // file: Uris already carry the path; any other scheme is looked up in the MediaStore DATA
        // column, and a null cursor or an empty result returns null.
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        String path = null;
        Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                // getColumnIndexOrThrow throws IllegalArgumentException if the provider has no
                // DATA column.
                path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
            }
            cursor.close();
        }
        return path;
    }

    public static int resizeHeight(Context context, double fraction) {
        // Truncates toward zero: 0.5 of 1920 pixels gives 960, and 0.333 of 1920 (639.36) gives
        // 639.
        return (int) (context.getResources().getDisplayMetrics().heightPixels * fraction);
    }

    public static int resizeWidth(Context context, double fraction) {
        return (int) (context.getResources().getDisplayMetrics().widthPixels * fraction);
    }

    public static boolean isUpToLollipop() {
        // True on API 21 and later.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }

    public static boolean isConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = cm.getActiveNetworkInfo();
        // No active network, or one that is still connecting, counts as offline.
        return networkInfo != null && networkInfo.isConnected();
    }

    public static String getRandomUIID() {
        return UUID.randomUUID().toString();
    }

    public static String getIMEI() {
        // The value is Settings.Secure.ANDROID_ID; a null result becomes an empty string.
        String id = Settings.Secure.getString(NorletorApp.CONTEXT.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id != null ? id : "";
    }

    public static String getDeviceBrand() {
        return Build.BRAND;
    }

    public static String getModel() {
        return Build.MODEL;
    }
}
