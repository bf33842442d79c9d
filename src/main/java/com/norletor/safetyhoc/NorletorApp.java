/*
 * Application subclass that sets up process-wide state at startup and offers shared helpers.
 * onCreate publishes the application context in CONTEXT, the singleton in mInstance and the
 * SharedPreferences in preferences, which other classes read statically, so all three stay null
 * until it runs. It also initializes Joda-Time, the database and Stetho. The class supplies the
 * WorkManager configuration, lazily creates one Volley request queue for tagged requests, and,
 * when Config.DEBUG_ENABLE is set, writes log lines both to logcat and to a text file in external
 * storage.
 */
package com.norletor.safetyhoc;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Environment;
import android.support.multidex.MultiDexApplication;
import android.text.TextUtils;
import android.util.Log;

import androidx.work.Configuration;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.facebook.stetho.Stetho;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.norletor.safetyhoc.store.database.DatabaseManager;
import com.norletor.safetyhoc.store.preferences.PreferencesConstants;
import com.norletor.safetyhoc.util.DateUtil;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import net.danlew.android.joda.JodaTimeAndroid;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import org.joda.time.DateTime;

public class NorletorApp extends MultiDexApplication implements Configuration.Provider {
	public static final String TAG = NorletorApp.class
			.getSimpleName();

	public static Context CONTEXT = null;

	private static NorletorApp mInstance;

	private RequestQueue mRequestQueue;
	public static SharedPreferences preferences;
	private FirebaseAnalytics mFirebaseAnalytics;

	@Override
	public void onCreate() {
		super.onCreate();

		mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

		// This must happen before anything loads Constants, because EXTERNAL_DIRECTORY is derived
		// from CONTEXT at class load.
		CONTEXT = getApplicationContext();
		mInstance = this;

		preferences = CONTEXT.getSharedPreferences(PreferencesConstants.PREFERENCE_NAME, MODE_PRIVATE);

		// Time zone data must be loaded before any DateTime is built, as saveLogInStorage does.
		JodaTimeAndroid.init(this);

		// A failure to create the database is only printed, and startup continues.
		try {
			DatabaseManager.createDatabase(CONTEXT);
		}catch (Exception e){
			e.printStackTrace();
		}

		HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
		// set your desired log level
		logging.setLevel(HttpLoggingInterceptor.Level.BODY);

		Stetho.initializeWithDefaults(this);

		OkHttpClient httpClient = new OkHttpClient.Builder()
				.readTimeout(60000, TimeUnit.MILLISECONDS)
				.connectTimeout(60000, TimeUnit.MILLISECONDS)
				.addNetworkInterceptor(logging).build();

		int sdk = android.os.Build.VERSION.SDK_INT;
	}

	@Override
	public Configuration getWorkManagerConfiguration() {
		// Implementing Configuration.Provider lets WorkManager initialize on demand with this
		// default configuration.
		return new Configuration.Builder().build();
	}

	public static synchronized NorletorApp getInstance() {
		return mInstance;
	}

	public RequestQueue getRequestQueue() {
		// The queue is created on first use and then reused for every later request.
		if (mRequestQueue == null) {
			mRequestQueue = Volley.newRequestQueue(getApplicationContext());
		}

		return mRequestQueue;
	}

	/**
	 * TextUtils.isEmpty is true for both null and "", so either one falls back to TAG.
	 */
	public <T> void addToRequestQueue(Request<T> req, String tag) {
		// set the default tag if tag is empty
		req.setTag(TextUtils.isEmpty(tag) ? TAG : tag);
		getRequestQueue().add(req);
	}

	public <T> void addToRequestQueue(Request<T> req) {
		req.setTag(TAG);
		getRequestQueue().add(req);
	}

	/**
	 * This does nothing before the first request creates the queue; passing TAG cancels every
	 * request that was added without its own tag.
	 */
	public void cancelPendingRequests(Object tag) {
		if (mRequestQueue != null) {
			mRequestQueue.cancelAll(tag);
		}
	}

	/**
	 * A null message is logged as placeholder text instead of being skipped; nothing is logged
	 * when debugging is off.
	 */
	public static void log(String message) {
		if (Config.DEBUG_ENABLE) {
			String LOG_PRE = "NorleTor -> ";
			if (message != null) {
				Log.d(LOG_PRE, message);
				saveLogInStorage(LOG_PRE, message);
			}
			else {
				Log.d(LOG_PRE, "message is null");
				saveLogInStorage(LOG_PRE, "message is null");
			}
		}
	}

	/**
	 * Unlike the one-argument form, this silently skips a null message.
	 */
	public static void log(String TAG, String message) {
		if (Config.DEBUG_ENABLE && message != null) {
			Log.d(TAG, message);
			saveLogInStorage(TAG, message);
		}
	}

	private static void saveLogInStorage(String TAG, String message) {

		DateTime dateTimeWithHour = DateUtil.getCurrentDateTimeWithHour();

		// The fields are not zero-padded, so 9:05 is written as "9:5".
		String hour = String.valueOf(dateTimeWithHour.getHourOfDay());
		String minute = String.valueOf(dateTimeWithHour.getMinuteOfHour());
		String day = String.valueOf(dateTimeWithHour.getDayOfMonth());
		String month = String.valueOf(dateTimeWithHour.getMonthOfYear());
		String year = String.valueOf(dateTimeWithHour.getYear());

		String log = hour + ":" + minute + " " + day + "/" + month + "/" + year + " - " + TAG + " " + message;

		File file = new File(Environment.getExternalStorageDirectory() + "/hochschillog.txt");

		if (!file.exists()) {
			try {
				boolean created = file.createNewFile();
				if (created) {
					NorletorApp.log("norletor saveLogInStorage", "log file created");
				}
				else {
					NorletorApp.log("norletor saveLogInStorage", "log file was not created");
				}
			} catch (IOException e) {
			}
		}

		// The FileWriter opens in append mode, so lines build up across calls; try-with-resources
		// closes the writer, and write errors are ignored.
		try (BufferedWriter buf = new BufferedWriter(new FileWriter(file, true))) {
			buf.append(log);
			buf.newLine();
		} catch (IOException e) {
		}
	}
}
