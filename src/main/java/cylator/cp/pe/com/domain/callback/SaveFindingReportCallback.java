/*
 * Declares no methods of its own; save outcomes arrive through the inherited onSaveSuccess and
 * onSaveError.
 */
package cylator.cp.pe.com.domain.callback;

public interface SaveFindingReportCallback extends BaseSaveCallback{
}
