package com.norletor.safetyhoc.core.modules.tools;

import com.norletor.safetyhoc.base.BasePresenter;
import com.norletor.safetyhoc.base.BaseView;
import com.norletor.safetyhoc.domain.Tool;

import java.util.ArrayList;

/**
 * This specifies the contract between the view and the presenter.
 */
public class ToolContract {


    /**
     * Listens to user actions from the View and updates the View.
     */
    public  interface Presenter extends BasePresenter {
        /**
         * Loads the tool list; the result reaches the view through listSuccessfull.
         */
        void getListPdf();

    }

    /**
     * Methods needed by the presenter to update the view
     */
    public  interface View extends BaseView<Presenter> {
        /**
         * Receives the list to show, whether it came from the server or from the local store.
         */
        void listSuccessfull(ArrayList<Tool> listTools);

    }

}
