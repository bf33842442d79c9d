/*
 * Declares a managerial-inspection reply that adds no fields to BaseResponse.
 */
package cylator.cp.pe.com.data.net.response;

public class SendManagerialInspectionResponse extends BaseResponse {
}
