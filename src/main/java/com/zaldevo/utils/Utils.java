/*
 * Reads the host app's own package entries through PackageManager. Both methods let
 * NameNotFoundException reach the caller.
 */
package com.zaldevo.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

public class Utils {

	/**
	 * The agent id the app ships, from the manifest meta-data "agent" ("" when there is none).
	 * aapt stores a numeric value as a number, so it is read as an object.
	 */
	public static String getAgent(Context context) throws PackageManager.NameNotFoundException {
		ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(),
				PackageManager.GET_META_DATA);
		// Null metaData, when the manifest declares none, is handled like a missing key.
		Object agent = info.metaData == null ? null : info.metaData.get("agent");
		return agent == null ? "" : String.valueOf(agent);
	}

	/** The app's version name. */
	public static String getVersion(Context context) throws PackageManager.NameNotFoundException {
		// versionName can be null when the app sets none. DeviceInfo's getAppVersion turns that
		// into "".
		return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
	}
}
