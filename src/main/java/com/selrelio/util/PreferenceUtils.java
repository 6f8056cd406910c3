/*
 * Static getters and setters for string, int and boolean values in the app's default
 * SharedPreferences, looked up again for the given context on each call. The getters return the
 * supplied default when the key is missing.
 */
package com.selrelio.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * Reads and writes the app's default shared preferences.
 */
public class PreferenceUtils {

	private static SharedPreferences prefs(Context context) {
		return PreferenceManager.getDefaultSharedPreferences(context);
	}

	public static String getPrefString(Context context, String key, String defaultValue) {
		return prefs(context).getString(key, defaultValue);
	}

	public static void setPrefString(Context context, String key, String value) {
		// commit writes to disk before returning, so these setters block the calling thread, and a
		// value read right afterwards is already stored.
		prefs(context).edit().putString(key, value).commit();
	}

	public static int getPrefInt(Context context, String key, int defaultValue) {
		return prefs(context).getInt(key, defaultValue);
	}

	public static void setPrefInt(Context context, String key, int value) {
		prefs(context).edit().putInt(key, value).commit();
	}

	public static boolean getPrefBoolean(Context context, String key, boolean defaultValue) {
		return prefs(context).getBoolean(key, defaultValue);
	}

	public static void setPrefBoolean(Context context, String key, boolean value) {
		prefs(context).edit().putBoolean(key, value).commit();
	}
}
