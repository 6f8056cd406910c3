/*
 * Robolectric tests that drive the main screen, FriendListActivity, against a stub HTTP server
 * that each test instance starts on its own. setUp points HttpConnManager at that server,
 * registers a fresh account under a per-instance prefix, stores its credentials in preferences,
 * and binds XXService so the activity gets the in-process service. The tests then act through the
 * activity and its popups, or post requests to the server directly. After each action, idleUntil
 * or awaitPopup wait for the background request and run what it posts to the main looper before
 * anything is asserted. started() reads the screens that were launched, and each call consumes one
 * intent, so the order of calls matters.
 */
package com.oblaria.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bean.AsyncTaskUtil;
import com.bean.BaseRequestBean;
import com.bean.RequestBean;
import com.bean.ResponseBean;
import com.bean.UserAddAttentionBean;
import com.google.gson.Gson;
import com.j.horizon.R;
import com.oblaria.bean.QuesAnswerResBean;
import com.oblaria.bean.RegisterInfoResBean;
import com.oblaria.bean.UserAttentionInfoBean;
import com.selrelio.service.XXService;
import com.selrelio.util.PreferenceUtils;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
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
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlertDialog;

import stub.server.Chat;
import stub.server.Server;

/** The main screen after login, its left menu and the hubs it opens. Needs prosody (chat/prosody.sh start). */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
	/**
	 * Started with 0, and setUp reads the port back through port(). JUnit builds a new instance
	 * per test, so every test gets its own server.
	 */
	private final Server server = Server.start(0);
	private final Application app = RuntimeEnvironment.getApplication();
	/**
	 * Created once per test instance. setUp hands out its binder, and tearDown destroys it.
	 */
	private final ServiceController<XXService> service = Robolectric.buildService(XXService.class).create();
	/**
	 * The current millisecond prefix makes the account names registered by this instance differ
	 * from those of earlier runs.
	 */
	private final String run = "m" + System.currentTimeMillis();

	@Before
	public void setUp() throws Exception {
		// URL_BASE is static and register() on the next line uploads through it, so it must be set
		// first.
		HttpConnManager.URL_BASE = "http://127.0.0.1:" + server.port();
		// register returns the prefixed account name, such as run + "ann", and that is what the
		// screen logs in with.
		PreferenceUtils.setPrefString(app, "account", register("ann"));
		PreferenceUtils.setPrefString(app, "password", "123456");
		// Robolectric now answers a bindService for XXService with this binder, so the activity
		// talks to the service built above.
		shadowOf(app).setComponentNameAndServiceForBindService(
				new ComponentName(app, XXService.class), service.get().onBind(null));
	}

	@After
	public void tearDown() {
		// The service is destroyed before the server goes down.
		service.destroy();
		server.stop();
	}

	/**
	 * Blocks until the latest interface-data task finishes, failing with a TimeoutException after
	 * 10 s. It then sleeps 50 ms and idles the main looper until ms have passed. Because this is a
	 * do-while, ms = 0 still does one sleep and one idle.
	 */
	private void idleUntil(long ms) throws Exception {
		// Only the most recent task is awaited. A request started while the main looper idles is
		// waited for on the next call.
		AsyncTaskUtil.getInstance().mGetInterfaceDataTask.get(10, TimeUnit.SECONDS);
		long end = System.currentTimeMillis() + ms;
		do {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		} while (System.currentTimeMillis() < end);
	}

	/**
	 * Polls until the latest popup window exists and is showing. Each pass goes through
	 * idleUntil(0) so pushed notifications reach the main thread, and the test fails with "timed
	 * out" after 10 s.
	 */
	private PopupWindow awaitPopup() throws Exception {
		long end = System.currentTimeMillis() + 10000;
		while (shadowOf(app).getLatestPopupWindow() == null || !shadowOf(app).getLatestPopupWindow().isShowing()) {
			assertTrue("timed out", System.currentTimeMillis() < end);
			idleUntil(0);
		}
		return shadowOf(app).getLatestPopupWindow();
	}

	/**
	 * The account name is run + name, while realName is the bare name. That is why the screen
	 * later stores "ann" as "realname".
	 */
	private String register(String name) throws Exception {
		RequestBean rb = new RequestBean();
		rb.setMethodname("/registerController.do?username=" + run + name + "&realName=" + name + "&password=123456");
		// A one-byte temp file is enough to stand as the portrait that the register upload needs.
		// The reply bean is ignored.
		File portrait = File.createTempFile("portrait", ".jpg");
		Files.write(portrait.toPath(), new byte[] { 1 });
		rb.setFilePath(portrait.getPath());
		new HttpConnManager().uploadFile(rb, RegisterInfoResBean.class);
		return run + name;
	}

	/**
	 * Gson's fromJson is lenient, so the single-quoted, unquoted-key JSON used by the tests parses
	 * into the given request bean. The response is discarded.
	 */
	private static void post(String method, Class<? extends BaseRequestBean> in, String json) {
		RequestBean rb = new RequestBean();
		rb.setMethodname(method);
		rb.setBsrqBean(new Gson().fromJson(json, in));
		new HttpConnManager().getResult(rb, ResponseBean.class);
	}

	/** Opens the main screen, logged in as the new user "ann". */
	private ActivityController<FriendListActivity> main() throws Exception {
		// setup() runs the whole create/start/resume sequence. The following idle lets the
		// requests fired at startup return before the test looks at the screen.
		ActivityController<FriendListActivity> c = Robolectric.buildActivity(FriendListActivity.class).setup();
		idleUntil(0);
		return c;
	}

	/**
	 * Removes the next recorded start intent and returns its simple class name, the part after the
	 * last '.'. It throws if nothing was started.
	 */
	private static String started(Activity a) {
		String name = shadowOf(a).getNextStartedActivity().getComponent().getClassName();
		return name.substring(name.lastIndexOf('.') + 1);
	}

	@Test
	public void mainScreenLoadsAwardsNotifiesAndExits() throws Exception {
		// an older build is installed, so the server's version 1 is offered
		shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionCode = 0;
		// The version code must be lowered before the activity is built, since the update check
		// runs at startup.
		ActivityController<FriendListActivity> c = main();
		FriendListActivity activity = c.get();
		assertTrue(activity.findViewById(R.id.main_left_fragment).isShown());
		assertEquals("ann", PreferenceUtils.getPrefString(app, "realname", ""));
		// Accepting the update dialog opens the apk's URL on the stub server.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idleUntil(0);
		assertEquals(HttpConnManager.URL_BASE + "/apk/horizon-1.apk", shadowOf(activity).getNextStartedActivity().getDataString());

		// The day counts are looper time, not wall time, so scheduled work for a day runs at once.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofDays(1));
		idleUntil(0);
		assertEquals("5", activity.answerScore.getText().toString());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofDays(4));
		idleUntil(0);
		assertEquals("45", activity.answerScore.getText().toString()); // four more days, one five-day award
		// The score badge is the view that opens the score board.
		activity.answerScore.performClick();
		assertEquals("ScoreBoardActivity", started(activity));

		// bob follows ann: the notification pops up with the match percentage
		String ann = PreferenceUtils.getPrefString(app, "account", "");
		// The activity is given window focus before bob's follow is posted, and the notification
		// popup is awaited right after.
		c.windowFocusChanged(true);
		// register("bob") runs while the JSON is built, so bob exists on the server before the
		// follow is sent.
		post("/user/addAttention", UserAddAttentionBean.class, "{username:'" + register("bob") + "',fusername:'" + ann + "'}");
		PopupWindow popup = awaitPopup();
		ListView list = (ListView) popup.getContentView().findViewById(R.id.list);
		assertEquals("bob:关注了你", ((TextView) list.getChildAt(0).findViewById(R.id.message)).getText().toString());
		// Clicking a row closes the popup, so awaitPopup below waits for a newly shown one.
		list.performItemClick(list.getChildAt(0), 0, 0);
		assertFalse(popup.isShowing());
		// The notifications are pushed through the chat stub, not HTTP. Only the "follow" row
		// shows the percentage wrapper.
		for (String type : new String[] { "challenge", "follow" }) {
			Chat.notify(ann, "{\"type\":\"" + type + "\",\"userName\":\"bob\",\"message\":\"m\"}");
			awaitPopup();
			// one row at a time: the ones clicked before were marked read
			assertEquals(1, list.getCount());
			View row = list.getChildAt(0);
			assertEquals(type.equals("follow"), row.findViewById(R.id.percentWrapper).getVisibility() == View.VISIBLE);
			list.performItemClick(row, 0, 0);
		}
		// Across the three row clicks, exactly one screen is started, and it is the interactive
		// result.
		assertEquals("InteractiveaResultActivity", started(activity));
		assertEquals(null, shadowOf(activity).getNextStartedActivity());

		// Two back presses followed by half a second of idling are what finish the activity and
		// leave the service unauthenticated.
		activity.onBackPressed();
		activity.onBackPressed();
		idleUntil(500);
		assertTrue(activity.isFinishing());
		assertFalse(service.get().isAuthenticated());
	}

	/** A tap at the middle of v, through the window, as a finger gives it. */
	private void tap(Activity a, View v) throws Exception {
		// The location in the window plus half the size gives the center in decor-view
		// coordinates, which is what tapAt dispatches.
		int[] xy = new int[2];
		v.getLocationInWindow(xy);
		tapAt(a, xy[0] + v.getWidth() / 2f, xy[1] + v.getHeight() / 2f);
	}

	/**
	 * DOWN and UP share the same down and event time and meta state 0. Because they go through the
	 * decor view, hit-testing and the drawer's touch handling run as for a real finger.
	 */
	private void tapAt(Activity a, float x, float y) throws Exception {
		long t = SystemClock.uptimeMillis();
		for (int action : new int[] { MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP }) {
			// Each event is dispatched with the x and y given, so the coordinates must be window
			// coordinates.
			a.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, y, 0));
		}
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // a list row clicks after its pressed state
		idleUntil(0);
	}

	@Test
	public void titleBarOpensFollowListsAndLeftMenuWithNoChats() throws Exception {
		// ann and amy answer round 1 alike, bob otherwise; ann follows amy, bob follows ann
		String ann = PreferenceUtils.getPrefString(app, "account", ""), amy = register("amy"), bob = register("bob");
		// Each user answers questions 10001 to 10005 of group 1 all with the same option: "1" for
		// ann and amy, "2" for bob.
		for (String[] u : new String[][] { { ann, "1" }, { amy, "1" }, { bob, "2" } }) {
			String qb = "";
			for (int i = 1; i <= 5; i++) {
				// Every entry starts with a comma, for example ",{number:'10001',answer:'1'}".
				// substring(1) below strips the first comma so the array is valid.
				qb += ",{number:'1000" + i + "',answer:'" + u[1] + "'}";
			}
			post("/question/answer", QuesAnswerResBean.class, "{groupid:'1',username:'" + u[0] + "',qb:[" + qb.substring(1) + "]}");
		}
		post("/user/addAttention", UserAddAttentionBean.class, "{username:'" + ann + "',fusername:'" + amy + "'}");
		post("/user/addAttention", UserAddAttentionBean.class, "{username:'" + bob + "',fusername:'" + ann + "'}");
		FriendListActivity activity = main().get();
		View left = activity.findViewById(R.id.main_left_fragment);
		View content = activity.findViewById(R.id.content_frame);
		// The left menu also holds an android.R.id.list, so the search starts from the follow
		// group's parent to get the follow list.
		ListView lists = (ListView) ((View) activity.findViewById(R.id.followGroup).getParent()).findViewById(android.R.id.list);
		assertTrue(left.isShown());
		// the content's edge closes the left menu; the title bar's right button shows the follow lists
		tapAt(activity, content.getRootView().getWidth() - 2, 200);
		assertFalse(left.isShown());
		// The recent-chats list is empty because the new account has had no chats.
		assertEquals(0, ((ListView) activity.findViewById(R.id.recent_listview)).getCount());
		tap(activity, activity.findViewById(R.id.btnRight));
		assertTrue(lists.isShown());
		// getChildCount counts the rows that were laid out, so this checks what is on screen, not
		// only the adapter.
		assertEquals(1, lists.getChildCount());
		assertEquals("amy 100", row(lists.getChildAt(0)));
		// the followers tab is left before its list comes: the list stays the following one
		activity.findViewById(R.id.follower).performClick();
		activity.findViewById(R.id.following).performClick();
		idleUntil(0);
		assertEquals("amy 100", row(lists.getChildAt(0)));
		tap(activity, activity.findViewById(R.id.follower));
		assertEquals(1, lists.getChildCount());
		assertEquals("bob 15", row(lists.getChildAt(0)));
		// Tapping bob's row opens his profile, and the intent carries his follow bean.
		tap(activity, lists.getChildAt(0));
		Intent profile = shadowOf(activity).getNextStartedActivity();
		assertEquals(OtherHomePageActivity.class.getName(), profile.getComponent().getClassName());
		assertEquals(bob, ((UserAttentionInfoBean) profile.getSerializableExtra("UserAttentionInfoBean")).getFusername());
		// back to the content, whose left button shows the left menu again
		tapAt(activity, 2, 200);
		assertFalse(lists.isShown());
		tap(activity, activity.findViewById(R.id.btnLeft));
		assertTrue(left.isShown());
		assertEquals(null, shadowOf(activity).getNextStartedActivity()); // the score badge took no tap
	}

	/**
	 * Joins the name and the match percentage of a follow row, for example "amy 100".
	 */
	private static String row(View row) {
		return ((TextView) row.findViewById(R.id.row_title)).getText() + " " + ((TextView) row.findViewById(R.id.percent)).getText();
	}

	@Test
	public void leftMenuAndHubsOpenTheirScreens() throws Exception {
		FriendListActivity activity = main().get();
		ListView menu = (ListView) activity.findViewById(android.R.id.list);
		String[] screens = { "HomeActivity", "AnswerMatchingActivity", "AnswerMatchingActivity1", "InteractGameActivity",
				"InteractGameActivity1", "RecommendListActivity", "ScoreBoardActivity_old", "AboutActivity" };
		// If the menu had more than eight rows, screens[i] would throw. The length check after the
		// loop catches a menu with fewer rows.
		for (int i = 0; i < menu.getCount(); i++) {
			menu.performItemClick(menu.getChildAt(i), i, i);
			assertEquals(screens[i], started(activity));
		}
		assertEquals(screens.length, menu.getCount());

		// The hubs read the points from the "jifen" preference, so 12 must show on every hub.
		PreferenceUtils.setPrefInt(app, "jifen", 12);
		// Each row holds the hub class, two button ids, and the screens they open. In the loop
		// below, hub[i] is paired with hub[i + 2], so for i = 1 answer_matching leads to
		// "QuestionActivity".
		Object[][] hubs = { { AnswerMatchingActivity.class, R.id.answer_matching, R.id.answer_result, "QuestionActivity", "RecommendFriendActivity" },
				{ AnswerMatchingActivity1.class, R.id.button1, R.id.button2, "QuestionActivity", "RecommendFriendActivity" },
				{ InteractGameActivity.class, R.id.answer_matching, R.id.answer_result, "InteractiveaQuestionActivity", "InteractiveaResultActivity" },
				{ InteractGameActivity1.class, R.id.button1, R.id.button2, "InteractiveaQuestionActivity", "InteractiveaResultActivity" } };
		for (Object[] hub : hubs) {
			@SuppressWarnings("unchecked")
			Activity h = Robolectric.buildActivity((Class<Activity>) hub[0]).setup().get();
			TextView score = (TextView) h.findViewById(R.id.answerScore);
			assertEquals("12", score.getText().toString());
			score.performClick();
			assertEquals("ScoreBoardActivity", started(h));
			for (int i = 1; i <= 2; i++) {
				h.findViewById((Integer) hub[i]).performClick();
				assertEquals(hub[i + 2], started(h));
			}
		}

		// turned (recreated): still one slider
		ActivityController<HomeActivity> homeScreen = Robolectric.buildActivity(HomeActivity.class).setup().recreate();
		HomeActivity home = homeScreen.get();
		idleUntil(0);
		assertEquals(1, ((android.view.ViewGroup) home.findViewById(R.id.home_top_Linear)).getChildCount());
		android.widget.Gallery banner = (android.widget.Gallery) home.findViewById(R.id.guide_gallery);
		assertEquals(3, banner.getCount());
		assertEquals("积分规则", ((TextView) home.findViewById(R.id.txt_name)).getText().toString());
		banner.performItemClick(banner.getSelectedView(), 0, 0);
		assertEquals("AdWebviewActivity", started(home));
		String[] tiles = { "FriendListActivity", "PsnHomePageAddPicActivity", "PersonalHomePage1Activity" };
		int[] ids = { R.id.home_answer, R.id.home_interactive, R.id.home_friend };
		for (int i = 0; i < 3; i++) {
			home.findViewById(ids[i]).performClick();
			assertEquals(tiles[i], started(home));
		}
		// the banner turns while the screen is open, and no more once it is closed
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
		assertEquals(1, banner.getSelectedItemPosition());
		homeScreen.pause().stop().destroy();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
		assertEquals(1, banner.getSelectedItemPosition());
	}
}
