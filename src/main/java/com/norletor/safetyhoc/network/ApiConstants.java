/*
 * Supplies the network layer's endpoint addresses and request key names. A static initializer
 * reads Config.PROJECT_ENVIRONMENT, picks one of three base paths and appends the matching
 * relative endpoint strings to fill the mutable URL_ fields. Those fields are therefore set the
 * first time the class is used, and code that reads them sees values for one environment only. The
 * rest of the class is fixed key strings grouped by request kind: login, logout, incidence, OTO
 * report, report list and finding.
 */
package com.norletor.safetyhoc.network;

import com.norletor.safetyhoc.Config;

public class ApiConstants {

    /**
     * Starts empty and is overwritten by the static block; if the environment value matches no
     * case, it stays an empty string.
     */
    public static String URL_PATH = "";

    /**
     * Relative paths have no leading slash and are joined to QA_PATH by plain concatenation, so
     * any separator has to come from the end of the base path.
     */
    public static final String QA_URL_LOGIN = "usuario/login";
    public static final String QA_URL_LOGOUT = "usuario/cerrar-sesion";


    public static final String QA_URL_LIST_INCIDENCE = "incidencia/listado";
    public static final String QA_URL_REPORT_INCIDENCE = "incidencia/agregar";
    public static final String QA_URL_REPORT_DETAIL = "incidencia/obtenerPorId";


    /**
     * Computed once at class load from Config.server plus the ranking path, outside the
     * environment switch, so it does not change with PROJECT_ENVIRONMENT.
     */
    public static String URL_TEST_NUEVO_REQUERIMIENTO= Config.server("https://ws.incident-service.example/IncidenciaRest/api/") + "oto/getCategoriaOTORanking";



    /**
     * OTO endpoints for QA; the static block appends the general data, questionnaire and send
     * paths to QA_PATH only in case 2.
     */
    public static final String QA_URL_GENERAL_DATA_OTO      = "oto/getDatosGenerales";
    public static final String QA_URL_URL_QUESTIONARY_OTO   = "oto/getPreguntas";
    public static final String QA_URL_URL_SEND_REPORT_OTO   = "oto/registrar";
    public static final String QA_URL_LIST_REPORT_OTO       = "Oto/Listado.json";

    /**
     * Finding correction data sits under its own resource, but sending a finding uses the same
     * value as QA_URL_REPORT_INCIDENCE.
     */
    public static final String QA_URL_GENERAL_DATA_FINDING  = "hallazgo/registroCorreccionDatos";
    /**
     * Because this equals QA_URL_REPORT_INCIDENCE, in case 2 URL_SEND_REPORT_FINDING and
     * URL_REPORT_INCIDENCE resolve to the identical string.
     */
    public static final String QA_URL_SEND_REPORT_FINDING   = "incidencia/agregar";

    public static final String QA_URL_SEND_LIST_REPORT_OTO = "oto/registrarPendientes";

    public static final String QA_URL_LIST_TOOLS = "getUrlPdf";


    /**
     * Base literal ends with a slash, so suffixes are appended without one; an empty suffix makes
     * the result equal to this base itself.
     */
    public static final String MEDIABYTE_PATH = "http://192.168.1.12/incident-json/";

    /**
     * Login here is a bare "login" rather than the "usuario/login" used for QA, so login paths
     * differ by environment while logout stays the same.
     */
    public static final String MEDIABYTE_URL_LOGIN = "login";
    public static final String MEDIABYTE_URL_LOGOUT = "usuario/cerrar-sesion";


    public static final String MEDIABYTE_URL_LIST_INCIDENCE = "incidencia/listado";
    public static final String MEDIABYTE_URL_REPORT_INCIDENCE = "incidencia/agregar";
    /**
     * Empty suffix: in case 0 URL_REPORT_DETAIL becomes exactly MEDIABYTE_PATH.
     */
    public static final String MEDIABYTE_URL_REPORT_DETAIL = "";

    public static final String MEDIABYTE_URL_GENERAL_DATA_OTO = "getDatosGenerales";
    public static final String MEDIABYTE_URL_URL_QUESTIONARY_OTO = "getPreguntas";
    public static final String MEDIABYTE_URL_URL_SEND_REPORT_OTO = "";
    public static final String MEDIABYTE_URL_LIST_REPORT_OTO = "";

    public static final String MEDIABYTE_URL_GENERAL_DATA_FINDING = "";
    public static final String MEDIABYTE_URL_SEND_REPORT_FINDING = "";

    public static final String MEDIABYTE_URL_SEND_LIST_REPORT_OTO = "";

    public static final String MEDIABYTE_URL_LIST_TOOLS = "getUrlPdf";

    /**
     * Every production suffix below is empty, so each URL assigned in case 1 equals this base path
     * unchanged.
     */
    public static final String PRODUCTION_PATH = "https://ws.incident-service.example/IncidenciaRest/api/";

    public static final String PRODUCTION_URL_LOGIN = "";
    public static final String PRODUCTION_URL_LOGOUT = "";


    public static final String PRODUCTION_URL_LIST_INCIDENCE = "";
    public static final String PRODUCTION_URL_REPORT_INCIDENCE = "";
    public static final String PRODUCTION_URL_REPORT_DETAIL = "";

    public static final String PRODUCTION_URL_GENERAL_DATA_OTO = "";
    public static final String PRODUCTION_URL_QUESTIONARY_OTO = "";
    public static final String PRODUCTION_URL_SEND_REPORT_OTO = "";
    public static final String PRODUCTION_URL_LIST_REPORT_OTO = "";

    public static final String PRODUCTION_URL_GENERAL_DATA_FINDING = "";
    public static final String PRODUCTION_URL_SEND_REPORT_FINDING = "";

    public static final String PRODUCTION_URL_SEND_LIST_REPORT_OTO = "";

    public static final String PRODUCTION_URL_LIST_TOOLS = "";


    /**
     * Declared above the static block, so Java's textual order of static initialization sets it
     * before case 2 reads it.
     */
    public static final String QA_PATH = Config.server("https://ws.incident-service.example/IncidenciaRest/api/");

    /**
     * Mutable URL fields are written only by the static block; any field the chosen branch does
     * not assign keeps its default null.
     */
    public static String URL_LIST_REPORT_OTO;

    public static String URL_LOGIN;
    public static String URL_LOGOUT;
    public static String URL_LIST_INCIDENCE;
    public static String URL_REPORT_INCIDENCE;
    public static String URL_REPORT_DETAIL;


    public static String URL_GENERAL_DATA_OTO;
    public static String URL_QUESTIONARY_OTO;
    public static String URL_SEND_REPORT_OTO;

    public static String URL_GENERAL_DATA_FINDING;
    public static String URL_SEND_REPORT_FINDING;

    public static String URL_SEND_LIST_REPORT_OTO;

    public static String URL_LIST_TOOLS;

    public static final String SUCCESS_RESULT = "resultado";

    static {
        // There is no default branch: a value other than 0, 1 or 2 leaves URL_PATH empty and every
        // URL_ field null.
        switch (Config.PROJECT_ENVIRONMENT) {
            // Mediabyte environment
            case 0:
                // Case 0 assigns URL_PATH and nine URLs; the finding URLs and
                // URL_SEND_LIST_REPORT_OTO are left null.
                URL_PATH                    = MEDIABYTE_PATH;
                URL_LOGIN                   = MEDIABYTE_PATH + MEDIABYTE_URL_LOGIN;
                URL_LOGOUT                  = MEDIABYTE_PATH + MEDIABYTE_URL_LOGOUT;
                URL_LIST_INCIDENCE          = MEDIABYTE_PATH + MEDIABYTE_URL_LIST_INCIDENCE;
                URL_REPORT_INCIDENCE        = MEDIABYTE_PATH + MEDIABYTE_URL_REPORT_INCIDENCE;
                URL_REPORT_DETAIL           = MEDIABYTE_PATH + MEDIABYTE_URL_REPORT_DETAIL;
                URL_GENERAL_DATA_OTO        = MEDIABYTE_PATH + MEDIABYTE_URL_GENERAL_DATA_OTO;

                URL_QUESTIONARY_OTO         = MEDIABYTE_PATH + MEDIABYTE_URL_URL_QUESTIONARY_OTO;
                // The send suffix is empty, so this resolves to MEDIABYTE_PATH alone.
                URL_SEND_REPORT_OTO         = MEDIABYTE_PATH + MEDIABYTE_URL_URL_SEND_REPORT_OTO;

                URL_LIST_TOOLS              = MEDIABYTE_PATH + MEDIABYTE_URL_LIST_TOOLS;

                break;
            // Production environment
            case 1:
                // Case 1 sets only the base and five URLs; the OTO, finding and tools URLs stay
                // null, and each assigned URL equals PRODUCTION_PATH.
                URL_PATH                    = PRODUCTION_PATH;
                URL_LOGIN                   = PRODUCTION_PATH + PRODUCTION_URL_LOGIN;
                URL_LOGOUT                  = PRODUCTION_PATH + PRODUCTION_URL_LOGOUT;
                URL_LIST_INCIDENCE          = PRODUCTION_PATH + PRODUCTION_URL_LIST_INCIDENCE;
                URL_REPORT_INCIDENCE        = PRODUCTION_PATH + PRODUCTION_URL_REPORT_INCIDENCE;
                URL_REPORT_DETAIL           = PRODUCTION_PATH + PRODUCTION_URL_REPORT_DETAIL;

                break;
            // QA environment
            case 2:
                // Case 2 is the only branch that assigns the finding and pending OTO URLs; for
                // example, URL_LOGIN becomes QA_PATH followed by "usuario/login".
                URL_PATH                    = QA_PATH;
                URL_LOGIN                   = QA_PATH + QA_URL_LOGIN;
                URL_LOGOUT                  = QA_PATH + QA_URL_LOGOUT;
                URL_LIST_INCIDENCE          = QA_PATH + QA_URL_LIST_INCIDENCE;
                URL_REPORT_INCIDENCE        = QA_PATH + QA_URL_REPORT_INCIDENCE;
                URL_REPORT_DETAIL           = QA_PATH + QA_URL_REPORT_DETAIL;
                URL_GENERAL_DATA_OTO        = QA_PATH + QA_URL_GENERAL_DATA_OTO;
                URL_QUESTIONARY_OTO         = QA_PATH + QA_URL_URL_QUESTIONARY_OTO;
                URL_SEND_REPORT_OTO         = QA_PATH + QA_URL_URL_SEND_REPORT_OTO;
                URL_GENERAL_DATA_FINDING    = QA_PATH + QA_URL_GENERAL_DATA_FINDING;
                URL_SEND_REPORT_FINDING     = QA_PATH + QA_URL_SEND_REPORT_FINDING;
                URL_SEND_LIST_REPORT_OTO    = QA_PATH + QA_URL_SEND_LIST_REPORT_OTO;
                URL_LIST_TOOLS = QA_PATH + QA_URL_LIST_TOOLS;
                break;
        }
    }


    /**
     * Key names for the login request, covering the credentials together with device and personnel
     * identifiers.
     */
    public static final String LOGIN_USER               = "usuario";
    public static final String LOGIN_PASSWORD           = "contrasenia";
    public static final String LOGIN_IMEI               = "identificador_dispositivo";
    public static final String LOGIN_PLATFORM           = "plataforma";
    public static final String LOGIN_DEVICE_MODEL       = "modelo";
    public static final String LOGIN_DEVICE_BRAND       = "marca";
    public static final String LOGIN_PERSONAL_TYPE      = "tipoPersonal";
    public static final String LOGIN_IDENTIFIC          = "identificador";

    /**
     * The same "token" string is used for the logout, incidence, OTO report, report list and
     * finding token keys, so changing one leaves the others untouched.
     */
    public static final String LOGOUT_TOKEN = "token";

    public static final String INCIDENCE_HEADER_TOKEN         = "token";
    /**
     * Incidence keys; several share their values with the finding keys below, such as
     * "tipo_evento", "lugar" and "foto".
     */
    public static final String INCIDENCE_BODY_TYPE_EVENT        = "tipo_evento";
    public static final String INCIDENCE_BODY_PLANCE_EVENT      = "lugar";
    public static final String INCIDENCE_BODY_DATE_EVENT        = "fecha_evento";
    public static final String INCIDENCE_BODY_HOUR_EVENT        = "hora_evento";
    public static final String INCIDENCE_BODY_REPORTED_NAME     = "reportado_por";
    public static final String INCIDENCE_BODY_CENTER            = "centro";
    public static final String INCIDENCE_BODY_AREA              = "area";
    public static final String INCIDENCE_BODY_DESCRIPTION       = "descripcion";
    public static final String INCIDENCE_BODY_FOTO              = "foto";
    public static final String INCIDENCE_BODY_CODE              = "codigo_incidencia";

    public static final String REPORT_OTO_HEADER_TOKEN                  = "token";
    /**
     * OTO report keys, including the questionnaire, pending array and unique code entries.
     */
    public static final String REPORT_OTO_BODY_SECTOR_ZONE              = "sector_zona";
    public static final String REPORT_OTO_BODY_TYPE                     = "tipo";
    public static final String REPORT_OTO_BODY_AREA                     = "area";
    public static final String REPORT_OTO_BODY_DEPENDENCIE              = "dependencia";
    public static final String REPORT_OTO_BODY_DATE                     = "fecha";
    public static final String REPORT_OTO_BODY_HOUR                     = "hora";
    public static final String REPORT_OTO_BODY_HOUR_DEVICE              = "hora_dispositivo";
    public static final String REPORT_OTO_BODY_OBSERVER                 = "observados";
    public static final String REPORT_OTO_BODY_TURN                     = "turno";
    public static final String REPORT_OTO_BODY_GUARD                    = "guardia";
    public static final String REPORT_OTO_BODY_TYPE_ID                  = "idTipoOTO";
    public static final String REPORT_OTO_BODY_WORK_OBSERVER            = "tarea_observada";
    public static final String REPORT_OTO_BODY_ASPECT                   = "aspecto";
    public static final String REPORT_OTO_BODY_SUB_PROCESS              = "sub_proceso";
    public static final String REPORT_OTO_BODY_QUESTIONARY              = "cuestionario";
    public static final String REPORT_OTO_BODY_PENDING_OTO_ARRAY        = "pendientesOTO";
    public static final String REPORT_OTO_BODY_QUESTIONARY_CI_ESPECICATIONS = "especificacionCI";
    public static final String REPORT_OTO_BODY_QUESTIONARY_CI_ESPECICATIONS_OBSERVATIONS = "observacionEspecificacionCI";
    public static final String REPORT_OTO_BODY_CODE_UNIQ                = "codigo_unico";

    public static final String REPORTS_LIST_TOKEN = "token";



    /**
     * Finding keys: "hora_dispositivo" is shared with REPORT_OTO_BODY_HOUR_DEVICE, and
     * "codigo_unico" with REPORT_OTO_BODY_CODE_UNIQ.
     */
    public static final String REPORT_FINDING_HEADER_TOKEN              = "token";
    public static final String REPORT_FINDING_USER_ALTERNATE            = "usuario_alterno";
    public static final String REPORT_FINDING_USER                      = "usuario";
    public static final String REPORT_FINDING_CLASSIFICATION            = "clasificacion";
    public static final String REPORT_FINDING_TYPE_EVENT                = "tipo_evento";
    public static final String REPORT_FINDING_CENTER                    = "centro";
    public static final String REPORT_FINDING_AREA                      = "area";
    public static final String REPORT_FINDING_PLACE                     = "lugar";
    public static final String REPORT_FINDING_DATE_EVENT                = "fecha_evento";
    public static final String REPORT_FINDING_HOUR_EVENT                = "hora_evento";
    public static final String REPORT_FINDING_REPORT_USER               = "reportado_por";
    public static final String REPORT_FINDING_LEVEL_RISK                = "nivel_riesgo";
    public static final String REPORT_FINDING_DATE_REALIZATION          = "fecha_realizacion";
    public static final String REPORT_FINDING_AREA_SOLUTION             = "area_solucion";
    public static final String REPORT_FINDING_DESCRIPTION               = "descripcion";
    public static final String REPORT_FINDING_MEASURE_CORRECT           = "medida_correctiva";
    public static final String REPORT_FINDING_DESCRIPTION_WHY           = "descripcion_porque";
    public static final String REPORT_FINDING_ACCORDING_TYPE            = "segun_tipo";
    public static final String REPORT_FINDING_ACCORDING_DESCRIPTION     = "otros_descripcion";
    public static final String REPORT_FINDING_DATE_DEVICE               = "hora_dispositivo";
    public static final String REPORT_FINDING_PHOTO                     = "foto";
    public static final String REPORT_FINDING_BODY_CODE_UNIQ            = "codigo_unico";
    /**
     * Emitter and corrective photo keys are kept separate from "usuario" and "foto" above.
     */
    public static final String REPORT_FINDING_TRANSMITTER = "emisor_hallazgo";
    public static final String REPORT_FINDING_PHOTO_CORRECT = "foto_correctiva";
}
