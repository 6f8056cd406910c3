package org.belnevio.ordermeal.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;

/**
 * Number, date and file helpers.
 */
public class Utils {

	private static final int[] CONSTELLATION_DAYS = { 20, 19, 21, 20, 21, 22, 23, 23, 23, 24, 23, 22 };
	private static final String[] CONSTELLATIONS = { "摩羯座", "水瓶座", "双鱼座", "白羊座", "金牛座", "双子座",
			"巨蟹座", "狮子座", "处女座", "天秤座", "天蝎座", "射手座", "摩羯座" };

	/**
	 * The integer part of a number string ("87.6" gives "87"); "0" when there is no number.
	 */
	public static String getIntValueStr(String value) {
		try {
			return String.valueOf((int) Double.parseDouble(value));
		} catch (Exception e) {
			return "0";
		}
	}

	/**
	 * The star sign of a "yyyy-MM-dd" date.
	 */
	public static String getConstellation(String date) {
		String[] parts = date.split("-");
		int month = Integer.parseInt(parts[1]);
		int day = Integer.parseInt(parts[2]);
		return day < CONSTELLATION_DAYS[month - 1] ? CONSTELLATIONS[month - 1] : CONSTELLATIONS[month];
	}

	/**
	 * The number left-padded with zeros to the given width.
	 */
	public static String getZeroPrefixNumber(String number, int width) {
		StringBuilder sb = new StringBuilder(number);
		while (sb.length() < width) {
			sb.insert(0, '0');
		}
		return sb.toString();
	}

	/**
	 * True when a reply message is the text of an exception (a reply that could not be read).
	 */
	public static boolean isIndexException(String msg) {
		return msg.contains("Exception");
	}

	public static boolean isNumeric(String str) {
		return str.matches("\\d+");
	}

	/**
	 * Great-circle distance in km, two decimals.
	 */
	public static String getDistance(double lat1, double lng1, double lat2, double lng2) {
		double a = Math.toRadians(lat1), b = Math.toRadians(lat2);
		double h = Math.pow(Math.sin((b - a) / 2), 2)
				+ Math.cos(a) * Math.cos(b) * Math.pow(Math.sin(Math.toRadians(lng2 - lng1) / 2), 2);
		return String.format("%.2f", 2 * 6371.0 * Math.asin(Math.sqrt(h)));
	}

	public static File isExistFile(String path) {
		return new File(path);
	}

	public static Bitmap readBitMap(String path) {
		return BitmapFactory.decodeFile(path);
	}
}
