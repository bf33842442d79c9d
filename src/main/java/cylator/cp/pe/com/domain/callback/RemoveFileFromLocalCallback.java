package cylator.cp.pe.com.domain.callback;

import cylator.cp.pe.com.domain.model.FileModel;

/**
 * Remove file from local (SugarORM) callback
 *
 */
public interface RemoveFileFromLocalCallback {
    /**
     * Success hands back the removed file's model; failure gives a message.
     */
    void removeFileFromLocalSuccess(FileModel model);
    void removeFileFromLocalError(String errorMessage);
}
