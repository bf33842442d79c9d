/*
 * Fetches the tool list and downloads single tool files over Volley, and reports results through
 * IToolServiceCallback. getListTools parses the reply body as a JSON array, wraps it in
 * ToolResponse.ListToolsResponse and passes its list to SuccessListTools, or sends ERROR_MESSAGE
 * to getPendingListTools. downloadFile saves the fetched bytes through FileUtil, updates the Tool
 * and hands it to the download callback. Both requests use the same 40-second timeout with no
 * retries.
 */
package com.norletor.safetyhoc.network.handler.tool;

import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.norletor.safetyhoc.NorletorApp;
import com.norletor.safetyhoc.domain.Tool;
import com.norletor.safetyhoc.network.ApiConstants;
import com.norletor.safetyhoc.network.model.ToolResponse;
import com.norletor.safetyhoc.util.FileUtil;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;

public class ToolHandler {
    //CONSTANTES PARA RESPONSE
    public static final String JSON_LIST_TOOLS = "json_obj_list_tools";
    /**
     * Written on each successful download, so an instance that handles several downloads keeps
     * only the last saved path.
     */
    private String tempName = "";
    public static final String ERROR_MESSAGE = "Ha ocurrido un error, intentelo más tarde";
    public static final String GET_FILE_PDF = "get_file_pdf";
    // 40 segundos
    public static final int MY_SOCKET_TIMEOUT_MS = 40000;
    private static final String prefixFileName = "tools-";


    /**
     * The params map is not sent as query or body data: getHeaders returns it, so its entries go
     * out as HTTP request headers.
     */
    public void getListTools(final HashMap params, final IToolServiceCallback callback) {
        StringRequest listToolsRequest = new StringRequest(Request.Method.GET, ApiConstants.URL_LIST_TOOLS,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        final JSONArray jsonArray;
                        try {
                            // A body that is not a JSON array throws JSONException here, so
                            // getPendingListTools is called instead of SuccessListTools.
                            jsonArray = new JSONArray(response);
                            ToolResponse.ListToolsResponse listToolsResponse = new ToolResponse.ListToolsResponse(jsonArray);
                            callback.SuccessListTools(listToolsResponse.getListToolsPdf());

                        } catch (JSONException e) {
                            callback.getPendingListTools(ERROR_MESSAGE);
                        }


                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        error.printStackTrace();
                        callback.getPendingListTools(ERROR_MESSAGE);
                    }
                }) {


            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                return params;
            }

        };
        // 40000 ms timeout and 0 retries, so a slow or failed call reaches onErrorResponse after
        // one attempt.
        listToolsRequest.setRetryPolicy(new DefaultRetryPolicy(MY_SOCKET_TIMEOUT_MS,
                0,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        NorletorApp.getInstance().addToRequestQueue(listToolsRequest, JSON_LIST_TOOLS);
    }

    public void downloadFile(final Tool tool, final IToolServiceCallback.IPdfDownloadCallback callback) {

        FileRequest fileRequest = new FileRequest(Request.Method.GET, tool.getUrl(), new Response.Listener<byte[]>() {
            @Override
            public void onResponse(byte[] response) {
                if (response != null) {
                    try {
                        try {

                            // After a successful save this method sets state "1", so "1" marks a
                            // tool whose path points at an earlier download; that file is deleted
                            // before the new one is written. A null state throws here, and the
                            // outer catch turns that into ErrorDownLoad.
                            if (tool.getState().equals("1")) {
                                File file = new File(tool.getPath());
                                if (file.exists()) {
                                    file.delete();
                                }
                            }

                            // The file name is "tools-" followed by the current time in
                            // milliseconds, and the returned value becomes the tool's new path.
                            tempName = FileUtil.getPathFilePdf(prefixFileName + System.currentTimeMillis(), response, tool.getExtension());
                            tool.setPath(tempName);
                            tool.setState("1");
                            // Path and state are set before Tool.updateTool and the callback run,
                            // so both see the new file.
                            Tool.updateTool(tool);
                            callback.SuccessDownload(tool);

                        } catch (IOException e) {
                            e.printStackTrace();
                            callback.ErrorDownLoad(tool);
                        }
                    } catch (Exception e) {
                        Log.d("KEY_ERROR", "UNABLE TO DOWNLOAD FILE");
                        e.printStackTrace();
                        callback.ErrorDownLoad(tool);
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                callback.ErrorDownLoad(tool);

            }
        }, null);

        fileRequest.setRetryPolicy(new DefaultRetryPolicy(MY_SOCKET_TIMEOUT_MS,
                0,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        NorletorApp.getInstance().addToRequestQueue(fileRequest, GET_FILE_PDF);
    }


}
