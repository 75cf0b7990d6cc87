/*
 * Collects device identifiers and build facts for requests. The identifier getters go through
 * orEmpty, which turns a null result or any thrown exception into "". One such exception is a
 * SecurityException when a permission is missing. The screen and build getters read their values
 * directly, without that wrapper.
 */
package com.zaldevo.utils;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

/**
 * What the requests tell the server of this device. A value that a permission or the device
 * withholds is "".
 */
public class DeviceInfo {
	private final Context context;
	private final TelephonyManager telephony;

	public DeviceInfo(Context context) {
		// Keeps the application context, so holding a DeviceInfo does not keep an Activity alive.
		this.context = context.getApplicationContext();
		// If getSystemService gives null, the telephony getters throw NullPointerException, which
		// orEmpty turns into "".
		this.telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
	}

	/**
	 * Like Callable but allowed to throw any Exception, so each getter is a single lambda.
	 */
	private interface Reader {
		String read() throws Exception;
	}

	/**
	 * Catches Exception, not Error, so only exceptions are turned into "".
	 */
	private static String orEmpty(Reader reader) {
		try {
			String value = reader.read();
			return value == null ? "" : value;
		} catch (Exception e) {
			return "";
		}
	}

	public String getUuid() {
		return orEmpty(() -> Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID));
	}

	public String getImei() {
		return orEmpty(() -> telephony.getDeviceId());
	}

	public String getImsi() {
		return orEmpty(() -> telephony.getSubscriberId());
	}

	public String getNativePhoneNumber() {
		return orEmpty(() -> telephony.getLine1Number());
	}

	public String getSerialId() {
		return orEmpty(() -> Build.getSerial());
	}

	public String getMac() {
		// A missing WifiManager or connection info throws inside the lambda, which gives "".
		return orEmpty(() -> ((WifiManager) context.getSystemService(Context.WIFI_SERVICE)).getConnectionInfo().getMacAddress());
	}

	/** Width x height in pixels, e.g. "1080x1920". */
	public String getDeviceScreen() {
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		return metrics.widthPixels + "x" + metrics.heightPixels;
	}

	public String getSystemInfo() {
		// Joins three build strings with single spaces.
		return Build.MANUFACTURER + " " + Build.BRAND + " " + Build.DISPLAY;
	}

	public String getSystemVer() {
		return Build.VERSION.RELEASE;
	}

	public String getModel() {
		return Build.MODEL;
	}

	public String getAppVersion() {
		return orEmpty(() -> Utils.getVersion(context));
	}
}
