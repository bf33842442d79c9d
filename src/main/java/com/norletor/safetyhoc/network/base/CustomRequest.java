/*
 * Builds a Volley JSON request whose body is a string map serialized to JSON, and delivers a
 * CustomResponse holding the decoded body. parseNetworkResponse decodes the bytes as UTF-8 and
 * wraps them in a CustomResponse. Any exception raised there, including a body that is not a JSON
 * object, becomes a ParseError for the error listener. The request's headers either come entirely
 * from the map given to the six-argument constructor or default to the base headers plus a JSON
 * content type. The retry policy is pinned to a single 4000 ms attempt.
 */
package com.norletor.safetyhoc.network.base;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.JsonRequest;
import com.norletor.safetyhoc.util.TextUtil;

import java.util.HashMap;
import java.util.Map;

public class CustomRequest extends JsonRequest<CustomResponse> {

    private Response.Listener<CustomResponse> mResponseListener;
    /**
     * Null when the five-argument constructor is used; when set, it replaces every other header.
     */
    private Map<String, String> mRequestHeaders;

    public CustomRequest(int method, String url, Map<String, String> requestBody, Response.Listener<CustomResponse> listener, Response.ErrorListener errorListener) {
        super(method, url, TextUtil.toJson(requestBody), listener, errorListener);
        mResponseListener = listener;
    }

    public CustomRequest(int method, String url, Map<String, String> params, Map<String, String> requestBody, Response.Listener<CustomResponse> listener, Response.ErrorListener errorListener) {
        super(method, url, TextUtil.toJson(requestBody), listener, errorListener);
        mRequestHeaders = params;
        mResponseListener = listener;
    }

    @Override
    protected void deliverResponse(CustomResponse response) {
        mResponseListener.onResponse(response);
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        // Copied into a HashMap because Volley's default getHeaders returns an immutable empty map
        // that cannot take the put below.
        Map<String, String> headers = new HashMap<>(super.getHeaders());
        headers.put("content-type", "application/json");
        // Custom headers are returned as given, so the content-type added above is not part of
        // them unless the caller included it.
        if (mRequestHeaders != null){
            return mRequestHeaders;
        }
        return headers;
    }

    @Override
    public Request<?> setRetryPolicy(RetryPolicy retryPolicy) {
        // The passed policy is ignored; every call installs a 4000 ms timeout with zero retries.
        return super.setRetryPolicy(new DefaultRetryPolicy(4000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
    }

    @Override
    public RetryPolicy getRetryPolicy() {
        // Builds a fresh policy on each call with the same 4000 ms timeout and no retries,
        // whatever setRetryPolicy stored.
        return new DefaultRetryPolicy(4000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
    }


    @Override
    protected Response<CustomResponse> parseNetworkResponse(NetworkResponse response) {
        try {
            Map<String, String> responseHeaders = response.headers;
            // Decoded as UTF-8 whatever charset the response headers declare.
            String responseBody = new String(response.data, "UTF-8");

            CustomResponse customResponse = new CustomResponse(responseHeaders, responseBody.toString());
            // The cache entry is derived from the response's own cache headers.
            return Response.success(customResponse, HttpHeaderParser.parseCacheHeaders(response));
        }
        catch (Exception err) {
            return Response.error(new ParseError(err));
        }
    }

}
