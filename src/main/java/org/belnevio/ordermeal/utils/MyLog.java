package org.belnevio.ordermeal.utils;

import android.util.Log;

/**
 * Log wrapper.
 */
public class MyLog {

	private static final String TAG = "ordermeal";

	public static void log(String msg) {
		Log.d(TAG, msg);
	}

	public static void log(String tag, String msg) {
		Log.d(tag, msg);
	}
}
