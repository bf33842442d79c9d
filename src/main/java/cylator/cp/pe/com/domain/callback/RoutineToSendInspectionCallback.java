/*
 * Reports how an inspection-sending routine ends: a success with no payload, or an error message.
 */
package cylator.cp.pe.com.domain.callback;

public interface RoutineToSendInspectionCallback {
    void onRoutineSuccess();

    void onRoutineError(String errorMessage);
}
