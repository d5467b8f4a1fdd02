/*
 * Parses one server reply once, at construction, into final fields that callers read directly;
 * isSuccess only compares the code.
 */
package com.zenratra.stalls.seller.service;

import com.bellatro.android.util.JSONUtils;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The server's reply: a code (0 is success), a message, and its "data", which is an object, a list
 * or a single value depending on the request.
 */
public class ApiResponse {

	/** The whole reply */
	public final JSONObject json;

	/** Result code, 0 on success, -1 when the reply has none */
	public final int code;

	/** The server's message, "" when it sends none */
	public final String message;

	/** "data" when it is an object, else null */
	public final JSONObject data;

	/** "data" when it is a list, else null */
	public final JSONArray dataList;

	public ApiResponse(JSONObject json) {
		this.json = json;
		this.code = JSONUtils.getInt(json, "code", -1);
		this.message = JSONUtils.getString(json, "message", "");
		// Both use opt lookups on the same key, so at most one of data and dataList is non-null; a
		// plain value leaves both null and stays readable through json.
		this.data = json.optJSONObject("data");
		this.dataList = json.optJSONArray("data");
	}

	/**
	 * 请求是否成功
	 */
	public final boolean isSuccess() {
		return code == 0;
	}
}
