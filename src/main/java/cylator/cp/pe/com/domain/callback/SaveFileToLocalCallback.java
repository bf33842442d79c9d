package cylator.cp.pe.com.domain.callback;

import cylator.cp.pe.com.domain.model.FileModel;

/**
 * Save file to local (SugarORM) callback
 *
 */
public interface SaveFileToLocalCallback {
    /**
     * Success callback
     *
     * @param fileModel Description of asset file inserted on database
     */
    void saveFileToLocalSuccess(FileModel fileModel);

    /**
     * Error callback
     *
     * @param errorMessage Message description of the error
     */
    void saveFileToLocalError(String errorMessage);
}
