/*
 * Holds the SQLite database name and version number plus the table and column name strings for
 * eight tables, each group sharing a prefix. Nothing here is computed. The strings are bare
 * identifiers of the kind DatabaseManager's query builders accept as table and column arguments
 * and splice into SQL text without quoting, so each must be a valid identifier exactly as written.
 */
package com.norletor.safetyhoc.store.database;

public class DatabaseConstants {

    public static final String DATABASE_NAME = "NorletorDataBase";
    public static final int DATABASE_VERSION = 4;
    public final static String DATABASE_PASSWORD = "";

    /**
     * From here on the fields are static but not final, so any code may reassign them at run time
     * and every query built afterwards uses the new value; only the three database settings above
     * are true constants.
     */
    public static String INCIDENCE_TABLE = "Incidence";
    /**
     * Column strings such as id, code, name and type repeat across tables, so a constant only
     * identifies a column together with its table constant.
     */
    public static String INCIDENCE_ID = "id";
    public static String INCIDENCE_TOKEN = "token";
    public static String INCIDENCE_CODE = "code";
    public static String INCIDENCE_UNIT = "unit";
    public static String INCIDENCE_AREA = "area";
    public static String INCIDENCE_TYPE_EVENT = "typeEvent";
    public static String INCIDENCE_DATE_EVENT = "dateEvent";
    public static String INCIDENCE_HOUR_EVENT = "hourEvent";
    public static String INCIDENCE_PLACE_EVENT = "placeEvent";
    public static String INCIDENCE_REPORTED_EVENT = "reportedEvent";
    public static String INCIDENCE_DESCRIPTION = "description";

    public static String UNIT_TABLE = "Unit";
    public static String UNIT_ID = "id";
    public static String UNIT_NAME = "name";
    public static String UNIT_CODE = "code";
    public static String UNIT_TYPE = "type";
    public static String UNIT_CODE_FINDING = "code_finding";

    public static String AREA_TABLE = "Area";
    public static String AREA_ID = "id";
    public static String AREA_NAME = "name";
    public static String AREA_CODE = "code";
    public static String AREA_CENTER_CODE = "center_code";

    /**
     * The Questionary group defines no id column, while every other table here names its id column
     * id, which is the column DatabaseManager.selectLastId reads through max(id).
     */
    public static String QUESTION_TABLE = "Questionary";
    public static String QUESTION_CODE = "code";
    public static String QUESTION_NAME = "name";
    public static String QUESTION_TYPE = "type";
    public static String QUESTION_REPORT_CODE_OTO = "code_oto";
    /**
     * The same column string typeOto is also used by REPORT_OTO_TYPE_REPORT in the Oto table.
     */
    public static String QUESTION_TYPE_OTO = "typeOto";
    public static String QUESTION_LETTER_ORDER = "letter_order";

    /**
     * Several Oto columns come in pairs, a base name and the same name with a _string suffix, and
     * each pair is two distinct columns; type and typeOto are likewise separate columns.
     */
    public static String REPORT_OTO_TABLE = "Oto";
    public static String REPORT_OTO_ID = "id";
    public static String REPORT_OTO_CODE = "code";
    public static String REPORT_OTO_DEPENDENCIE = "dependencie";
    public static String REPORT_OTO_DEPENDENCIE_STRING = "dependencie_string";
    public static String REPORT_OTO_AREA = "area";
    public static String REPORT_OTO_AREA_STRING = "area_string";
    public static String REPORT_OTO_AREA_CENTER_CODE = "area_center_code";
    public static String REPORT_OTO_GUARD = "guard";
    public static String REPORT_OTO_GUARD_STRING = "guard_string";
    public static String REPORT_OTO_TURN = "turn";
    public static String REPORT_OTO_TURN_STRING = "turn_string";
    public static String REPORT_OTO_REPORT = "report";
    public static String REPORT_OTO_DATE_REGISTER = "date_register";
    public static String REPORT_OTO_HOUR_REGISTER = "hour_register";
    public static String REPORT_OTO_SUB_PROCESS = "sub_process";
    public static String REPORT_OTO_WORK_OBSERVER = "work_observer";
    public static String REPORT_OTO_SECTOR_ZONE = "sector_zone";
    public static String REPORT_OTO_QUESTIONARY = "questionary";
    public static String REPORT_OTO_OBSERVERS = "observers";
    public static String REPORT_OTO_ASPECT = "aspect";
    public static String REPORT_OTO_STATE = "state";
    public static String REPORT_OTO_DATE_DEVICE = "date_device";
    public static String REPORT_OTO_TYPE = "type";
    public static String REPORT_OTO_TYPE_REPORT = "typeOto";
    public static String REPORT_OTO_CODE_USER = "code_user";

    /**
     * Finding mixes snake_case names such as code_user with camelCase ones such as areaSolution
     * and descriptionWhy, so each string has to be copied verbatim rather than derived from its
     * constant name.
     */
    public static String REPORT_FINDING_TABLE = "Finding";
    public static String REPORT_FINDING_ID = "id";
    public static String REPORT_FINDING_CODE_USER = "code_user";
    public static String REPORT_FINDING_CODE = "code";
    public static String REPORT_FINDING_REPORTER = "reporter";
    public static String REPORT_FINDING_CLASSIFICATION = "classification";
    public static String REPORT_FINDING_CLASSIFICATION_STRING = "classification_string";
    public static String REPORT_FINDING_AREA = "area";
    public static String REPORT_FINDING_AREA_STRING = "area_string";
    public static String REPORT_FINDING_AREA_SOLUTION = "areaSolution";
    public static String REPORT_FINDING_AREA_SOLUTION_STRING = "areaSolution_string";
    public static String REPORT_FINDING_CENTER = "center";
    public static String REPORT_FINDING_CENTER_STRING = "center_string";
    public static String REPORT_FINDING_HOUR_EVENT = "hourEvent";
    public static String REPORT_FINDING_DESCRIPTION = "description";
    public static String REPORT_FINDING_DESCRIPTION_WHY = "descriptionWhy";
    public static String REPORT_FINDING_PLACE_EVENT = "placeEvent";
    public static String REPORT_FINDING_DATE_EVENT = "dateEvent";
    public static String REPORT_FINDING_ACCORDING_TYPE = "accordingType";
    public static String REPORT_FINDING_ACCORDING_DESCRIPTION = "accordingDescription";
    public static String REPORT_FINDING_LEVEL_RISK = "levelRisk";
    public static String REPORT_FINDING_TRANSMITTER = "transmitter";
    public static String REPORT_FINDING_DATE_REALIZATION = "dateRealization";
    public static String REPORT_FINDING_MEASURE_CORRECT = "measureCorrect";
    public static String REPORT_FINDING_USER_PRINCIPAL = "userPrincipal";
    public static String REPORT_FINDING_USER_ALTERNATE = "userAlternate";
    public static String REPORT_FINDING_HOUR_DEVICE = "hourDevice";
    public static String REPORT_FINDING_STATE = "state";

    public static String PHOTOS_TABLE = "Photos";
    public static String PHOTOS_ID = "id";
    /**
     * This constant is named PHOTO_FINDING_ID, without the S the other Photos constants carry, so
     * a search for PHOTOS_ does not find it.
     */
    public static String PHOTO_FINDING_ID = "finding_id";
    public static String PHOTOS_PATH = "path";
    public static String PHOTOS_TYPE = "type";

    public static String TOOLS_TABLE = "Tools";
    public static String TOOLS_ID = "id";
    public static String TOOLS_NAME = "name";
    public static String TOOLS_URL = "url";
    public static String TOOLS_PATH = "path";
    public static String TOOLS_EXTENSION = "extension";
    public static String TOOLS_STATE = "state";
}
