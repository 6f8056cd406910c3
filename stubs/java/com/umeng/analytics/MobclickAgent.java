// Stand-in for Umeng analytics' MobclickAgent (SDK jar not available): the calls the
// org.belnevio.ordermeal activities make; it records and sends nothing.
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {

	public static void onResume(Context context) {
	}

	public static void onPause(Context context) {
	}
}
