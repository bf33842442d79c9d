/*
 * Converts a JSON array of tool entries into Tool objects held by the nested ListToolsResponse.
 * For each element the constructor reads four string fields, copies them onto a new Tool and
 * stamps it with the fixed state "2" before appending it to the list the getter returns. A failure
 * on any element is printed and stops the loop, keeping the tools already added.
 */
package com.norletor.safetyhoc.network.model;

import com.norletor.safetyhoc.domain.Tool;

import java.util.ArrayList;

import org.json.JSONArray;

public class ToolResponse {

    //RESULTS
    public static final String RESULT = "resultado";
    public static final String RESULT_SUCCESSFULL = "1";

    public static class ListToolsResponse {
        private static final String TOOLS_PDF_ID = "id";
        private static final String TOOLS_PDF_NAME = "nombre";
        private static final String TOOLS_PDF_URL = "url";
        private static final String TOOLS_EXTENSION = "extension";
        private static final String TOOLS_PDF_MESSAGE = "mensaje";
        private static String message = "";

        ArrayList<Tool> listToolsPdf = new ArrayList<>();

        /**
         * A null array leaves the list empty. Each field lookup fetches the element again with
         * getJSONObject(i). An element lacking any of the four keys throws, so it and every later
         * element are dropped.
         */
        public ListToolsResponse(JSONArray listToolsResponse){
            if (listToolsResponse != null ){
                try{
                    for ( int i = 0; i < listToolsResponse.length();i++ ){
                        Tool toolObject = new Tool();

                        String id = listToolsResponse.getJSONObject(i).getString(TOOLS_PDF_ID);
                        String name = listToolsResponse.getJSONObject(i).getString(TOOLS_PDF_NAME);
                        String url  =  listToolsResponse.getJSONObject(i).getString(TOOLS_PDF_URL);
                        String extension = listToolsResponse.getJSONObject(i).getString(TOOLS_EXTENSION);

                        toolObject.setId(id);
                        toolObject.setName(name);
                        toolObject.setUrl(url);
                        toolObject.setExtension(extension);
                        // The state is not read from the entry, so every tool parsed here carries
                        // the same value.
                        toolObject.setState("2");
                        listToolsPdf. add(toolObject);
                    }

                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        }


        /**
         * Returns the live list, never null; changes made by a caller alter this response's
         * contents.
         */
        public ArrayList<Tool> getListToolsPdf(){
            return listToolsPdf;
        }




    }
}
