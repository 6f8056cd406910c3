package com.oblaria.activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.ContentValues;
import android.os.Looper;
import android.widget.ListView;

import com.selrelio.db.FollowProvider;
import com.selrelio.service.XXService;
import com.selrelio.util.PreferenceUtils;

import org.belnevio.ordermeal.utils.HttpConnManager;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stub.server.Server;

@RunWith(RobolectricTestRunner.class)
public class PopupScratchTest {
	@Test
	public void popup() throws Exception {
		Server server = Server.start(0);
		Application app = RuntimeEnvironment.getApplication();
		HttpConnManager.URL_BASE = "http://127.0.0.1:" + server.port();
		PreferenceUtils.setPrefString(app, "account", "x");
		shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, XXService.class),
				Robolectric.buildService(XXService.class).create().get().onBind(null));
		shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionCode = 99;
		ContentValues cv = new ContentValues();
		cv.put("date", System.currentTimeMillis());
		cv.put("from_me", 0);
		cv.put("read", 0);
		cv.put("jid", "system@horizon");
		cv.put("fromUser", "system");
		cv.put("message", "<notification>{\"type\":\"challenge\",\"userName\":\"alice\",\"message\":\"向你发起了挑战\",\"matchingdegree\":\"0\"}</notification>");
		app.getContentResolver().insert(FollowProvider.CONTENT_URI, cv);
		FriendListActivity a = Robolectric.buildActivity(FriendListActivity.class).setup().get();
		Thread.sleep(1000);
		shadowOf(Looper.getMainLooper()).idle();
		android.widget.PopupWindow pw = shadowOf(a).getLastPopupWindow();
		System.out.println("popup " + pw);
		if (pw == null) pw = org.robolectric.shadows.ShadowApplication.getInstance().getLatestPopupWindow();
		System.out.println("popup " + pw);
		ListView l = (ListView) pw.getContentView().findViewById(com.j.horizon.R.id.list);
		System.out.println("rows " + l.getCount());
		shadowOf(l).performItemClick(0);
		android.content.Intent in;
		while ((in = shadowOf(a).getNextStartedActivity()) != null) System.out.println("started " + in);
		server.stop();
	}
}
