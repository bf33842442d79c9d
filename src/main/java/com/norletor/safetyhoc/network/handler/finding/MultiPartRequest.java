/*
 * Volley POST request that sends form parameters and two groups of image files as one
 * multipart/form-data body and parses the reply as a JSON object. getBody writes each parameter as
 * a text part, then every file of the main group under mPartName, then the correction group under
 * mCorrectPartName, and closes with the final boundary. The boundary is fixed for each instance at
 * construction and reused in the content type. A successful response goes to the listener; a
 * charset or JSON problem becomes a ParseError for the error listener.
 */
package com.norletor.safetyhoc.network.handler.finding;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MultiPartRequest extends Request<JSONObject> {

    /**
     * Built once per instance, so getBodyContentType and getBody always use the same delimiter.
     */
    private final String boundary = "norletor-" + System.currentTimeMillis();
    private final File[] mFiles;
    private final File[] mFilesCorrect;
    private final String mCorrectPartName;
    private final String mPartName;
    private final Map<String, String> mHeaders;
    private final Map<String, String> mParams;
    private final Response.Listener<JSONObject> mListener;

    public MultiPartRequest(String url, File[] files, File[] filesCorrect, String correctPartName, String partName,
                            Map<String, String> headers, Response.Listener<JSONObject> listener,
                            Response.ErrorListener errorListener, Map<String, String> params) {
        super(Method.POST, url, errorListener);
        mFiles = files;
        mFilesCorrect = filesCorrect;
        mCorrectPartName = correctPartName;
        mPartName = partName;
        mHeaders = headers;
        mParams = params;
        mListener = listener;
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        // Null headers fall back to Volley's default, which is an empty map.
        return mHeaders != null ? mHeaders : super.getHeaders();
    }

    @Override
    public String getBodyContentType() {
        return "multipart/form-data;boundary=" + boundary;
    }

    @Override
    public byte[] getBody() throws AuthFailureError {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        try {
            if (mParams != null) {
                for (Map.Entry<String, String> entry : mParams.entrySet()) {
                    // Each parameter becomes one text part. For key a and value b, the part is the
                    // boundary line, a Content-Disposition with name a, a plain-text UTF-8 content
                    // type, a blank line, then b followed by CRLF.
                    write(bos, "--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + entry.getKey()
                            + "\"\r\nContent-Type: text/plain; charset=utf-8\r\n\r\n" + entry.getValue() + "\r\n");
                }
            }
            writeFiles(bos, mPartName, mFiles);
            writeFiles(bos, mCorrectPartName, mFilesCorrect);
            // The closing delimiter ends in two extra dashes, which marks the end of the multipart
            // body.
            write(bos, "--" + boundary + "--\r\n");
        } catch (IOException e) {
            // getBody declares only AuthFailureError, so a file read failure is rethrown as that
            // type with the original message.
            throw new AuthFailureError(e.getMessage());
        }
        return bos.toByteArray();
    }

    private void writeFiles(ByteArrayOutputStream bos, String name, File[] files) throws IOException {
        // A null array adds no parts, and null entries inside an array are skipped.
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file == null) {
                continue;
            }
            // Every file is labelled image/jpeg whatever its content, and all files in a group
            // share the same part name.
            write(bos, "--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + name + "\"; filename=\""
                    + file.getName() + "\"\r\nContent-Type: image/jpeg\r\n\r\n");
            InputStream in = new FileInputStream(file);
            byte[] buffer = new byte[8192];
            int len;
            // Copies the file in 8 KB chunks and stops when read returns -1 at end of file.
            while ((len = in.read(buffer)) > 0) {
                bos.write(buffer, 0, len);
            }
            in.close();
            // CRLF ends the file data before the next boundary line.
            write(bos, "\r\n");
        }
    }

    private static void write(ByteArrayOutputStream bos, String text) throws IOException {
        // All text, including parameter values and file names, is encoded as UTF-8.
        bos.write(text.getBytes("UTF-8"));
    }

    @Override
    protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
        try {
            // The charset comes from the Content-Type header; Volley's parser falls back to
            // ISO-8859-1 when none is given.
            String json = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
            return Response.success(new JSONObject(json), HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException | JSONException e) {
            return Response.error(new ParseError(e));
        }
    }

    @Override
    protected void deliverResponse(JSONObject response) {
        // Volley hands the parsed object here only after parseNetworkResponse has succeeded.
        mListener.onResponse(response);
    }
}
