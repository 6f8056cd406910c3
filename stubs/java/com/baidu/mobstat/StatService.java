// Stand-in for Baidu Mobile Stat's StatService (SDK jar not available): the calls
// com.oblaria.service.BDStatService makes; it records and sends nothing.
package com.baidu.mobstat;

import android.content.Context;

public class StatService {

	public static void setSessionTimeOut(int seconds) {
	}

	public static void setOn(Context context, int flag) {
	}

	public static void setLogSenderDelayed(int seconds) {
	}

	public static void setSendLogStrategy(Context context, SendStrategyEnum strategy, int interval,
			boolean wifiOnly) {
	}

	public static void onEventStart(Context context, String eventId, String label) {
	}

	public static void onEventEnd(Context context, String eventId, String label) {
	}

	public static void onEvent(Context context, String eventId, String label, int acc) {
	}

	public static void onResume(Context context) {
	}

	public static void onPause(Context context) {
	}
}
