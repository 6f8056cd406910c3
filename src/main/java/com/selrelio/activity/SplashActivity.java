/*
 * Shows the splash layout and, after a 3-second delay, moves on to one of three screens chosen
 * from stored preferences. A first launch goes to the guide, a saved password goes to the friend
 * list, and otherwise the login screen opens. The chosen target is queued as a delayed message on
 * a static handler. That handler holds the activity only weakly and drops pending messages when
 * the activity is destroyed.
 */
package com.selrelio.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.oblaria.activity.FriendListActivity;
import com.oblaria.service.BDStatService;
import com.j.horizon.R;
import com.selrelio.util.PreferenceUtils;

import java.lang.ref.WeakReference;

import org.belnevio.ordermeal.activity.MyGuideViewActivity;

public class SplashActivity extends Activity {

	private static final int GOTO_MAIN = 1;

	private static final int GOTO_LOGIN = 2;
	
	private static final int GOTO_GUIDE = 3;

	private Handler mHandler;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.splash);
		mHandler = new MyHandler(this);
		// The default is true, so a missing preference is treated as a first launch and leads to
		// the guide.
		boolean isFirstLogin = PreferenceUtils.getPrefBoolean(this, "isFirstLogin", true);
		if (isFirstLogin) {
			mHandler.sendEmptyMessageDelayed(GOTO_GUIDE, 3000);
		} else {
			String password = PreferenceUtils.getPrefString(this, "password", "");
			// Both null and "" count as empty here, so either one sends the user to login.
			if (!TextUtils.isEmpty(password)) {
				mHandler.sendEmptyMessageDelayed(GOTO_MAIN, 3000);
			} else {
				mHandler.sendEmptyMessageDelayed(GOTO_LOGIN, 3000);
			}
		}
		init();
		//open the statistics
		BDStatService.setStatParam(getApplicationContext());
	}

	private void init() {
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// A null token removes every pending message and callback, so no screen is started after
		// the splash is gone.
		mHandler.removeCallbacksAndMessages(null);
	}

	/**
	 * The handler is static and holds a WeakReference so that a queued message does not keep the
	 * activity alive. If the activity has been collected, the message is ignored.
	 */
	static class MyHandler extends Handler {
		WeakReference<SplashActivity> ref;

		public MyHandler(SplashActivity activity) {
			ref = new WeakReference<SplashActivity>(activity);
		}

		@Override
		public void handleMessage(Message msg) {
			SplashActivity activity = ref.get();
			if (activity != null) {
				switch (msg.what) {
				case GOTO_GUIDE:
					Intent intent = new Intent(activity, MyGuideViewActivity.class);
					intent.putExtra("flag", 1);
					activity.startActivity(intent);
					// Each branch finishes the splash so that Back does not return to it.
					activity.finish();
					break;
				case GOTO_MAIN:
					activity.startActivity(new Intent(activity, FriendListActivity.class));
					activity.finish();
					break;
				case GOTO_LOGIN:
					activity.startActivity(new Intent(activity, com.oblaria.activity.LoginActivity.class));
					activity.finish();
					break;
				default:
					break;
				}
			}
		}
	}
}
