/*
 * Callback contract for tool operations: one method receives a parsed tool list or an error
 * message, and a nested interface receives the outcome of downloading one tool's file.
 */
package com.norletor.safetyhoc.network.handler.tool;

import com.norletor.safetyhoc.domain.Tool;
import com.norletor.safetyhoc.network.ServiceCallback;

import java.util.ArrayList;

public interface IToolServiceCallback extends ServiceCallback {
    void SuccessListTools(ArrayList<Tool> data);

    void getPendingListTools(String message);

    interface IPdfDownloadCallback {
        void SuccessDownload(Tool tool);

        void ErrorDownLoad(Tool tool);
    }
}
