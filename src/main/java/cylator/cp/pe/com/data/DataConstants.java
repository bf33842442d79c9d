/*
 * Shared constants for the data layer. They cover report and inspection state markers, finding
 * photo kinds, an invalid-id sentinel and the database name. They also hold relative API paths,
 * API result codes, a generic error message and the field names of OTO report requests. Each value
 * is stored or sent exactly as written, so changing one changes what gets persisted or sent.
 */
package cylator.cp.pe.com.data;

public class DataConstants {

    /**
     * Report states are the strings "1" and "2", not ints, so they must be compared with equals.
     */
    public static final String REPORT_STATE_FINALLY = "1";
    public static final String REPORT_STATE_SAVE = "2";

    /**
     * Inspection states are descriptive strings. The two READY_TO_SEND values separate sending the
     * inspection from sending its action plan images.
     */
    public static final String INSPECTION_STATE_SAVED = "inspection_state_saved";
    public static final String INSPECTION_STATE_SENT = "inspection_state_sent";
    public static final String INSPECTION_STATE_READY_TO_SEND_INSPECTION = "inspection_state_ready_to_send_inspection";
    public static final String INSPECTION_STATE_READY_TO_SEND_AP_IMAGES = "inspection_state_ready_to_send_ap_images";

    public static final String FINDING_PHOTO = "foto";
    public static final String FINDING_PHOTO_CORRECTIVE = "foto_correctiva";

    /**
     * An int sentinel of -1 that marks an object id as not valid.
     */
    public static final int OBJECT_INVALID_ID = -1;

    //Database
    public static final String DATABASE_NAME = "norletor_database";

    //API
    public static final String API_SEND_MANAGERIAL_INSPECTION = "ige/registrar";
    /**
     * API paths are relative with no leading slash, so they resolve against a base URL.
     */
    public static final String API_SEND_ACTION_PLAN_IMAGES = "ige/registrarImagenPlanAccion";
    public static final String API_SEND_PENDING_OTO_REPORTS = "oto/registrarPendientes";
    public static final String API_SEND_OTO_REPORT = "oto/registrar";
    public static final String API_SEND_FINDING_REPORT = "incidencia/agregar";
    public static final String API_SEND_PENDING_FINDING_REPORTS = "incidencia/registrarPendientes";

    /**
     * Result codes are the strings "1" and "0". API_RESULT_SUCCESS shares the value "1" with
     * REPORT_STATE_FINALLY, but the two mean different things.
     */
    public static final String API_RESULT_SUCCESS = "1";
    public static final String APi_RESULT_ERROR = "0";
    /**
     * A Spanish message meant to be shown to the user when an API call fails without a specific
     * reason.
     */
    public static final String API_GENERIC_ERROR = "Ha ocurrido un error inesperado, vuelva a intentarlo";

    //Report OTO
    public static final String REPORT_OTO_HEADER_TOKEN = "token";
    /**
     * Spanish request field names for an OTO report body; the token goes in a header under
     * REPORT_OTO_HEADER_TOKEN instead.
     */
    public static final String REPORT_OTO_BODY_HOUR_DEVICE = "hora_dispositivo";
    public static final String REPORT_OTO_BODY_HOUR = "hora";
    public static final String REPORT_OTO_BODY_DATE = "fecha";
    public static final String REPORT_OTO_BODY_GUARD = "guardia";
    public static final String REPORT_OTO_BODY_SECTOR_ZONE = "sector_zona";
    public static final String REPORT_OTO_BODY_TURN = "turno";
    public static final String REPORT_OTO_BODY_TYPE = "tipo";
    public static final String REPORT_OTO_BODY_TYPE_ID = "idTipoOTO";
    public static final String REPORT_OTO_BODY_DEPENDENCIE = "dependencia";
    public static final String REPORT_OTO_BODY_AREA = "area";
    public static final String REPORT_OTO_BODY_SUB_PROCESS = "sub_proceso";
    public static final String REPORT_OTO_BODY_WORK_OBSERVER = "tarea_observada";
    public static final String REPORT_OTO_BODY_OBSERVER = "observados";
    public static final String REPORT_OTO_BODY_ASPECT = "aspecto";
    public static final String REPORT_OTO_BODY_QUESTIONARY = "cuestionario";
    public static final String REPORT_OTO_BODY_QUESTIONARY_CI_ESPECICATIONS = "especificacionCI";
    public static final String REPORT_OTO_BODY_QUESTIONARY_CI_ESPECICATIONS_OBSERVATIONS = "observacionEspecificacionCI";
    public static final String REPORT_OTO_BODY_CODE_UNIQ = "codigo_unico";

    /**
     * The key for the array that holds several pending OTO reports in one request.
     */
    public static final String REPORT_OTO_BODY_PENDING_OTO_ARRAY = "pendientesOTO";
}
