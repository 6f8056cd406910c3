/*
 * Thin static wrappers over android.util.Log: the class overloads tag each entry with the class's
 * simple name, and e(String) uses the fixed TAG.
 */
package com.selrelio.util;

import android.util.Log;

/**
 * Log wrapper.
 */
public class L {

	private static final String TAG = "horizon";

	public static void d(String tag, String msg) {
		Log.d(tag, msg);
	}

	public static void i(String tag, String msg) {
		Log.i(tag, msg);
	}

	public static void i(Class<?> clazz, String msg) {
		Log.i(clazz.getSimpleName(), msg);
	}

	public static void e(String msg) {
		Log.e(TAG, msg);
	}

	public static void e(Class<?> clazz, String msg) {
		Log.e(clazz.getSimpleName(), msg);
	}
}
