/*
 * Loads the tool list for the tools view from a ToolHandler and merges it with the locally stored
 * copy. getListPdf starts the view's loading state and requests the list with an empty parameter
 * map, and the handler answers through SuccessListTools or onError. On success, stored path and
 * state are carried over to fetched tools with the same id, the merged list is saved, and the view
 * receives it. On error the stored list is shown instead.
 */
package com.norletor.safetyhoc.core.modules.tools;

import android.support.annotation.NonNull;

import com.google.common.base.Preconditions;
import com.norletor.safetyhoc.domain.Tool;
import com.norletor.safetyhoc.network.handler.tool.IToolServiceCallback;
import com.norletor.safetyhoc.network.handler.tool.ToolHandler;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Listens to user actions from the UI ({@link ToolFragment}), retrieves the data and updates the
 * UI as required.
 */
public class ToolPresenter implements ToolContract.Presenter, IToolServiceCallback {
    private String HAS_REPORT_TOOL_PENDING = "Tiene incidencias pendientes";
    private final ToolContract.View mToolView;
    private final ToolHandler mToolHandler;

    public ToolPresenter(@NonNull ToolHandler mToolHandler, @NonNull ToolContract.View mToolView) {
        this.mToolView = Preconditions.checkNotNull(mToolView);
        // The presenter registers itself with the view during construction, so the view holds it
        // without a separate setter call.
        this.mToolView.setPresenter(this);
        this.mToolHandler = mToolHandler;
    }

    @Override
    public void start() {
    }

    @Override
    public void getListPdf() {
        mToolView.startLoading();
        HashMap<String, String> params = new HashMap<>();
        mToolHandler.getListTools(params, this);
    }

    @Override
    public void onError(String error) {
        getPendingListTools(error);
    }

    @Override
    public void SuccessListTools(ArrayList<Tool> listTools) {
        // Keep the locally stored path and state of tools already known
        ArrayList<Tool> listToolsPending=Tool.getListTool();
        // Every fetched tool is compared with every stored tool, so 3 fetched and 5 stored tools
        // make 15 id comparisons; if two stored tools share an id, the later one's path and state
        // win.
        for (Tool tool:listTools){
            for(Tool toolStore:listToolsPending){
                if(tool.getId().equals(toolStore.getId())){
                    tool.setPath(toolStore.getPath());
                    tool.setState(toolStore.getState());
                }
            }
        }
        Tool.saveListTool(listTools);
        mToolView.stopLoading();
        mToolView.listSuccessfull(listTools);
    }

    @Override
    public void getPendingListTools(String message) {
        ArrayList<Tool> listTools=Tool.getListTool();
        mToolView.stopLoading();
        mToolView.listSuccessfull(listTools);
    }
}
