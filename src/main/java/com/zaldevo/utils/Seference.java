/*
 * Wraps the SDK's SharedPreferences: one writer into any named file, and readers for the accounts
 * file only. getContentList splits each stored value at its last colon.
 */
package com.zaldevo.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The SDK's shared preferences. Saved accounts live in the file ACCOUNTS, one key an account,
 * its value "password:uid".
 */
public class Seference {
	public static final String ACCOUNTS = "accounts";

	private final Context context;

	public Seference(Context context) {
		this.context = context;
	}

	public void savePreferenceData(String file, String key, String value) {
		// apply saves to disk in the background, and later reads in this process already see the
		// value.
		context.getSharedPreferences(file, Context.MODE_PRIVATE).edit().putString(key, value).apply();
	}

	/** Whether any account is saved. */
	public boolean isExistData() {
		// Any key in the accounts file counts, whatever its value.
		return !accounts().getAll().isEmpty();
	}

	/** The saved accounts, as maps with account, password and uid; null when there are none. */
	public List<HashMap<String, String>> getContentList() {
		List<HashMap<String, String>> list = new ArrayList<HashMap<String, String>>();
		for (Map.Entry<String, ?> e : accounts().getAll().entrySet()) {
			// String.valueOf turns non-string values into text instead of failing.
			String value = String.valueOf(e.getValue());
			// Splitting at the last colon keeps a password with colons whole: "a:b:42" gives
			// password "a:b" and uid "42". A value with no colon becomes the password, with uid
			// "".
			int colon = value.lastIndexOf(':');
			HashMap<String, String> user = new HashMap<String, String>();
			user.put("account", e.getKey());
			user.put("password", colon < 0 ? value : value.substring(0, colon));
			user.put("uid", colon < 0 ? "" : value.substring(colon + 1));
			list.add(user);
		}
		// Returns null rather than an empty list. The order follows getAll's map and is not
		// defined.
		return list.isEmpty() ? null : list;
	}

	private SharedPreferences accounts() {
		return context.getSharedPreferences(ACCOUNTS, Context.MODE_PRIVATE);
	}
}
