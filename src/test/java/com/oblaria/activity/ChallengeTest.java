/*
 * Drives the friend-quiz challenge flow under Robolectric. Each test starts its own Server, points
 * HttpConnManager at it, registers users a and b, and makes a follow b. pickBob opens the game hub
 * as a and returns the quiz intent for her only followed user. answer runs that quiz, clicking the
 * given options and keeping each question view in shown. challenge and accept chain these so that
 * alice challenges and bob answers. The private settle waits for the current interface task and
 * then drains the main looper, and it follows every step whose result is asserted next.
 */
package com.oblaria.activity;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.bean.AsyncTaskUtil;
import com.bean.RequestBean;
import com.bean.RequestBeanUtils;
import com.bean.ResponseBean;
import com.bean.UserAddAttentionBean;
import com.google.gson.Gson;
import com.j.horizon.R;
import com.oblaria.bean.ChallengeQuestionItemBean;
import com.oblaria.bean.QuesAnswerResBean;
import com.oblaria.bean.QuestionRecordBean;
import com.oblaria.bean.RegisterInfoResBean;
import com.oblaria.bean.UserAttentionInfoBean;
import com.selrelio.db.ChatProvider;
import com.selrelio.db.FollowProvider;
import com.selrelio.service.XXService;
import com.selrelio.util.PreferenceUtils;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.belnevio.ordermeal.utils.HttpConnManager;
import org.belnevio.ordermeal.view.ChallengeResultPagerAdapter;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;

import stub.server.Server;

/** Challenge a friend, answer a received challenge, its result and its detail: two users, the server, prosody. */
// Needs the chat server: chat/prosody.sh start
@RunWith(RobolectricTestRunner.class)
public class ChallengeTest {
	/**
	 * Port 0 lets the OS choose a free port, read back through server.port(); as a field
	 * initializer it gives every test instance its own Server.
	 */
	private final Server server = Server.start(0);
	private final Application app = RuntimeEnvironment.getApplication();
	/**
	 * The current time makes the account names new on each run, for example "c123" for alice and
	 * "c123b" for bob, so they do not clash with accounts left on the chat server.
	 */
	private final String a = "c" + System.currentTimeMillis(), b = a + "b";
	/**
	 * Holds the quiz activity that answer last opened, so tests can read its name and percent
	 * views after the flow ends.
	 */
	private InterActiveWithFriend quiz;
	/**
	 * Gets one view per answered question in click order; accept clears it so that indexes 0 to 4
	 * refer to bob's questions only.
	 */
	private final List<View> shown = new ArrayList<View>();

	@Before
	public void setUp() throws Exception {
		// URL_BASE is static and has to be set before the registration requests below, which are
		// sent synchronously through it.
		HttpConnManager.URL_BASE = "http://127.0.0.1:" + server.port();
		HttpConnManager.PICURL_PREFIX = HttpConnManager.URL_BASE + "/pic/";
		// Registration is a multipart upload and needs a real file, so a three-byte temp file
		// serves as both users' portrait.
		File portrait = File.createTempFile("portrait", ".jpg");
		Files.write(portrait.toPath(), new byte[] { 1, 2, 3 });
		// u[0] is the account and u[1] the real name; both users get password 123456.
		for (String[] u : new String[][] { { a, "alice" }, { b, "bob" } }) {
			RequestBean rb = new RequestBean();
			rb.setMethodname("/registerController.do?username=" + u[0] + "&realName=" + u[1] + "&password=123456");
			rb.setFilePath(portrait.getPath());
			new HttpConnManager().uploadFile(rb, RegisterInfoResBean.class);
		}
		// a follows b, which makes bob row 0 of alice's followed list, the row that pickBob
		// clicks.
		UserAddAttentionBean follow = new UserAddAttentionBean();
		follow.setUsername(a);
		follow.setFusername(b);
		RequestBean rb = new RequestBean();
		rb.setMethodname("/user/addAttention");
		rb.setBsrqBean(follow);
		new HttpConnManager().getResult(rb, ResponseBean.class);
	}

	@After
	public void tearDown() {
		// Stops this test's Server so its port is released before the next instance starts another
		// one.
		server.stop();
	}

	/**
	 * Blocks up to 10 s on the interface task current at this moment, then idles the looper so its
	 * result handling and posted UI work run. Unlike Wait.settle it does not loop for tasks
	 * started by that reply, and a timeout fails the test.
	 */
	private void settle() throws Exception {
		AsyncTaskUtil.getInstance().mGetInterfaceDataTask.get(10, TimeUnit.SECONDS);
		shadowOf(getMainLooper()).idle();
	}

	/**
	 * setup takes the activity through create, start and resume, and settle then waits for the
	 * request it starts on opening.
	 */
	private <T extends Activity> T open(Class<T> c, Intent in) throws Exception {
		T activity = Robolectric.buildActivity(c, in).setup().get();
		settle();
		return activity;
	}

	/**
	 * getNextStartedActivity removes the intent from the queue, so a second call returns the next
	 * one or null.
	 */
	private static Intent next(Activity activity) {
		return shadowOf(activity).getNextStartedActivity();
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/** As account, the game hub's tile (answer_matching or answer_result) opens its screen. */
	private <T extends Activity> T fromHub(String account, int tile, Class<T> c) throws Exception {
		// The hub reads the account preference when it is built, so the account has to be set
		// first.
		PreferenceUtils.setPrefString(app, "account", account);
		InteractGameActivity hub = Robolectric.buildActivity(InteractGameActivity.class).setup().get();
		// Under Robolectric the click only records the intent; open then builds the target
		// activity from it.
		hub.findViewById(tile).performClick();
		return open(c, next(hub));
	}

	/** Runs the friend quiz of the intent with these options (1-based), keeping each question's view. */
	private Intent answer(Intent in, int... picks) throws Exception {
		quiz = open(InterActiveWithFriend.class, in);
		for (int pick : picks) {
			// The fragment is looked up for each pick, so every entry in shown is the view of the
			// question being answered.
			View v = quiz.getSupportFragmentManager().findFragmentById(R.id.question_layout).getView();
			// A pick of 1 clicks option 1 and any other value clicks option 2.
			v.findViewById(pick == 1 ? R.id.question_Lselect1 : R.id.question_Lselect2).performClick();
			shown.add(v);
			// Moves the clock on two seconds so that work the click scheduled with a delay runs
			// before the next pick.
			shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
		}
		// After the last pick, settle waits for the submission, and the intent the quiz then
		// started is returned.
		settle();
		return next(quiz);
	}

	/** alice picks bob, her followed user: the friend quiz's intent. */
	private Intent pickBob() throws Exception {
		// Sets alice's display name, which the quiz shows in interactive_myname.
		PreferenceUtils.setPrefString(app, "realname", "alice");
		InteractiveaQuestionActivity pick = fromHub(a, R.id.answer_matching, InteractiveaQuestionActivity.class);
		shadowOf((ListView) pick.findViewById(R.id.list1)).performItemClick(0);
		return next(pick);
	}

	/** alice challenges bob, answering option 1 throughout. */
	private Intent challenge() throws Exception {
		// Five picks, one for each of the round's five questions.
		return answer(pickBob(), 1, 1, 1, 1, 1);
	}

	/** bob answers it from his received challenges; the bank's first round is kinds 1, 2, 3, 4, 5. */
	private Intent accept() throws Exception {
		// Alice's challenge has to be on the server before bob opens his received list.
		challenge();
		InteractiveaResultActivity received = fromHub(b, R.id.answer_result, InteractiveaResultActivity.class);
		shadowOf((ListView) received.findViewById(R.id.list1)).performItemClick(0);
		shown.clear();
		// Against alice's five 1s, bob's answers 2, 1, 2, 1, 2 differ on question 1 and match on
		// question 2, which answerAReceivedChallenge checks.
		return answer(next(received), 2, 1, 2, 1, 2);
	}

	/**
	 * Returns the resource id the background was inflated from, so it can be compared with
	 * R.drawable ids.
	 */
	private static int drawn(View page, int id) {
		return shadowOf(page.findViewById(id).getBackground()).getCreatedFromResId();
	}

	@Test
	public void challengeAFollowedUserOrAContact() throws Exception {
		// Bob's chat service logs in, so the challenge message sent when alice finishes reaches
		// this app and is stored in FollowProvider for the poll below.
		ServiceController<XXService> bob = Robolectric.buildService(XXService.class).create();
		bob.get().Login(b, "123456");
		// alice has answered every round of the bank: the friend quiz still gets one
		for (int g = 0; g < 5; g++) {
			String qb = "";
			for (int n = 1; n <= 5; n++) {
				qb += ",{number:'" + (10000 + g * 5 + n) + "',answer:'1'}";
			}
			RequestBean rb = new RequestBean();
			rb.setMethodname("/question/answer");
			// substring(1) drops the leading comma from qb, and Gson's lenient parsing accepts the
			// single quotes and the unquoted keys.
			rb.setBsrqBean(new Gson().fromJson("{groupid:'" + (g + 1) + "',username:'" + a + "',qb:[" + qb.substring(1) + "]}", QuesAnswerResBean.class));
			new HttpConnManager().getResult(rb, ResponseBean.class);
		}
		// she leaves after two answers; reopened, the same round resumes at question 3
		Intent friendQuiz = pickBob();
		answer(friendQuiz, 1, 1);
		quiz.onBackPressed();
		// Reopening the same intent with three picks makes five answers in all, which completes
		// the round.
		Intent wait = answer(friendQuiz, 1, 1, 1);
		assertEquals("bob", text(quiz, R.id.interactive_friendname));
		assertEquals("0%", text(quiz, R.id.interActive_number));
		assertEquals("alice", text(quiz, R.id.interactive_myname));
		assertEquals(WaitForResultActivity.class.getName(), wait.getComponent().getClassName());
		open(WaitForResultActivity.class, wait);
		// The message comes through the chat server on another thread, so settle cannot wait for
		// it; the query runs again every 100 ms for up to 10 s.
		long end = System.currentTimeMillis() + 10000;
		Cursor c;
		while (!(c = app.getContentResolver().query(FollowProvider.CONTENT_URI, null, "message LIKE ?",
				new String[] { "%\"type\":\"challenge\"%" }, null)).moveToFirst()) {
			assertTrue("no notification", System.currentTimeMillis() < end);
			Thread.sleep(100);
		}
		// Destroyed only after the notification is found, so bob stays online until the message
		// lands.
		bob.destroy();

		// contacts: a blocked number is refused, another opens the friend quiz with the number
		ShadowContentResolver.registerProviderInternal("com.android.contacts", new ContentProvider() {
			public boolean onCreate() {
				return true;
			}

			public Cursor query(Uri u, String[] p, String s, String[] args, String o) {
				MatrixCursor m = new MatrixCursor(p);
				// "139 0000 0014" has to reduce to 13900000014 to match the block row below; the
				// assertion further down shows "+86 139-0000-0013" reducing to 13900000013.
				m.addRow(new Object[] { "Blocked", 1, "139 0000 0014", 0, 1 });
				m.addRow(new Object[] { "Carol", 2, "+86 139-0000-0013", 0, 2 });
				return m;
			}

			public String getType(Uri u) {
				return null;
			}

			public Uri insert(Uri u, ContentValues v) {
				return null;
			}

			public int delete(Uri u, String s, String[] args) {
				return 0;
			}

			public int update(Uri u, ContentValues v, String s, String[] args) {
				return 0;
			}
		});
		ContentValues blocked = new ContentValues();
		// This adds to the chat-side block table, not to the server's blacklist.
		blocked.put("block_jid", "13900000014@horizon");
		app.getContentResolver().insert(ChatProvider.BLOCK_CONTENT_URI, blocked);
		InteractiveaQuestionActivity pick = fromHub(a, R.id.answer_matching, InteractiveaQuestionActivity.class);
		pick.findViewById(R.id.contacts).performClick();
		ListView contacts = (ListView) pick.findViewById(R.id.list2);
		// the tabs switched back and forth: the earlier contacts cursor is closed
		Cursor first = ((android.widget.CursorAdapter) contacts.getAdapter()).getCursor();
		pick.findViewById(R.id.followlist).performClick();
		pick.findViewById(R.id.contacts).performClick();
		assertTrue(first.isClosed());
		shadowOf(contacts).performItemClick(0);
		// A blocked contact brings up a dialog and starts no activity.
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		assertEquals(null, next(pick));
		shadowOf(contacts).performItemClick(1);
		// The second contact starts the quiz with a friendBean whose fusername is the bare
		// 11-digit number.
		assertEquals("13900000013", ((UserAttentionInfoBean) next(pick).getSerializableExtra("friendBean")).getFusername());
	}

	@Test
	public void answerAReceivedChallenge() throws Exception {
		Intent result = accept();
		assertEquals(InteractiveQuestionResultActivity.class.getName(), result.getComponent().getClassName());
		// one's own answer beside the challenger's: mine, theirs, or both the same
		assertEquals(R.drawable.lselection_bg_blue, drawn(shown.get(0), R.id.question_Lselect2));
		assertEquals(R.drawable.lselection_bg_red, drawn(shown.get(0), R.id.question_Lselect1));
		assertEquals(R.drawable.lselection_bg_png, drawn(shown.get(1), R.id.question_Lselect1));
		InteractiveaResultActivity received = fromHub(b, R.id.answer_result, InteractiveaResultActivity.class);
		// Once answered, the challenge no longer appears in bob's received list.
		assertEquals(0, ((ListView) received.findViewById(R.id.list1)).getCount());
	}

	@Test
	public void challengeResultAndShare() throws Exception {
		InteractiveQuestionResultActivity result = open(InteractiveQuestionResultActivity.class, accept());
		// matching degree: scale 2 against 1 of five steps 0.75, same answers 1, different 0: 2.75 of 5
		assertEquals("55", text(result, R.id.percent));
		assertEquals(RequestBeanUtils.getSimilarity(55), text(result, R.id.content));
		result.findViewById(R.id.share).performClick();
		// settle lets whatever the share click started, requests or posted work, finish before the
		// chooser is read.
		settle();
		// The started intent is a chooser; the actual share intent sits in its EXTRA_INTENT, and
		// the message in that intent's EXTRA_TEXT.
		String shared = ((Intent) next(result).getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
		// Checks the challenger's name, 55% and a six-digit code, with any text between them.
		assertTrue(shared, shared.matches("我和alice的默契度是55%.*邀请码\\d{6}.*"));
	}

	@Test
	public void challengeDetailPages() throws Exception {
		accept();
		InteractiveaResultActivity results = fromHub(a, R.id.answer_result, InteractiveaResultActivity.class);
		// The follower tab loads list2 through a request, so settle runs before row 0 is clicked.
		results.findViewById(R.id.follower).performClick();
		settle();
		shadowOf((ListView) results.findViewById(R.id.list2)).performItemClick(0);
		ChallengeDetailActivity detail = open(ChallengeDetailActivity.class, next(results));
		ViewPager pager = (ViewPager) detail.findViewById(R.id.pager);
		// Six pages: one per question and a last page that holds the percent.
		assertEquals(6, pager.getAdapter().getCount());
		// alice's view: question 1 hers (1) and bob's (2) apart, question 2 the same
		assertEquals(R.drawable.challenge_answer_item_blue, drawn(pager.getChildAt(0), R.id.question_Lselect1));
		assertEquals(R.drawable.challenge_answer_item_red, drawn(pager.getChildAt(0), R.id.question_Lselect2));
		assertEquals(R.drawable.challenge_answer_item_pink, drawn(pager.getChildAt(1), R.id.question_Lselect1));
		pager.setCurrentItem(5);
		// The seek bar follows the pager, so moving to page 5 sets its progress to 5.
		assertEquals(5, ((SeekBar) detail.findViewById(R.id.answer_wheel_seekbar)).getProgress());
		// pager.findViewById searches every page child, and the percent view is only on the last
		// page.
		assertEquals("55", ((TextView) pager.findViewById(R.id.percent)).getText().toString());
	}

	@Test
	public void pictureDetailHidesTheUnusedSlots() {
		// Builds the adapter directly from Gson-made beans, with no server or activity involved.
		Gson gson = new Gson();
		ChallengeQuestionItemBean q = gson.fromJson("{'qtid':'3','myanswer':'1','friendanswer':'2','optionList':[{},{},{}]}",
				ChallengeQuestionItemBean.class);
		QuestionRecordBean friend = gson.fromJson("{'matchingdegree':'55'}", QuestionRecordBean.class);
		// instantiateItem adds the page to the container and returns it; with three options,
		// picture slot 3 is shown and slot 4 is hidden.
		View page = (View) new ChallengeResultPagerAdapter(app, Collections.singletonList(q), friend)
				.instantiateItem(new FrameLayout(app), 0);
		assertEquals(View.VISIBLE, page.findViewById(R.id.wheel_pic3).getVisibility());
		assertEquals(View.GONE, page.findViewById(R.id.wheel_pic4).getVisibility());
	}
}
