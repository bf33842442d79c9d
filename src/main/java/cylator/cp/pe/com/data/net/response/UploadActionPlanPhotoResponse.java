/*
 * Declares an action-plan photo upload reply that adds no fields to BaseResponse.
 */
package cylator.cp.pe.com.data.net.response;

public class UploadActionPlanPhotoResponse extends BaseResponse {
}
