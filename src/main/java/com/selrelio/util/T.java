/*
 * Shows a short or long toast from text or a string resource in one call; each call creates and
 * shows a new Toast.
 */
package com.selrelio.util;

import android.content.Context;
import android.widget.Toast;

/**
 * Toast helper.
 */
public class T {

	public static void showShort(Context context, CharSequence text) {
		Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
	}

	public static void showShort(Context context, int resId) {
		Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
	}

	public static void showLong(Context context, CharSequence text) {
		Toast.makeText(context, text, Toast.LENGTH_LONG).show();
	}
}
