/*
 * Reads and writes login, session, device and report state as SharedPreferences entries, mostly in
 * the file named by PreferencesConstants.KEY, storing objects as Gson JSON and the user type as
 * its enum name. Every write goes through apply, which updates the in-memory values at once and
 * writes to disk in the background. Username, last password and display name are read through
 * NorletorApp.preferences, while saveUserName and saveUserPassword write to the KEY file, so those
 * pairs match only when both refer to the same preferences.
 */
package com.norletor.safetyhoc.store.preferences;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import com.google.gson.Gson;
import com.norletor.safetyhoc.NorletorApp;
import com.norletor.safetyhoc.domain.PersonalType;
import com.norletor.safetyhoc.domain.User;

import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;

import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;

import cylator.cp.pe.com.domain.model.ReportFindingModel;

public class PreferencesManager {

    /**
     * Only the report finding model and the user type are removed; session flag, user, passwords
     * and device entries stay, and the method relies on NorletorApp.CONTEXT being set.
     */
    public static void exitSessionPreference(){
        SharedPreferences backupPref = NorletorApp.CONTEXT.getSharedPreferences(PreferencesConstants.KEY, 0);
        SharedPreferences.Editor editPref = backupPref.edit();
        editPref.remove(PreferencesConstants.REPORT_FINDING_MODEL).apply();
        editPref.remove(PreferencesConstants.LOGIN_USER_TYPE).apply();
    }
    public static void saveUserName(String username) {
        SharedPreferences backupPref = NorletorApp.CONTEXT.getSharedPreferences(PreferencesConstants.KEY, 0);
        SharedPreferences.Editor editPref = backupPref.edit();
        editPref.putString(PreferencesConstants.LAST_USERNAME, username);
        editPref.apply();
    }

    public static void saveUserPassword(String password) {
        SharedPreferences backupPref = NorletorApp.CONTEXT.getSharedPreferences(PreferencesConstants.KEY, 0);
        SharedPreferences.Editor editPref = backupPref.edit();
        // A new 16-byte random salt per call means saving the same password twice stores different
        // text, so a check must go through isLastPassword rather than string equality.
        byte[] salt = new byte[16];
        new SecureRandom().nextBytes(salt);
        editPref.putString(PreferencesConstants.LAST_PASSWORD, hashPassword(password, salt));
        editPref.apply();
    }

    /** El password se guarda solo como sal y hash PBKDF2 ("sal:hash" en Base64). */
    private static String hashPassword(String password, byte[] salt) {
        try {
            // With 10000 iterations and a 256-bit key the hash is 32 bytes, so the stored text is
            // 24 Base64 characters of salt, a colon and 44 characters of hash.
            byte[] hash = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1")
                    .generateSecret(new PBEKeySpec(password.toCharArray(), salt, 10000, 256)).getEncoded();
            return Base64.encodeToString(salt, Base64.NO_WRAP) + ":" + Base64.encodeToString(hash, Base64.NO_WRAP);
        } catch (GeneralSecurityException e) {
            // Wrapping the checked exception lets saveUserPassword and isLastPassword throw
            // IllegalStateException without declaring it.
            throw new IllegalStateException(e);
        }
    }

    /**
     * Rehashes the candidate with the salt decoded from before the colon and compares the whole
     * salt:hash text through MessageDigest.isEqual; a missing entry gives indexOf -1 and a leading
     * colon gives 0, and both return false before any hashing.
     */
    public static boolean isLastPassword(String password) {
        String stored = getLastPassword();
        int separator = stored.indexOf(':');
        return separator > 0 && MessageDigest.isEqual(stored.getBytes(),
                hashPassword(password, Base64.decode(stored.substring(0, separator), Base64.NO_WRAP)).getBytes());
    }

    public static String getLastUsername() {
        // Absent entries read as the empty string here and in the other string getters, rather
        // than null.
        return NorletorApp.preferences.getString(PreferencesConstants.LAST_USERNAME, "");
    }

    public static String getLastPassword() {
        return NorletorApp.preferences.getString(PreferencesConstants.LAST_PASSWORD,"");
    }

    public static void saveName(String name) {
        NorletorApp.preferences.edit().putString(PreferencesConstants.NAME, name).apply();
    }

    public static String getName() {
        return NorletorApp.preferences.getString(PreferencesConstants.NAME, "");
    }



    public static void setSession(Context context, boolean value) {

        SharedPreferences backupPref = context.getSharedPreferences(PreferencesConstants.KEY, 0);
        SharedPreferences.Editor editPref = backupPref.edit();

        editPref.putBoolean(PreferencesConstants.LOGIN_SESSION, value);
        editPref.apply();
    }


    /**
     * The session flag reads false until setSession has stored a value.
     */
    public static boolean getSession(Context context) {
        SharedPreferences backupPref;
        backupPref = context.getSharedPreferences(PreferencesConstants.KEY, 0);
        return backupPref.getBoolean(PreferencesConstants.LOGIN_SESSION, false);
    }

    /**
     * loginDataOk writes and getAfterDataLogin reads the same LOGIN_DATA_OK flag, which defaults
     * to false.
     */
    public static void loginDataOk(Context context, boolean value) {
        SharedPreferences backupPref = context.getSharedPreferences(PreferencesConstants.KEY, 0);
        SharedPreferences.Editor editPref = backupPref.edit();
        editPref.putBoolean(PreferencesConstants.LOGIN_DATA_OK, value);
        editPref.apply();
    }


    public static boolean getAfterDataLogin(Context context) {
        SharedPreferences backupPref;
        backupPref = context.getSharedPreferences(PreferencesConstants.KEY, 0);
        return backupPref.getBoolean(PreferencesConstants.LOGIN_DATA_OK, false);
    }

    public static void setUser(Context context, User user) {
        SharedPreferences backupPref = context.getSharedPreferences(PreferencesConstants.KEY, 0);
        SharedPreferences.Editor editPref = backupPref.edit();
        Gson gson = new Gson();
        // Gson serializes the User's fields by reflection, so renaming a User field makes
        // previously stored JSON read back with that field unset.
        String json = gson.toJson(user);
        editPref.putString(PreferencesConstants.LOGIN_USER, json);
        editPref.apply();
    }

    /**
     * With no stored user the JSON is empty, and Gson.fromJson returns null for empty input, so
     * callers must handle a null User.
     */
    public static User getUser(Context context) {
        SharedPreferences backupPref;
        backupPref = context.getSharedPreferences(PreferencesConstants.KEY, 0);
        Gson gson = new Gson();
        String json = backupPref.getString(PreferencesConstants.LOGIN_USER,"");
        return gson.fromJson(json, User.class);


    }
    /**
     * The value is stored as given under LOGIN_PASS, a separate entry from the salted hash under
     * LAST_PASSWORD.
     */
    public static void setPassword(Context context, String value) {

        SharedPreferences backupPref = context.getSharedPreferences(PreferencesConstants.KEY, 0);
        SharedPreferences.Editor editPref = backupPref.edit();
        editPref.putString(PreferencesConstants.LOGIN_PASS, value);
        editPref.apply();
    }

    public static String getPassword(Context context) {
        SharedPreferences backupPref;
        backupPref = context.getSharedPreferences(PreferencesConstants.KEY, 0);
        return backupPref.getString(PreferencesConstants.LOGIN_PASS, "");
    }

    public static void setImei(Context context, String imei) {
        SharedPreferences backupPref = context.getSharedPreferences(PreferencesConstants.KEY, 0);
        SharedPreferences.Editor editPref = backupPref.edit();


        editPref.putString(PreferencesConstants.LOGIN_IMEI, imei);
        editPref.apply();
    }


    public static String getImei(Context context) {
        SharedPreferences backupPref;
        backupPref = context.getSharedPreferences(PreferencesConstants.KEY, 0);
        return backupPref.getString(PreferencesConstants.LOGIN_IMEI, "");
    }


    public static void setDeviceBrand(Context context, String deviceBrand) {
        SharedPreferences backupPref = context.getSharedPreferences(PreferencesConstants.KEY, 0);
        SharedPreferences.Editor editPref = backupPref.edit();
        editPref.putString(PreferencesConstants.LOGIN_DEVICE_BRAND, deviceBrand);
        editPref.apply();
    }
    public static String getDeviceBrand(Context context) {
        SharedPreferences backupPref;
        backupPref = context.getSharedPreferences(PreferencesConstants.KEY, 0);
        return backupPref.getString(PreferencesConstants.LOGIN_DEVICE_BRAND, "");
    }
    public static void setDeviceModel(Context context, String device) {
        SharedPreferences backupPref = context.getSharedPreferences(PreferencesConstants.KEY, 0);
        SharedPreferences.Editor editPref = backupPref.edit();
        editPref.putString(PreferencesConstants.LOGIN_DEVICE_MODEL, device);
        editPref.apply();
    }
    public static String getDeviceModel(Context context) {
        SharedPreferences backupPref;
        backupPref = context.getSharedPreferences(PreferencesConstants.KEY, 0);
        return backupPref.getString(PreferencesConstants.LOGIN_DEVICE_MODEL, "");
    }

    public static void setPersonalType(Context context, PersonalType personalType) {
        SharedPreferences backupPref = context.getSharedPreferences(PreferencesConstants.KEY, 0);
        SharedPreferences.Editor editPref = backupPref.edit();
        // A null personalType throws NullPointerException at name() before anything is written.
        editPref.putString(PreferencesConstants.LOGIN_USER_TYPE, personalType.name());
        editPref.apply();
    }

    public static PersonalType getPersonalType(Context context) {
        SharedPreferences backupPref = context.getSharedPreferences(PreferencesConstants.KEY, 0);
        // An absent entry passes the empty string to PersonalType.toMyEnum, so the result when
        // nothing was stored depends on that method.
        String myEnum = backupPref.getString(PreferencesConstants.LOGIN_USER_TYPE, "");
        return PersonalType.toMyEnum(myEnum);
    }

    public static void setReportFindingModel(Context context, ReportFindingModel model) {
        SharedPreferences backupPref = context.getSharedPreferences(PreferencesConstants.KEY, 0);
        SharedPreferences.Editor editPref = backupPref.edit();
        Gson gson = new Gson();
        String json = gson.toJson(model);
        editPref.putString(PreferencesConstants.REPORT_FINDING_MODEL, json);
        editPref.apply();
    }

    public static ReportFindingModel getReportFindingModel(Context context) {
        SharedPreferences backupPref;
        backupPref = context.getSharedPreferences(PreferencesConstants.KEY, 0);
        Gson gson = new Gson();
        String json = backupPref.getString(PreferencesConstants.REPORT_FINDING_MODEL,"");
        // As with getUser, an absent entry yields empty JSON and a null model, which is also the
        // case after exitSessionPreference has removed it.
        return gson.fromJson(json, ReportFindingModel.class);
    }
}
