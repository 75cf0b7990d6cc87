/*
 * Static fields shared across the SDK's classes, living for the whole process. Each starts null,
 * zero or empty until code assigns it, except isShow (true) and isApkCacheExist (false).
 */
package com.zaldevo.config;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * The SDK's state for this process: the game's app id and key, and what init and login returned.
 */
public class AppConfig {
	public static int appId;
	public static String appKey;

	public static String Sessid;
	public static String Token;
	public static String FPWD;
	public static Map<String, String> initMap = new HashMap<String, String>();

	public static String gametoken;
	public static String time;
	public static String uid;
	public static String USERURL;
	public static String ORDERURL;
	public static String userName;

	// Whether onResume shows the SDK float.
	public static boolean isShow = true;
	public static boolean isApkCacheExist = false;

	/**
	 * The id of a resource of the app's own package, looked up by name; 0 when there is none.
	 */
	public static int resourceId(Context context, String name, String type) {
		// Resolving by name at run time means layouts, ids and drawables come from whatever
		// package hosts the SDK, not from compiled R constants.
		return context.getResources().getIdentifier(name, type, context.getPackageName());
	}
}
