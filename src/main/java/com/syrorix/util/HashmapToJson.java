/*
 * Turns a map into JSON text through org.json's JSONObject. An instance holds no state.
 */
package com.syrorix.util;

import org.json.JSONObject;

import java.util.Map;

public class HashmapToJson {

	/** The map as JSON object text, e.g. {"sid":"..."}. */
	public String toJson(Map<String, Object> map) {
		return new JSONObject(map).toString();
	}
}
