/*
 * Acts as the base activity: each instance registers itself with the application on creation and
 * reports resume and pause to the stats service.
 */
package com.selrelio.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.oblaria.service.BDStatService;
import com.selrelio.app.XXApp;

import java.util.ArrayList;

/**
 * 所有activity的父类型
 */
public class BaseActivity extends FragmentActivity {
	
	/**
	 * The list is static, so it is shared by every activity; a handler in it is called on each
	 * resume and pause of any subclass until it is removed.
	 */
	public static ArrayList<BackPressHandler> mListeners = new ArrayList<BackPressHandler>();

	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);

		XXApp app = (XXApp) getApplication();
		app.addActivity(this);
	}
	
	protected void onResume() {
		super.onResume();
		if (mListeners.size() > 0){
			for (BackPressHandler backTo: mListeners){
				backTo.activityOnResume();
			}
		}
		BDStatService.onResume(this);
	}
	
	protected void onPause() {
		super.onPause();
		if (mListeners.size() > 0){
			for (BackPressHandler backTo: mListeners){
				backTo.activityOnPause();
			}
		}

		BDStatService.onPause(this);
	}
	
	public interface BackPressHandler {
		public void activityOnResume();
		
		public void activityOnPause();
	}

}
