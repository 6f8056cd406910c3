package com.oblaria.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.bean.AsyncTaskUtil;
import com.bean.BaseRequestBean;
import com.bean.GetInterfaceDataTask;
import com.bean.RequestBean;
import com.bean.ResponseBean;
import com.bean.UserAddAttentionBean;
import com.google.gson.Gson;
import com.j.horizon.R;
import com.oblaria.bean.QuesAnswerResBean;
import com.oblaria.bean.RegisterInfoResBean;
import com.oblaria.bean.TagsReqBean;
import com.oblaria.bean.UserAttentionInfoBean;
import com.oblaria.bean.UserAttentionResBean;
import com.oblaria.bean.UserReqBean;
import com.selrelio.db.ChatProvider;
import com.selrelio.service.XXService;
import com.selrelio.util.PreferenceUtils;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

import org.belnevio.ordermeal.utils.HttpConnManager;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import stub.server.Server;

/** Recommended users, another user's profile and album, follow, block, follow lists, blacklist. */
@RunWith(RobolectricTestRunner.class)
public class FriendsTest {
	private final Server server = Server.start(0);
	private final Application app = RuntimeEnvironment.getApplication();

	@Before
	public void setUp() {
		HttpConnManager.URL_BASE = "http://127.0.0.1:" + server.port();
		HttpConnManager.PICURL_PREFIX = HttpConnManager.URL_BASE + "/pic/";
		PreferenceUtils.setPrefString(app, "account", "me");
		shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, XXService.class),
				Robolectric.buildService(XXService.class).create().get().onBind(null));
	}

	@After
	public void tearDown() {
		server.stop();
	}

	private <T> T call(String method, Class<? extends BaseRequestBean> in, String json, Class<T> out) {
		RequestBean rb = new RequestBean();
		rb.setMethodname(method);
		rb.setBsrqBean(new Gson().fromJson(json, in));
		return out.cast(new HttpConnManager().getResult(rb, out));
	}

	private ResponseBean upload(String method) throws Exception {
		File f = File.createTempFile("pic", ".jpg");
		Files.write(f.toPath(), new byte[] { 1, 2, 3 });
		RequestBean rb = new RequestBean();
		rb.setMethodname(method);
		rb.setFilePath(f.getPath());
		return (ResponseBean) new HttpConnManager().uploadFile(rb, RegisterInfoResBean.class);
	}

	private void register(String user, String more) throws Exception {
		upload("/registerController.do?username=" + user + "&realName=n" + user + "&password=123456" + more);
	}

	/** The user answers every question of round 1 with the given option. */
	private void answer(String user, String option) {
		StringBuilder qb = new StringBuilder();
		for (int i = 1; i <= 5; i++) {
			qb.append(",{number:'1000" + i + "',answer:'" + option + "'}");
		}
		call("/question/answer", QuesAnswerResBean.class, "{groupid:'1',username:'" + user + "',qb:[" + qb.substring(1)
				+ "]}", ResponseBean.class);
	}

	private UserAttentionResBean list(String method, String user) {
		return call(method, UserReqBean.class, "{username:'" + user + "'}", UserAttentionResBean.class);
	}

	/** Waits for the requests the screens start, one after another, and runs their callbacks. */
	private void settle() throws Exception {
		GetInterfaceDataTask t;
		do {
			t = AsyncTaskUtil.getInstance().mGetInterfaceDataTask;
			t.get(10, TimeUnit.SECONDS);
			shadowOf(Looper.getMainLooper()).idle();
		} while (t != AsyncTaskUtil.getInstance().mGetInterfaceDataTask);
	}

	private void confirm() throws Exception {
		((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		settle();
	}

	private Intent started(Activity a) {
		return shadowOf(a).getNextStartedActivity();
	}

	private String fusername(Intent in, String key) {
		return ((UserAttentionInfoBean) in.getSerializableExtra(key)).getFusername();
	}

	/** A tap on the radar dot of the page's user with that matching degree (the radar is still). */
	private void tapRadar(View ratar, int percent) {
		float dot = 22 * app.getResources().getDisplayMetrics().density;
		float d = (Math.min(ratar.getWidth(), ratar.getHeight()) / 2f - dot * 2) * (0.3f + 0.7f * (1 - percent / 100f));
		ratar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, ratar.getWidth() / 2f, ratar.getHeight() / 2f - d, 0));
	}

	@Test
	public void recommendedUsersComeByMatchingDegreeInPagesOf12() throws Exception {
		register("me", "");
		answer("me", "1");
		register("u0", "");
		for (int i = 1; i <= 12; i++) {
			register("u" + i, "");
			answer("u" + i, i == 1 ? "1" : "2");
		}
		// the list: u1 (100%), u2..u12 (15%), u0 (0%), in pages of 12
		RecommendListActivity list = Robolectric.buildActivity(RecommendListActivity.class).setup().get();
		settle();
		android.support.v4.view.ViewPager pager = (android.support.v4.view.ViewPager) list.findViewById(R.id.pager);
		assertEquals(2, pager.getAdapter().getCount());
		ListView page1 = (ListView) pager.getChildAt(0).findViewById(R.id.list), page2 = (ListView) pager.getChildAt(1).findViewById(R.id.list);
		assertEquals(12, page1.getCount());
		View row = page1.getAdapter().getView(0, null, page1);
		assertEquals("nu1", ((TextView) row.findViewById(R.id.row_title)).getText().toString());
		assertEquals("100", ((TextView) row.findViewById(R.id.percent)).getText().toString());
		page2.performItemClick(null, 0, 0);
		assertEquals("u0", fusername(started(list), "UserAttentionInfoBean"));

		// the radar: the same order, 12 a page; the button pages on
		ActivityController<RecommendFriendActivity> rc = Robolectric.buildActivity(RecommendFriendActivity.class).setup();
		RecommendFriendActivity radar = rc.get();
		settle();
		View ratar = radar.findViewById(R.id.ratarView);
		tapRadar(ratar, 100);
		Intent profile = started(radar);
		assertEquals("u1", fusername(profile, "UserAttentionInfoBean"));
		android.view.ViewGroup content = (android.view.ViewGroup) radar.findViewById(android.R.id.content);
		content.getChildAt(content.getChildCount() - 1).performClick();
		tapRadar(ratar, 0);
		assertEquals("u0", fusername(started(radar), "UserAttentionInfoBean"));

		// following u1 on the profile reloads the radar without u1
		OtherHomePageActivity other = Robolectric.buildActivity(OtherHomePageActivity.class, profile).setup().get();
		settle();
		other.findViewById(R.id.header_follow).performClick();
		confirm();
		rc.pause().resume();
		settle();
		tapRadar(ratar, 15);
		assertEquals("u2", fusername(started(radar), "UserAttentionInfoBean"));
	}

	@Test
	public void profileShowsInfoPhotosTagsAndBlocks() throws Exception {
		register("me", "");
		answer("me", "1");
		register("f", "&birthday=1990-03-25&sex=1");
		answer("f", "1");
		call("/question/updateLabels", TagsReqBean.class, "{username:'f',glabelList:[{label:'较真',optlid:'1'}]}", ResponseBean.class);
		upload("/photoController.do?username=f");
		upload("/photoController.do?username=f");
		Intent in = new Intent(app, OtherHomePageActivity.class).putExtra("UserAttentionInfoBean",
				list("/user/recommendFriends", "me").getFuserList().get(0));
		OtherHomePageActivity other = Robolectric.buildActivity(OtherHomePageActivity.class, in).setup().get();
		settle();
		assertEquals("nf", text(other, R.id.name));
		assertEquals("100", text(other, R.id.percent));
		assertEquals(String.valueOf(java.util.Calendar.getInstance().get(java.util.Calendar.YEAR) - 1990), text(other, R.id.age));
		assertEquals("白羊座", text(other, R.id.cons));
		assertEquals(View.VISIBLE, other.findViewById(R.id.img2).getVisibility());
		assertEquals(View.INVISIBLE, other.findViewById(R.id.img3).getVisibility());
		assertEquals("较真", ((TextView) ((android.view.ViewGroup) other.findViewById(R.id.glabel)).getChildAt(0)).getText().toString());

		other.findViewById(R.id.header_conversation).performClick();
		Intent chat = started(other);
		assertEquals("f@horizon", chat.getDataString());
		assertEquals("f", chat.getStringExtra(com.selrelio.activity.ChatActivity.INTENT_EXTRA_USERNAME));
		other.findViewById(R.id.img1).performClick();
		assertEquals("f", fusername(started(other), "UserBean"));

		other.findViewById(R.id.header_block).performClick();
		confirm();
		assertTrue(other.isFinishing());
		assertTrue(shadowOf(other).getResultIntent().getBooleanExtra("block", false));
		assertEquals("f", list("/user/getblacklist", "me").getFuserList().get(0).getFusername());
		assertEquals("[f@horizon]", blocked());
	}

	private String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/** The jids in the chat side's blocked table. */
	private String blocked() {
		java.util.List<String> l = new java.util.ArrayList<String>();
		Cursor c = app.getContentResolver().query(ChatProvider.BLOCK_CONTENT_URI, new String[] { "block_jid" }, null, null, null);
		while (c.moveToNext()) {
			l.add(c.getString(0));
		}
		c.close();
		return l.toString();
	}

	/** A drag on the album: down (dy > 0) for newer photos, up for older. */
	private void pull(View v, int dy) {
		for (int[] e : new int[][] { { MotionEvent.ACTION_DOWN, 0 }, { MotionEvent.ACTION_MOVE, dy / 2 }, { MotionEvent.ACTION_MOVE, dy }, { MotionEvent.ACTION_UP, dy } }) {
			v.dispatchTouchEvent(MotionEvent.obtain(0, 0, e[0], 100, 200 + e[1], 0));
		}
	}

	@Test
	public void albumFromHomeTilePagesNewerAndOlderPhotos() throws Exception {
		register("me", "");
		long day = 86400000L;
		upload("/photoController.do?username=me");
		String oldest = call("/photoController/getUserPhone/0/x", UserReqBean.class, "{username:'me'}",
				com.oblaria.bean.PhoneInfoResBean.class).getPhoneList().get(0).getPath();
		server.agePhotos("me", day);
		for (int i = 0; i < 30; i++) {
			upload("/photoController.do?username=me");
		}
		server.agePhotos("me", day);
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		settle();
		home.findViewById(R.id.home_friend).performClick();
		PersonalHomePage1Activity album = Robolectric.buildActivity(PersonalHomePage1Activity.class, started(home)).setup().get();
		settle();
		android.widget.GridView grid = (android.widget.GridView) album.findViewById(R.id.gridview);
		View pullView = album.findViewById(R.id.main_pull_refresh_view);
		assertEquals(30, grid.getCount());
		grid.setSelection(29);
		shadowOf(Looper.getMainLooper()).idle();
		pull(pullView, -400);
		settle();
		assertEquals(31, grid.getCount());
		assertEquals(oldest, ((com.oblaria.bean.PhoneInfoBean) grid.getItemAtPosition(30)).getPath());
		upload("/photoController.do?username=me");
		grid.setSelection(0);
		shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
		pull(pullView, 400);
		settle();
		assertEquals(32, grid.getCount());
		grid.performItemClick(null, 31, 0);
		Intent pager = started(album);
		assertEquals(32, pager.getStringArrayListExtra("photos").size());
		assertEquals(31, pager.getIntExtra("position", 0));
	}
}
