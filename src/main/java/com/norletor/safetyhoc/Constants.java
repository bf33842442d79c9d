/*
 * Holds the app-wide fixed values that other classes read: environment ids, string state codes,
 * bundle and intent keys, activity request codes, notification ids and actions, the permission
 * list, drawer resources and user messages. Most fields are static finals. A few are plain mutable
 * statics shared by the whole process: the error messages, stepPosition, MAX_MUN_CHARACTERS, the
 * REGISTER_STEP flags, MAX_TIME_PICKER and EXTERNAL_DIRECTORY. EXTERNAL_DIRECTORY is computed when
 * the class loads from NorletorApp.CONTEXT, so the class must not be touched before the
 * application's onCreate has run.
 */
package com.norletor.safetyhoc;

import android.Manifest;

public class Constants {

    /**
     * The environment selectors are distinct ints, and production is 1 rather than 0, so compare
     * against these names instead of assuming an order.
     */
    public static final int PRODUCTION_ENVIRONMENT = 1;
    public static final int MEDIABYTE_ENVIRONMENT = 0;
    public static final int QA_ENVIRONMENT = 2;
    public static final String OS = "Android";
    /**
     * Completion flags are strings ("1", "0", with "2" as a third value), so compare them with
     * equals rather than ==.
     */
    public static final String TYPE_IS_COMPLETE = "1";
    public static final String TYPE_IS_NOT_COMPLETE = "0";
    public static final String TYPE_IS_ANY_CI = "2";
    public static final String EXTENTION_PDF = ".pdf";
    public static final String EXTENTION_IMAGE = ".jpg";
    public static final String FILE_MODEL_STATE_PENDING = "PENDING";
    /**
     * Request codes let onActivityResult tell callers apart, so each must stay distinct; the codes
     * declared here (12311, 97, 98, 99, 555, 666, 44231, 3333, 133) are all different.
     */
    public static final int REQUEST_CODE_ADD_ACTION_PLAN = 12311;
    public static final int REQUEST_TOOL_PDF = 97;
    public static final int REQUEST_REPORT_FINDING = 98;
    public static final int REQUEST_REPORT_OTO = 99;
    /**
     * Keys for Bundle extras; the sender and the receiver must use the same constant, because any
     * mismatch reads back as a missing extra.
     */
    public static final String BUNDLE_ARG_USER = "bundle_arg_user";
    public static final String BUNDLE_ARG_INCIDENCE = "bundle_arg_incidence";
    public static final String BUNDLE_ARG_USER_INCIDENCE = "bundle_arg_user_incidence";
    public static final String BUNDLE_ARG_TOOLS_PDF = "bundle_arg_tools_pdf";
    public static final String BUNDLE_ARG_TOOLS_POSITION = "bundle_arg_tools_position";
    public static final String BUNDLE_ARG_REPORT_FINDING = "bundle_arg_report_finding";
    public static final String BUNDLE_ARG_SETUP_VIEW = "bundle_arg_setup_view";

    public static final String BUNDLE_ARG_REPORT_OTO = "bundle_arg_report_oto";

    public static final String BUNDLE_ARG_VIEW_TYPE = "arg_report_view_type";

    public static final String BUNDLE_ARG_REPORT_OTO_DETAIL = "BUNDLE_ARG_REPORT_OTO_DETAIL";


    public static final String BUNDLE_ARG_REPORT_FINDING_DETAIL = "BUNDLE_ARG_REPORT_OTO_DETAIL";
    public static final String BUNDLE_ARG_REPORT_DETAIL = "arg_report_detail";
    public static final String BUNDLE_STORE_TOOLS = "BUNDLE_STORE_TOOLS";
    public static final String BUNDLE_STORE_DETAIL_TOOLS = "BUNDLE_STORE_DETAIL_TOOLS";

    public static final String BUNDLE_STORE_OTO_STEP_ONE_UNIT = "BUNDLE_STORE_OTO_STEP_ONE_UNIT";

    public static final String BUNDLE_ARG_REPORT_OTO_DATE_OBSERVER = "BUNDLE_ARG_REPORT_OTO_DATE_OBSERVER";
    public static final String BUNDLE_ARG_REPORT_OTO_HOUR_OBSERVER = "BUNDLE_ARG_REPORT_OTO_HOUR_OBSERVER";
    public static final String BUNDLE_ARG_REPORT_OTO_TITLE_NAME_USER = "BUNDLE_ARG_REPORT_OTO_TITLE_NAME_USER";
    public static final String BUNDLE_ARG_REPORT_OTO_AREA = "BUNDLE_ARG_REPORT_OTO_AREA";
    public static final String BUNDLE_ARG_REPORT_OTO_AREA_TOTAL = "BUNDLE_ARG_REPORT_OTO_AREA_TOTAL";
    public static final String BUNDLE_ARG_REPORT_OTO_AREA_POSITION = "BUNDLE_ARG_REPORT_OTO_AREA_POSITION";
    public static final String BUNDLE_ARG_REPORT_OTO_LIST_GUARD = "BUNDLE_ARG_REPORT_OTO_LIST_GUARD";
    public static final String BUNDLE_ARG_REPORT_OTO_LIST_GUARD_POSITION = "BUNDLE_ARG_REPORT_OTO_LIST_GUARD_POSITION";
    public static final String BUNDLE_ARG_REPORT_OTO_LIST_UNIT = "BUNDLE_ARG_REPORT_OTO_LIST_UNIT";
    public static final String BUNDLE_ARG_REPORT_OTO_LIST_UNIT_POSITION = "BUNDLE_ARG_REPORT_OTO_LIST_UNIT_POSITION";

    public static final String BUNDLE_ARG_REPORT_OTO_LIST_TURN = "BUNDLE_ARG_REPORT_OTO_LIST_TURN";
    public static final String BUNDLE_ARG_REPORT_OTO_LIST_TURN_POSITION = "BUNDLE_ARG_REPORT_OTO_LIST_TURN_POSITION";

    /**
     * Upper bound on attached images per report.
     */
    public static final int NUMBER_MAX_IMAGES = 3;

    /**
     * These indexes match positions in REPORT_INCIDENCE_TYPE_EVENT: 0 is "Observación" and 1 is
     * "Incidente", so reordering either one means reordering the other.
     */
    public static final int INDEX_ITEM_OBSERVATION = 0;
    public static final int INDEX_ITEM_INCIDENCE = 1;

    public static final int REQUEST_IMAGE_CAMERA = 555;
    public static final int REQUEST_IMAGE_GALLERY = 666;

    public static final String ID_ITEM_OTHERS = "22";
    public static final String NEW_REQUIREMENT_CAT_OTO = "requerimiento_cat";

    /**
     * Sentinel for "no id": -1 for int ids, and its string counterpart below for String ids.
     */
    public static final int INVALID_OBJECT_ID = -1;
    public static final String INVALID_OBJECT_ID_STRING = "INVALID_OBJECT_ID";

    /**
     * Report states are strings: "1" for finalized and "2" for saved.
     */
    public static final String REPORT_STATE_FINALLY = "1";
    public static final String REPORT_STATE_SAVE = "2";

    /**
     * Numeric codes held as strings, with a separate new and update value for each report kind: 86
     * and 85 for findings, 88 and 87 for oto reports.
     */
    public static final String CONSTANT_NEW_REPORT_FINDING = "86";
    public static final String CONSTANT_NEW_REPORT_OTO = "88";

    public static final String CONSTANT_UPDATE_REPORT_FINDING = "85";
    public static final String CONSTANT_UPDATE_REPORT_OTO = "87";
    public static final String KEY_USER_OBJECT = "key_user_object";
    public static final String KEY_MANAGERIAL_INSPECTION_OBJECT = "key_managerial_inspection_object";
    public static final String KEY_ACTION_PLAN_OBJECT = "key_action_plan_object";
    public static final String KEY_ACTION_ACTION_PLAN = "key_action_action_plan";
    public static final String ACTION_PLAN_VIEW = "action_plan_view";
    /**
     * Six permissions gathered in one array, so they can be passed together in a single permission
     * request.
     */
    public static final String[] INITIAL_PERMS = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.ACCESS_NETWORK_STATE,
            Manifest.permission.CHANGE_NETWORK_STATE

    };


    /**
     * Interface fields are implicitly public static final, so these action strings are constants
     * even without the final keyword.
     */
    public interface ACTION {
        public static String MAIN_ACTION = "com.truiton.foregroundservice.action.main";
        public static String PREV_ACTION = "com.truiton.foregroundservice.action.prev";
        public static String PLAY_ACTION = "com.truiton.foregroundservice.action.play";
        public static String NEXT_ACTION = "com.truiton.foregroundservice.action.next";
        public static String STARTFOREGROUND_ACTION = "com.truiton.foregroundservice.action.startforeground";
        public static String STOPFOREGROUND_ACTION = "com.truiton.foregroundservice.action.stopforeground";

        public static String STOP_ACTION = "com.truiton.foregroundservice.action.stop";
        public static String RETRY_ACTION = "com.truiton.foregroundservice.action.retry";
    }

    public interface NOTIFICATION_CHANNEL {
        public static String GENERAL = "general";
    }


    /**
     * Each notification needs its own id so that updates replace only that notification: 101, 777
     * and 888.
     */
    public interface NOTIFICATION_ID {
        public static int FOREGROUND_SERVICE = 101;
        public static int OTO_MASSIVE_REPORT = 777;

        public static int FINDING_MASSIVE_REPORT = 888;
    }

    /**
     * Evaluated once at class load, so NorletorApp.CONTEXT must already be set, or the call on
     * null throws and class initialization fails; the trailing "/" lets file names be appended
     * directly.
     */
    public static String EXTERNAL_DIRECTORY = NorletorApp.CONTEXT.getExternalCacheDir()+"/";

    /**
     * Not final, so any code can reassign these messages at runtime, and every reader then sees
     * the new text.
     */
    public static String ERROR_MESSAGE_NOT_CONNECT = "Conéctese a Internet, para realizar sincronización";

    public static  String ERROR_MESSAGE_NOT_CONNECT_OTO ="Busque conexión a Internet, para enviar su Observación.";

    public static  String ERROR_MESSAGE_NOT_CONNECT_FINDING ="Busque conexión a Internet, para enviar el Hallazgo.";
    /**
     * Mutable process-wide step state; it is not reset automatically, so whatever code reads it
     * must also set it.
     */
    public static int stepPosition = 0;
    public static final int mStepOne = 1;



    /**
     * Parallel arrays of three entries each: title i pairs with image i, so both must change
     * together.
     */
    public static final int[] DRAWER_LAYOUT_TITLES = new int[]{
            R.string.item_text_init,
            R.string.item_text_tools,
            R.string.item_text_leave,
    };

    public static final int[] DRAWER_LAYOUT_ITEM_IMAGES = new int []{
            R.drawable.ico_home,
            R.drawable.ico_copy_file,
            R.drawable.ico_leave

    };

    public static final int[] IMAGE_TEST = new int[]{
            R.drawable.image,
            R.drawable.image,
            R.drawable.image,
            R.drawable.image,
            R.drawable.image,
            R.drawable.image
    };

    public static final String[] REPORT_INCIDENCE_TYPE_EVENT = new String[]{
            "Observación",
            "Incidente"
    };

    /**
     * Character limit of 500, kept mutable rather than final.
     */
    public static int MAX_MUN_CHARACTERS = 500;

    public static boolean REGISTER_STEP_ONE = false;
    public static boolean REGISTER_STEP_TWO = false;
    public static boolean REGISTER_STEP_THREE = false;

    public final static int VIEW_REPORT_DETAIL = 0;
    public final static int VIEW_REPORT_STEPS = 1;

    /**
     * Permission outcome codes 0, 1 and 2, distinct from the request codes that follow.
     */
    public final static int GRANTED = 0;
    public final static int DENIED = 1;
    public final static int BLOCKED = 2;
    public final static int REQUEST_CODE_REQUEST_CAMERA = 44231;
    public final static int REQUEST_CODE_REQUEST_READ_EXT_STORAGE = 3333;

    /**
     * The L suffixes keep the product in long: 60·60·24·1000 = 86,400,000 ms per day, × 360 =
     * 31,104,000,000 ms (360 days), which would overflow an int.
     */
    public static long MAX_TIME_PICKER = 60L * 60L * 24L * 1000L * 360L;
    public static final int INITIAL_REQUEST = 133;

}
