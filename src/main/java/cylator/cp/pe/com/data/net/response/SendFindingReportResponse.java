/*
 * Declares a finding-report reply that adds no fields to BaseResponse.
 */
package cylator.cp.pe.com.data.net.response;

public class SendFindingReportResponse extends BaseResponse {
}
