package org.belnevio.ordermeal.utils;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * The registry of open screens. The app's application class, com.selrelio.app.XXApp, extends it,
 * so getInstance() is that one object and XXApp.finishAll() closes these screens too.
 */
public class OrderMealsApplication extends Application {
	private static OrderMealsApplication instance;
	private final List<Activity> activities = new ArrayList<Activity>();

	public static OrderMealsApplication getInstance() {
		return instance;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
	}

	public void addActivity(Activity activity) {
		activities.add(activity);
	}

	/**
	 * Finishes every registered screen.
	 */
	public void exit() {
		for (Activity activity : activities) {
			activity.finish();
		}
		activities.clear();
	}

	/**
	 * 退出
	 */
	public void remo(Context context) {
		exit();
	}
}
