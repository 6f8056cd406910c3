package com.selrelio.util;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Formats chat times.
 */
public class TimeUtil {

	/**
	 * "HH:mm" for a time of today, "MM-dd HH:mm" otherwise.
	 */
	public static String getChatTime(long millis) {
		Date date = new Date(millis);
		String day = new SimpleDateFormat("yyyyMMdd").format(date);
		// Today means the same calendar day in the default time zone, so 23:59 yesterday already
		// shows the date. Fresh formatters each call because SimpleDateFormat is not safe to share
		// between threads.
		boolean today = day.equals(new SimpleDateFormat("yyyyMMdd").format(new Date()));
		return new SimpleDateFormat(today ? "HH:mm" : "MM-dd HH:mm").format(date);
	}
}
