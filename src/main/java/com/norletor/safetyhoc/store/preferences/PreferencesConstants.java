/*
 * Holds the SharedPreferences file name KEY that PreferencesManager opens, and the entry keys
 * under which it stores login, session, device, user type and report finding values.
 */
package com.norletor.safetyhoc.store.preferences;

public class PreferencesConstants {

    public static final String KEY = "NorleTor-session";
    public static final String NAME = "name";

    public static final String PREFERENCE_NAME = "preferences";
    public static final String PREFERENCE_USER = "user";

    public static final String PREFERENCE_INCIDENCE_LAST_ID = "last_id";


    public static final String LAST_USERNAME = "last_username";
    public static final String LAST_PASSWORD = "last_password";

    public static final String LOGIN_SESSION = "login_session";
    public static final String LOGIN_USER = "login_user";
    public static final String LOGIN_PASS = "login_pass";
    public static final String LOGIN_IMEI = "login_imei";
    public static final String LOGIN_DEVICE_BRAND = "login_device_brand";
    public static final String LOGIN_DEVICE_MODEL = "login_device_model";
    public static final String LOGIN_DATA_OK = "login_data_ok";

    public static final String REPORT_FINDING_MODEL = "report_finding_model";

    /**
     * The stored key is user_type, without the login_ prefix that the other LOGIN_ keys carry.
     */
    public static final String LOGIN_USER_TYPE = "user_type";
}
