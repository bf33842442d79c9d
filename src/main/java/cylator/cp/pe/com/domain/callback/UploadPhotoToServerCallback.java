package cylator.cp.pe.com.domain.callback;

/**
 * Upload photo to server callback
 *
 */
public interface UploadPhotoToServerCallback {
    /**
     * Success callback
     *
     */
    void uploadPhotoToServerSuccess();

    /**
     * Error callback
     *
     * @param errorMessage Message description of the error
     */
    void uploadPhotoToServerError(String errorMessage);
}
