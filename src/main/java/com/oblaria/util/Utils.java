package com.oblaria.util;

/**
 * Text helpers.
 */
public class Utils {

	/**
	 * Drops characters outside the basic plane (emoji), which feedback text does not keep.
	 */
	public static String stringFilter(String str) {
		return str.replaceAll("[^\\u0000-\\uffff]", "");
	}
}
