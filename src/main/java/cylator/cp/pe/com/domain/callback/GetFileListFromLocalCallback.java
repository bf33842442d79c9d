package cylator.cp.pe.com.domain.callback;

import java.util.ArrayList;

import cylator.cp.pe.com.domain.model.FileModel;

/**
 * Get list of files from local (SugarORM) callback
 *
 */
public interface GetFileListFromLocalCallback {
    /**
     * Success callback
     *
     * @param fileList
     */
    void GetFileListFromLocalSuccess(ArrayList<FileModel> fileList);

    /**
     * Error callback
     *
     * @param errorMessage
     */
    void GetFileListFromLocalError(String errorMessage);
}
