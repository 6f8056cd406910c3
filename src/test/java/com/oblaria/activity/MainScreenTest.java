package com.oblaria.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import com.bean.AsyncTaskUtil;
import com.bean.RequestBean;
import com.bean.UserAddAttentionBean;
import com.j.horizon.R;
import com.oblaria.bean.RegisterInfoResBean;
import com.selrelio.service.XXService;
import com.selrelio.util.PreferenceUtils;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import org.belnevio.ordermeal.utils.HttpConnManager;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlertDialog;

import stub.server.Server;

// Needs the chat server: chat/prosody.sh start
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
	private final Server server = Server.start(0);
	private final Application app = RuntimeEnvironment.getApplication();
	private final ServiceController<XXService> service = Robolectric.buildService(XXService.class).create();
	private final String run = "m" + System.currentTimeMillis();

	@After
	public void tearDown() {
		service.destroy();
		server.stop();
	}

	private static void await(Callable<Boolean> done) throws Exception {
		long end = System.currentTimeMillis() + 10000;
		while (!done.call()) {
			assertTrue("timed out", System.currentTimeMillis() < end);
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	private void settle() throws Exception {
		AsyncTaskUtil.getInstance().mGetInterfaceDataTask.get(10, TimeUnit.SECONDS);
		shadowOf(Looper.getMainLooper()).idle();
	}

	private String register(String name) throws Exception {
		File portrait = File.createTempFile("portrait", ".jpg");
		Files.write(portrait.toPath(), new byte[] { 1, 2, 3 });
		RequestBean rb = new RequestBean();
		rb.setMethodname("/registerController.do?username=" + run + name + "&realName=" + name + "&password=123456");
		rb.setFilePath(portrait.getPath());
		new HttpConnManager().uploadFile(rb, RegisterInfoResBean.class);
		return run + name;
	}

	@Test
	public void mainScreen() throws Exception {
		HttpConnManager.URL_BASE = "http://127.0.0.1:" + server.port();
		HttpConnManager.PICURL_PREFIX = HttpConnManager.URL_BASE + "/pic/";
		String a = register("ann"), b = register("bob");
		PreferenceUtils.setPrefString(app, "account", a);
		PreferenceUtils.setPrefString(app, "password", "123456");
		shadowOf(app).setComponentNameAndServiceForBindService(
				new ComponentName(app, XXService.class), service.get().onBind(null));
		shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionCode = 0;

		ActivityController<FriendListActivity> c = Robolectric.buildActivity(FriendListActivity.class).setup();
		final FriendListActivity activity = c.get();
		settle();
		await(new Callable<Boolean>() {
			public Boolean call() {
				return service.get().isAuthenticated();
			}
		});
		assertEquals("ann", PreferenceUtils.getPrefString(app, "realname", ""));
		AlertDialog update = ShadowAlertDialog.getLatestAlertDialog();
		System.out.println("dialog " + update);
		System.out.println("title " + shadowOf(update).getTitle()+" "+shadowOf(update).getMessage());
		update.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		System.out.println(shadowOf(activity).getNextStartedActivity());
		System.out.println("left " + activity.findViewById(R.id.main_left_fragment).isShown()+" "+activity.findViewById(R.id.followGroup)+ " "+activity.getSupportFragmentManager().findFragmentById(R.id.main_left_fragment));
		System.out.println("score " + activity.answerScore.getText());

		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofDays(1));
		settle();
		System.out.println("score " + activity.answerScore.getText());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofDays(4));
		settle();
		System.out.println("score " + activity.answerScore.getText());

		// bob follows ann
		RequestBean rb = new RequestBean();
		rb.setMethodname("/user/addAttention");
		UserAddAttentionBean f = new UserAddAttentionBean();
		f.setUsername(b);
		f.setFusername(a);
		rb.setBsrqBean(f);
		new HttpConnManager().getResult(rb, com.bean.ResponseBean.class);
		c.windowFocusChanged(true);
		Thread.sleep(2000);
		shadowOf(Looper.getMainLooper()).idle();
		android.widget.PopupWindow pw = shadowOf(app).getLatestPopupWindow();
		System.out.println("popup " + pw + " " + pw.isShowing());
		ListView list = (ListView) pw.getContentView().findViewById(R.id.list);
		System.out.println("rows " + list.getCount() + " " + list.getChildCount());
		android.view.View row = list.getChildAt(0);
		System.out.println("row " + ((android.widget.TextView) row.findViewById(R.id.message)).getText()+" "+((android.widget.TextView) row.findViewById(R.id.percent)).getText());
		list.performItemClick(row, 0, 0);
		shadowOf(Looper.getMainLooper()).idle();
		stub.server.Chat.notify(a, "{\"type\":\"challenge\",\"userName\":\"bob\",\"message\":\"hi\"}");
		System.out.println("after click " + pw.isShowing()+" "+shadowOf(activity).getNextStartedActivity());
		Thread.sleep(2000);
		shadowOf(Looper.getMainLooper()).idle();
		android.database.Cursor cur = app.getContentResolver().query(com.selrelio.db.FollowProvider.CONTENT_URI, null, null, null, null);
		while (cur.moveToNext()) System.out.println("follow row " + cur.getString(cur.getColumnIndex("message")) + " read=" + cur.getInt(cur.getColumnIndex("read")));
		System.out.println("focus " + activity.hasWindowFocus());
		System.out.println("popup2 " + pw.isShowing()+" "+list.getCount() + " " + list.getChildCount());
		row = list.getChildAt(0);
		System.out.println("row " + ((android.widget.TextView) row.findViewById(R.id.message)).getText()+" "+row.findViewById(R.id.percentWrapper).getVisibility());
		list.performItemClick(row, 0, 0);
		shadowOf(Looper.getMainLooper()).idle();
		System.out.println("after click " + pw.isShowing()+" "+shadowOf(activity).getNextStartedActivity());
		activity.onBackPressed();
		activity.onBackPressed();
		System.out.println("finishing " + activity.isFinishing());
		Thread.sleep(500);
		System.out.println("auth " + service.get().isAuthenticated());
	}
}
