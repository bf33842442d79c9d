/*
 * Success and error callbacks for saving, listing and removing files in local storage; successes
 * return the affected FileModel or the full list, errors a string.
 */
package com.norletor.safetyhoc.view;

import com.norletor.safetyhoc.base.BaseView;

import java.util.ArrayList;

import cylator.cp.pe.com.domain.model.FileModel;

public interface ManagerialInspectionFortressTwoView extends BaseView {

    void saveFileToLocalSuccess(FileModel fileModel);

    void saveFileToLocalError(String action);

    void getFileListFromLocalSuccess(ArrayList<FileModel> fileModels);

    void getFileListFromlocalError(String action);

    void removeFileFromLocalSuccess(FileModel fileModel);

    void removeFileFromLocalError(String action);

}
