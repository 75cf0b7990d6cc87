/*
 * Wraps one key/value pair in a new JSONObject; a JSONException is printed, then rethrown
 * unchecked.
 */
package com.syrorix.sdk;

import org.json.JSONException;
import org.json.JSONObject;

public class JSONUtil {
	
	
	public static JSONObject createJSON(String key,Object obj) {
		JSONObject jo = new JSONObject();
		try {
			jo.put(key, obj);
		} catch (JSONException e) {
			e.printStackTrace();
			throw new RuntimeException(e);
		}
		
		return jo;
	}
}
