package cylator.cp.pe.com.domain.callback;

/**
 * Upload of action photos callback response
 *
 */
public interface UploadActionPhotosCallback {
    /**
     * Success callback when action photos are uploaded
     *
     */
    void onUploadActionPhotosSuccess();

    /**
     * Error callback
     *
     * @param errorMessage Message description of the error
     */
    void onUploadActionPhotosError(String errorMessage);
}
