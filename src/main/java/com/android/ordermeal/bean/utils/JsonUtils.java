/*
 * Static helpers that convert objects to and from JSON through one shared Gson instance.
 */
package com.android.ordermeal.bean.utils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

/**
 * JSON of the @Expose fields of a bean.
 */
public class JsonUtils {

	private static final Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();

	public static String toJson(Object obj) {
		return gson.toJson(obj);
	}

	public static <T> T fromJson(String json, Class<T> cls) {
		return gson.fromJson(json, cls);
	}
}
