/*
 * Text helpers: a substring test for image paths, input filters that block surrogate characters
 * and cap length, and a map-to-JSON converter.
 */
package com.norletor.safetyhoc.util;

import android.text.InputFilter;
import android.text.Spanned;

import com.norletor.safetyhoc.Constants;
import com.norletor.safetyhoc.NorletorApp;

import java.util.Map;

import org.json.JSONObject;

public class TextUtil {

    public static boolean isImage(String path) {
        NorletorApp.log(  " path image ->" + path);
        // The match is case-sensitive and can fall anywhere, so image/jpeg and a folder named
        // image both count.
        if (path.contains("image")) {
            return true;
        }
        return false;
    }


    public static InputFilter EMOJI_FILTER = new InputFilter() {

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {

            for (int index = start; index < end; index++) {

                int type = Character.getType(source.charAt(index));

                // One surrogate anywhere rejects the whole insertion by returning an empty string,
                // while null keeps input unchanged; most emoji arrive as surrogate pairs.
                if (type == Character.SURROGATE) {
                    return "";
                }
            }

            return null;
        }
    };

    public static InputFilter SIZE_FILTER = new InputFilter.LengthFilter(Constants.MAX_MUN_CHARACTERS);


    public static String toJson(Map<String, String> params) {
        try {
            JSONObject param = new JSONObject();

            for (Map.Entry<String, String> entry : params.entrySet()) {
                param.put(entry.getKey(), entry.getValue());
            }

            return param.toString();

        } catch (Exception e) {
            e.printStackTrace();
        }

        return "";
    }
}
