/*
 * Tests recommendations, profiles, albums, follow, block and the blacklist against a Server.
 * Before each test, HttpConnManager points at a new Server, the account is set to "me",
 * XXService's binder answers bindService, and "me" is registered with round 1 answered as option
 * 1. The helpers call, upload, user and relate set up data straight through the API. click, touch
 * and tapRadar drive the screens, and Wait.settle waits for the chain of requests they start.
 * Results are checked on screen, through the API with first, and in the chat-side block table with
 * blocked.
 */
package com.oblaria.activity;

import static com.j.horizon.Wait.settle;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.*;
import android.database.Cursor;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.*;
import android.widget.*;

import com.bean.*;
import com.google.gson.Gson;
import com.j.horizon.R;
import com.oblaria.bean.*;
import com.selrelio.db.ChatProvider;
import com.selrelio.service.XXService;
import com.selrelio.util.PreferenceUtils;

import java.io.File;
import java.util.*;

import org.belnevio.ordermeal.utils.HttpConnManager;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import stub.server.Server;

/** Recommended users, another user's profile and album, follow, block, follow lists, blacklist. */
@RunWith(RobolectricTestRunner.class)
public class FriendsTest {
	private final Server server = Server.start(0);
	private final Application app = RuntimeEnvironment.getApplication();

	@Before
	public void setUp() throws Exception {
		HttpConnManager.URL_BASE = "http://127.0.0.1:" + server.port();
		HttpConnManager.PICURL_PREFIX = HttpConnManager.URL_BASE + "/pic/";
		PreferenceUtils.setPrefString(app, "account", "me");
		// Any activity that binds XXService gets the binder of a service created here.
		shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, XXService.class),
				Robolectric.buildService(XXService.class).create().get().onBind(null));
		user("me", "1", "");
	}

	@After
	public void tearDown() {
		server.stop();
	}

	/**
	 * The json is parsed into the request bean type in and sent synchronously; cast throws if the
	 * reply is not of type out.
	 */
	private <T> T call(String method, Class<? extends BaseRequestBean> in, String json, Class<T> out) {
		RequestBean rb = new RequestBean();
		rb.setMethodname(method);
		rb.setBsrqBean(new Gson().fromJson(json, in));
		return out.cast(new HttpConnManager().getResult(rb, out));
	}

	/**
	 * Every upload sends a fresh one-byte temp file and parses the reply as RegisterInfoResBean,
	 * whichever method is called.
	 */
	private void upload(String method) throws Exception {
		RequestBean rb = new RequestBean();
		rb.setMethodname(method);
		rb.setFilePath(File.createTempFile("pic", ".jpg").getPath());
		java.nio.file.Files.write(new File(rb.getFilePath()).toPath(), new byte[] { 1 });
		new HttpConnManager().uploadFile(rb, RegisterInfoResBean.class);
	}

	/** Registers the user, who answers all of round 1 with the option, if any. */
	private void user(String name, String option, String more) throws Exception {
		// more is appended to the query unchanged, for example "&birthday=1990-01-01&sex=1"; the
		// real name is "n" plus the account, so "f" becomes "nf".
		upload("/registerController.do?username=" + name + "&realName=n" + name + "&password=123456" + more);
		String qb = "";
		// Questions 10001 to 10005 make up round 1; qb is built even when option is null but is
		// sent only otherwise.
		for (int i = 1; i <= 5; i++) {
			qb += ",{number:'1000" + i + "',answer:'" + option + "'}";
		}
		if (option != null) {
			call("/question/answer", QuesAnswerResBean.class, "{groupid:'1',username:'" + name + "',qb:[" + qb.substring(1) + "]}", ResponseBean.class);
		}
	}

	private void relate(String what, String name, String fname) {
		// For example, relate("addblacklist", "me", "x") posts username me and fusername x to
		// /user/addblacklist.
		call("/user/" + what, UserAddAttentionBean.class, "{username:'" + name + "',fusername:'" + fname + "'}", ResponseBean.class);
	}

	private String first(String method) {
		// Throws if the list is empty, so it also asserts that at least one user is listed.
		return call(method, UserReqBean.class, "{username:'me'}", UserAttentionResBean.class).getFuserList().get(0).getFusername();
	}


	private void click(Activity a, int id, boolean confirm) throws Exception {
		a.findViewById(id).performClick();
		if (confirm) {
			((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		}
		settle();
	}

	private String started(Activity a) {
		// Consumes the next started intent and reads the user bean put under
		// "UserAttentionInfoBean".
		return ((UserAttentionInfoBean) shadowOf(a).getNextStartedActivity().getSerializableExtra("UserAttentionInfoBean")).getFusername();
	}

	private String text(View v, int id) {
		return ((TextView) v.findViewById(id)).getText().toString();
	}

	/** Touch events at x on v: action, y, action, y, ... */
	private void touch(View v, float x, float... ay) {
		for (int i = 0; i < ay.length; i += 2) {
			// Every event has down and event time 0 and no meta state; for example, touch(v, 100,
			// DOWN, 500, UP, 100) sends a press at y 500 and a release at y 100.
			v.dispatchTouchEvent(MotionEvent.obtain(0, 0, (int) ay[i], x, ay[i + 1], 0));
		}
	}

	/** A tap on the radar's first dot, which stands the farther from the centre the lower its degree. */
	private void tapRadar(View r, int percent) {
		// The 22 dp dot size converted to pixels.
		float dot = 22 * app.getResources().getDisplayMetrics().density;
		// The usable radius is half the shorter side minus two dots; for a 400-pixel square at
		// density 1 that is 200 - 44 = 156, so 100% gives d = 0.3 × 156 = 46.8 and 0% gives d =
		// 156.
		float d = (Math.min(r.getWidth(), r.getHeight()) / 2f - dot * 2) * (0.3f + 0.7f * (1 - percent / 100f));
		// Only ACTION_UP is sent, at centre x and d above centre y.
		touch(r, r.getWidth() / 2f, MotionEvent.ACTION_UP, r.getHeight() / 2f - d);
	}

	@Test
	public void recommendedUsersComeByMatchingDegreeInPagesOf12() throws Exception {
		// u0 answers nothing; u1 and u2 answer 1 like "me"; u3 to u12 answer 2.
		user("u0", null, "");
		for (int i = 1; i <= 12; i++) {
			user("u" + i, i <= 2 ? "1" : "2", "");
		}
		// by matching degree: u1, u2 (100%), u3..u12 (15%), u0 (0%)
		RecommendListActivity list = Robolectric.buildActivity(RecommendListActivity.class).setup().get();
		settle();
		ViewPager pager = (ViewPager) list.findViewById(R.id.pager);
		// Thirteen users in pages of 12 give two pages, with u0 alone on the second.
		assertEquals(2, pager.getAdapter().getCount());
		assertEquals(12, ((ListView) pager.getChildAt(0).findViewById(R.id.list)).getCount());
		((ListView) pager.getChildAt(1).findViewById(R.id.list)).performItemClick(null, 0, 0);
		assertEquals("u0", started(list));

		ActivityController<RecommendFriendActivity> rc = Robolectric.buildActivity(RecommendFriendActivity.class).setup();
		settle();
		View ratar = rc.get().findViewById(R.id.ratarView);
		// u2's dot lies over the middle of u1's and is drawn after it: the tap opens u2
		tapRadar(ratar, 100);
		// peek leaves the intent queued, so started still consumes it, and profile is kept for the
		// follow below.
		Intent profile = shadowOf(rc.get()).peekNextStartedActivity();
		assertEquals("u2", started(rc.get()));
		ViewGroup content = (ViewGroup) rc.get().findViewById(android.R.id.content);
		// Clicks the view most recently added to the content root before the next radar tap.
		content.getChildAt(content.getChildCount() - 1).performClick();
		tapRadar(ratar, 0);
		assertEquals("u0", started(rc.get()));
		// a follow on the profile: the radar reloads without u2
		click(Robolectric.buildActivity(OtherHomePageActivity.class, profile).setup().get(), R.id.header_follow, true);
		// The reload takes place on resume, and settle then waits for the new list.
		rc.pause().resume();
		settle();
		tapRadar(ratar, 100);
		assertEquals("u1", started(rc.get()));
	}

	@Test
	public void profileShowsInfoPhotosTagsFollowsInAlbumAndBlocks() throws Exception {
		// The birthday is 1 January, so the age is simply the current year minus 1990 on any date.
		user("f", "1", "&birthday=1990-01-01&sex=1");
		call("/question/updateLabels", TagsReqBean.class, "{username:'f',glabelList:[{label:'较真',optlid:'1'}]}", ResponseBean.class);
		upload("/photoController.do?username=f");
		// Two photos are uploaded, so the profile's second image slot is visible.
		upload("/photoController.do?username=f");
		// f is the only other registered user, so she is entry 0 of the recommendations.
		UserAttentionResBean rec = call("/user/recommendFriends", UserReqBean.class, "{username:'me'}", UserAttentionResBean.class);
		OtherHomePageActivity other = Robolectric.buildActivity(OtherHomePageActivity.class, new Intent()
				.putExtra("UserAttentionInfoBean", rec.getFuserList().get(0))).setup().get();
		settle();
		View v = other.getWindow().getDecorView();
		assertEquals("nf 100 " + (Calendar.getInstance().get(Calendar.YEAR) - 1990) + " 摩羯座", text(v, R.id.name) + " "
				+ text(v, R.id.percent) + " " + text(v, R.id.age) + " " + text(v, R.id.cons));
		assertEquals(View.VISIBLE, v.findViewById(R.id.img2).getVisibility());
		assertEquals("较真", ((TextView) ((ViewGroup) v.findViewById(R.id.glabel)).getChildAt(0)).getText());
		click(other, R.id.header_conversation, false);
		// The conversation opens with f's jid as the intent data.
		assertEquals("f@horizon", shadowOf(other).getNextStartedActivity().getDataString());

		click(other, R.id.img1, false);
		Activity album = Robolectric.buildActivity(PersonalHomePage1Activity.class, shadowOf(other).getNextStartedActivity()).setup().get();
		settle();
		assertEquals(2, ((GridView) album.findViewById(R.id.gridview)).getCount());
		// Following from the album updates the server's follow list and sets the preference flag
		// checked below.
		click(album, R.id.header_follow, true);
		assertEquals("f", first("/user/getAttention"));
		assertTrue(PreferenceUtils.getPrefBoolean(app, "flag_recomd_friend_update", false));

		click(other, R.id.header_block, true);
		// Blocking finishes the profile with a result extra, adds f to the server blacklist and
		// puts f@horizon in the chat block table.
		assertTrue(other.isFinishing());
		assertTrue(shadowOf(other).getResultIntent().getBooleanExtra("block", false));
		assertEquals("f", first("/user/getblacklist"));
		assertEquals("[f@horizon]", blocked());
	}

	/** The jids in the chat side's blocked table. */
	private String blocked() {
		List<String> l = new ArrayList<String>();
		// Sorted by block_jid, so the string comparisons do not depend on insertion order.
		Cursor c = app.getContentResolver().query(ChatProvider.BLOCK_CONTENT_URI, null, null, null, "block_jid");
		while (c.moveToNext()) {
			l.add(c.getString(c.getColumnIndex("block_jid")));
		}
		c.close();
		return l.toString();
	}

	@Test
	public void albumFromHomeTileAddsNewerAndOlderPages() throws Exception {
		upload("/photoController.do?username=me");
		// 86400000 ms is one day; this photo is now older than the 30 uploaded next.
		server.agePhotos("me", 86400000L);
		for (int i = 0; i < 30; i++) {
			upload("/photoController.do?username=me");
		}
		// Ages all photos a further day, so the first photo is two days old and the other 30 are
		// one day old.
		server.agePhotos("me", 86400000L);
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		settle();
		click(home, R.id.home_friend, false);
		Activity album = Robolectric.buildActivity(PersonalHomePage1Activity.class, shadowOf(home).getNextStartedActivity()).setup().get();
		settle();
		GridView grid = (GridView) album.findViewById(R.id.gridview);
		View pull = album.findViewById(R.id.main_pull_refresh_view);
		// The first page holds the 30 photos of the newest day.
		assertEquals(30, grid.getCount());
		// pulled up at the end: the page before the oldest day goes after
		grid.setSelection(29);
		// Idling after setSelection lets the grid scroll before the drag.
		shadowOf(Looper.getMainLooper()).idle();
		// The drag runs from y 500 up to 100, a pull up from the end of the grid.
		touch(pull, 100, MotionEvent.ACTION_DOWN, 500, MotionEvent.ACTION_MOVE, 300, MotionEvent.ACTION_MOVE, 100, MotionEvent.ACTION_UP, 100);
		settle();
		// Position 30 is the first appended item, the two-day-old photo.
		String oldest = ((PhoneInfoBean) grid.getItemAtPosition(30)).getPath();
		// pulled down at the top: the photos after the newest day go before
		upload("/photoController.do?username=me");
		grid.setSelection(0);
		shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
		touch(pull, 100, MotionEvent.ACTION_DOWN, 100, MotionEvent.ACTION_MOVE, 300, MotionEvent.ACTION_MOVE, 500, MotionEvent.ACTION_UP, 500);
		settle();
		// The newer photo was prepended, so the oldest photo has moved from 30 to 31 and the grid
		// holds 32.
		grid.performItemClick(null, 31, 0);
		Intent photos = shadowOf(album).getNextStartedActivity();
		assertEquals(32, photos.getStringArrayListExtra("photos").size());
		// The viewer gets all 32 paths, and its position points at the clicked photo.
		assertEquals(oldest, photos.getStringArrayListExtra("photos").get(photos.getIntExtra("position", 0)));
	}

	/** Pulls the album down, then up; says whether a spinner is left turning. */
	private boolean spinning(Activity album) {
		ViewGroup pull = (ViewGroup) album.findViewById(R.id.main_pull_refresh_view);
		// A drag down from 100 to 500, then one up from 500 to 100, covers both the header and the
		// footer refresh.
		touch(pull, 100, MotionEvent.ACTION_DOWN, 100, MotionEvent.ACTION_MOVE, 300, MotionEvent.ACTION_MOVE, 500, MotionEvent.ACTION_UP, 500);
		touch(pull, 100, MotionEvent.ACTION_DOWN, 500, MotionEvent.ACTION_MOVE, 300, MotionEvent.ACTION_MOVE, 100, MotionEvent.ACTION_UP, 100);
		shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
		// Children 0 and 2 of the pull view are read as the two refresh labels.
		String labels = ((TextView) pull.getChildAt(0)).getText() + " " + ((TextView) pull.getChildAt(2)).getText();
		return labels.contains(app.getString(R.string.ptr_refreshing));
	}

	@Test
	public void albumPulledBeforeItsFirstPageOrWithNoPhotosStopsSpinning() throws Exception {
		Intent in = new Intent().putExtra("UserBean", new Gson().fromJson("{fusername:'me'}", UserAttentionInfoBean.class));
		String base = HttpConnManager.URL_BASE;
		HttpConnManager.URL_BASE = "http://127.0.0.1:1"; // out of reach: the first page does not come
		Activity album = Robolectric.buildActivity(PersonalHomePage1Activity.class, in).setup().get();
		settle();
		assertFalse(spinning(album));
		// Restores the Server so the second album loads a real, empty page for "me".
		HttpConnManager.URL_BASE = base;
		album = Robolectric.buildActivity(PersonalHomePage1Activity.class, in).setup().get();
		settle();
		assertEquals(0, ((GridView) album.findViewById(R.id.gridview)).getCount());
		assertFalse(spinning(album));
	}

	@Test
	public void blacklistRefillsBlockedTableAndUnblocksToFollowed() throws Exception {
		user("x", null, "");
		user("y", null, "");
		relate("addblacklist", "me", "x");
		relate("addblacklist", "me", "y");
		ContentValues cv = new ContentValues();
		cv.put("block_jid", "z@horizon");
		// z exists only locally and is not on the server blacklist.
		app.getContentResolver().insert(ChatProvider.BLOCK_CONTENT_URI, cv);
		Activity black = Robolectric.buildActivity(BlockedListActivity.class).setup().get();
		settle();
		// Opening the blacklist replaced the table with the server's list, so z is gone.
		assertEquals("[x@horizon, y@horizon]", blocked());
		ListView lv = (ListView) black.findViewById(R.id.list);
		// The row view is built through the adapter and its delete clicked, which unblocks x.
		lv.getAdapter().getView(0, null, lv).findViewById(R.id.delete).performClick();
		settle();
		assertEquals("[y@horizon]", blocked());
		assertEquals(1, lv.getCount());
		// An unblocked user reappears in the followed list.
		assertEquals("x", first("/user/getAttention"));
	}
}
