/*
 * Callbacks for saving a managerial inspection locally; success returns nothing, failure a string.
 */
package com.norletor.safetyhoc.view;

import com.norletor.safetyhoc.base.BaseView;

public interface ManagerialInspectionGeneralDataTwoView extends BaseView {

    void saveManagerialInspectionToLocalSuccess();

    void saveManagerialInspectionToLocalError(String action);

}
