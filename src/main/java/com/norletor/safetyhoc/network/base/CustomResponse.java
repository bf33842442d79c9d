/*
 * Holds an HTTP response body parsed into a JSONObject, exposed through getBody.
 */
package com.norletor.safetyhoc.network.base;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class CustomResponse
{
	private Map<String, String> mResponseHeaders;
	private String mResponseBody;
	private String mStatus;

	private JSONObject body,head;

	public CustomResponse(Map<String, String> headers, String body)
	{
		try {
			this.body = new JSONObject(body);
		} catch (JSONException e) {
			e.printStackTrace();
			// Rethrown unchecked so that a body which is not a JSON object fails construction;
			// CustomRequest catches this and reports a ParseError.
			throw new IllegalArgumentException(e);
		}
	}



	public JSONObject getBody() {
		return body;
	}
}
