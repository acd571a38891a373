/*
 * Parses a response with returncode, returnmessage and result keys into a code, a message and a
 * raw data string. isSuccess compares the code with 10000, and getDataJsonObject parses the data
 * string on demand.
 */
package com.android.zalvania.thread;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class RequestStatus {
	int code;
	String title, json;
	JSONObject object;
	String data;
	String flag = "returncode";

	public RequestStatus(String json) {
		// The code stays -1 when json is empty or invalid, or lacks returncode. A non-numeric
		// returncode also leaves -1 but keeps the title and data already read.
		code = -1;
		this.json = json;
		if (!TextUtils.isEmpty(json)) {
			try {
				object = new JSONObject(json);
				if (!object.isNull("returnmessage")) {
					title = object.getString("returnmessage");
				}
				if (!object.isNull("result")) {
					data = object.getString("result");
				}
				if (!object.isNull("returncode")) {
					code = object.getInt("returncode");
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	public int getCode() {
		return code;
	}

	public String getTitle() {
		return title;
	}

	public JSONObject getJSONObject() {

		return object;
	}

	/**
	 * Parses the data again on each call and returns null when it is not a JSON object.
	 */
	public JSONObject getDataJsonObject() {
		JSONObject jsonObject = null;
		try {
			jsonObject = new JSONObject(data);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return jsonObject;

	}

	public Boolean isSuccess() {
		return code == 10000;
	}

	public static Object matchCode(int code) {
		return null;
	}

	}
