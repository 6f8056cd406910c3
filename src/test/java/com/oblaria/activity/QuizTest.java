/*
 * Robolectric tests of the solo quiz: the question screen, the round result, the answer result,
 * the screen after five rounds, tags, sharing, and points, all against a stub server per test
 * instance. setUp points HttpConnManager and the picture prefix at that server, registers the
 * fixed account with a small portrait, stores it as the logged-in account, and binds TagService in
 * process. answer() plays questions in the shown fragments and round() plays a whole round from a
 * new QuestionActivity, while settle() waits for the last request and runs its main-thread work.
 * The rounds of a run build up in XXApp's answer result data, points live in the "jifen"
 * preference, and an unfinished round is kept in SavedAnswerProvider, so later steps in a test
 * depend on earlier ones.
 */
package com.oblaria.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.android.ordermeal.bean.utils.JsonUtils;
import com.bean.AsyncTaskUtil;
import com.bean.BaseRequestBean;
import com.bean.InviteCodeResBean;
import com.bean.RequestBean;
import com.bean.RequestBeanUtils;
import com.bean.Userbean;
import com.j.horizon.R;
import com.oblaria.bean.AnswerMathResBean;
import com.oblaria.bean.AnswerWheelPercentInfoBean;
import com.oblaria.bean.GlabelInfoBean;
import com.oblaria.bean.GlabelResBean;
import com.oblaria.bean.QuesAnswerResBean;
import com.oblaria.bean.RegisterInfoResBean;
import com.oblaria.bean.UserReqBean;
import com.oblaria.fragment.QuesPicFragment;
import com.oblaria.service.TagService;
import com.selrelio.app.XXApp;
import com.selrelio.db.SavedAnswerProvider;
import com.selrelio.util.PreferenceUtils;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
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

import stub.server.Server;

/** The solo quiz, the round result, the answer result, the end of a run, and points. */
@RunWith(RobolectricTestRunner.class)
public class QuizTest {
	/**
	 * The same fixed account is registered again in every setUp, on that test's own server.
	 */
	private static final String U = "13900000002";
	private final Server server = Server.start(0);
	private final XXApp app = (XXApp) RuntimeEnvironment.getApplication();

	@Before
	public void setUp() throws Exception {
		HttpConnManager.URL_BASE = "http://127.0.0.1:" + server.port();
		// The picture prefix is derived from URL_BASE, so picture paths later checked against it
		// point at the stub server.
		HttpConnManager.PICURL_PREFIX = HttpConnManager.URL_BASE + "/pic/";
		File portrait = File.createTempFile("portrait", ".jpg");
		Files.write(portrait.toPath(), new byte[] { 1, 2, 3 });
		RequestBean rb = new RequestBean();
		rb.setMethodname("/registerController.do?username=" + U + "&realName=quiz&password=123456");
		rb.setFilePath(portrait.getPath());
		new HttpConnManager().uploadFile(rb, RegisterInfoResBean.class);
		PreferenceUtils.setPrefString(app, "account", U);
		// Like the service binding in the main-screen tests, this makes bindService for TagService
		// return the binder of a service created here.
		shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, TagService.class),
				Robolectric.buildService(TagService.class).create().get().onBind(null));
	}

	@After
	public void tearDown() {
		server.stop();
	}

	/**
	 * c.cast makes a reply of the wrong type fail right here with a ClassCastException instead of
	 * later.
	 */
	private static <T> T post(String method, BaseRequestBean body, Class<T> c) {
		RequestBean rb = new RequestBean();
		rb.setMethodname(method);
		rb.setBsrqBean(body);
		return c.cast(new HttpConnManager().getResult(rb, c));
	}

	/** Waits for the last request and runs what it hands to the main thread. */
	private static void settle() throws Exception {
		// Throws a TimeoutException if the latest request takes more than 10 s.
		AsyncTaskUtil.getInstance().mGetInterfaceDataTask.get(10, TimeUnit.SECONDS);
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * The intent may be null, as for a fresh QuestionActivity, and requests fired at startup are
	 * awaited before returning.
	 */
	private static <T extends Activity> T open(Class<T> c, Intent it) throws Exception {
		T a = Robolectric.buildActivity(c, it).setup().get();
		settle();
		return a;
	}

	/**
	 * Settles first so a screen started from a request's reply is recorded. The call then removes
	 * that intent, or gives null if no screen was started.
	 */
	private static Intent next(Activity a) throws Exception {
		settle();
		return shadowOf(a).getNextStartedActivity();
	}

	private static String text(View v, int id) {
		return ((TextView) v.findViewById(id)).getText().toString();
	}

	/** Answers n questions with the first choice (a picture question: the card in front); returns the fragments shown. */
	private static List<String> answer(QuestionActivity activity, int n) {
		List<String> shown = new ArrayList<String>();
		for (int i = 0; i < n; i++) {
			// The fragment is looked up anew on each pass because answering replaces it, which is
			// why the looper is idled at the end of the pass.
			Fragment f = activity.getSupportFragmentManager().findFragmentById(R.id.question_layout);
			shown.add(f.getClass().getSimpleName());
			View v = f.getView();
			if (f instanceof QuesPicFragment) {
				ViewGroup gallery = (ViewGroup) v.findViewById(R.id.galleryView);
				// The last child is drawn on top, so it is the card in front, and the touch goes
				// one pixel inside its top-left corner.
				View card = gallery.getChildAt(gallery.getChildCount() - 1);
				for (int action : new int[] { MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP }) {
					gallery.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(),
							action, card.getLeft() + 1, card.getTop() + 1, 0));
				}
			} else {
				// Each fragment kind has only some of these ids, and any that are missing are
				// skipped. A yes/no question is answered with its right-hand button, which the
				// next test reads as "1".
				for (int id : new int[] { R.id.button, R.id.question_sf_right, R.id.question_select1, R.id.question_Lselect1 }) {
					if (v.findViewById(id) != null) {
						v.findViewById(id).performClick();
					}
				}
			}
			shadowOf(Looper.getMainLooper()).idle();
		}
		return shown;
	}

	/** A whole round from a new start; returns the screen it leads to. */
	private static Intent round() throws Exception {
		// A null intent makes this a plain new start, as from the menu.
		QuestionActivity q = open(QuestionActivity.class, null);
		answer(q, 5);
		return next(q);
	}

	@Test
	public void soloRoundIsAnsweredAndSubmitted() throws Exception {
		QuestionActivity activity = open(QuestionActivity.class, null);
		// each kind in its own fragment
		assertEquals(Arrays.asList("QuesFragment", "QuesSfFragment", "QuesPicFragment", "QuesSelectFragment",
				"QuesLSelectFragment"), answer(activity, 5));
		// The bundle "ans" carries both the server's computed shares ("maths") and the answers
		// that were sent ("selectAns").
		Intent next = next(activity);
		assertEquals(QuestionMatchActivity.class.getName(), next.getComponent().getClassName());
		AnswerMathResBean maths = (AnswerMathResBean) next.getBundleExtra("ans").getSerializable("maths");
		QuesAnswerResBean sent = (QuesAnswerResBean) next.getBundleExtra("ans").getSerializable("selectAns");
		assertEquals(5, sent.getQb().size());
		// "对" is the first option of the yes/no question
		assertEquals("1", sent.getQb().get(1).getAnswer());
		// shares computed by the server over the answers it got: this user's alone, so 100% each
		assertEquals(5, maths.getApList().size());
		assertEquals("100", maths.getConformityIndex());
	}

	@Test
	public void backSavesTheRoundAndANewStartResumesIt() throws Exception {
		QuestionActivity first = open(QuestionActivity.class, null);
		// Two answers are given and then back is pressed, so the saved round resumes at index 2,
		// with the picture question next.
		answer(first, 2);
		first.onBackPressed();
		QuestionActivity again = open(QuestionActivity.class, null);
		assertEquals(2, again.getIndex());
		assertEquals(2, again.qb.size());
		assertEquals(Arrays.asList("QuesPicFragment", "QuesSelectFragment", "QuesLSelectFragment"), answer(again, 3));
		// the server takes the answers only for the round's questions in order
		assertEquals(QuestionMatchActivity.class.getName(), next(again).getComponent().getClassName());

		// turned (recreated), then left while the round cannot load again (server down): the answer is kept
		ActivityController<QuestionActivity> turned = Robolectric.buildActivity(QuestionActivity.class).setup();
		settle();
		answer(turned.get(), 1);
		// Once the server is stopped, recreate cannot reload the round, and the saved row below
		// shows the one answer survived back.
		server.stop();
		turned.recreate();
		settle();
		turned.get().onBackPressed();
		Cursor saved = app.getContentResolver().query(SavedAnswerProvider.CONTENT_URI, new String[] { "position" }, null, null, null);
		assertTrue(saved.moveToFirst());
		assertEquals(1, saved.getInt(0));
	}

	@Test
	public void fourRoundsInARowThenTheFifthEndsTheRun() throws Exception {
		for (int r = 1; r <= 4; r++) {
			QuestionMatchActivity m = open(QuestionMatchActivity.class, round());
			// Ten points per round, so r = 1 gives "10" and r = 4 gives "40". The sum with ""
			// turns the int into the text shown.
			assertEquals(10 * r + "", text(m.getWindow().getDecorView(), R.id.answerScore));
			m.findViewById(R.id.iv_continue_answer).performClick();
			assertEquals(QuestionActivity.class.getName(), shadowOf(m).getNextStartedActivity().getComponent().getClassName());
		}
		// the picture question keeps its pictures for the result popups
		assertEquals("/qpic/10003_1.png", app.getAnswerResultData().get(0).get(2).getAnswers().get(0).getAnswer());
		// The fifth round leads to the end-of-run screen instead of the round result, and the
		// score stays at 40.
		Intent it = round();
		assertEquals(AfterFiveAnswersActivtity.class.getName(), it.getComponent().getClassName());
		assertTrue(it.getStringExtra("picPath").startsWith(HttpConnManager.PICURL_PREFIX));
		AfterFiveAnswersActivtity five = open(AfterFiveAnswersActivtity.class, it);
		assertEquals("40", text(five.getWindow().getDecorView(), R.id.answerScore));
		((ViewGroup) five.findViewById(R.id.tip).getParent()).getChildAt(2).performClick();
		AnswerResultActivity result = open(AnswerResultActivity.class, shadowOf(five).getNextStartedActivity());
		result.findViewById(R.id.answer_result_continue).performClick();
		assertNull(shadowOf(result).getNextStartedActivity());
		// the bank is used up
		QuestionActivity over = open(QuestionActivity.class, null);
		// With the bank used up, QuestionActivity starts the "question over" action straight away.
		assertEquals(AfterFiveAnswersActivtity.ACTION_QUESTION_OVER, shadowOf(over).getNextStartedActivity().getAction());
	}

	@Test
	public void answerResultShowsIndexTagsProgressAndSharesForPoints() throws Exception {
		QuestionMatchActivity m = open(QuestionMatchActivity.class, round());
		m.findViewById(R.id.iv_view_result).performClick();
		Intent it = shadowOf(m).getNextStartedActivity();
		AnswerResultActivity a = open(AnswerResultActivity.class, it);
		View page = a.findViewById(R.id.answer_result_root);
		assertEquals("+100", text(page, R.id.answer_result_num));
		assertEquals(RequestBeanUtils.getBige(100), text(page, R.id.answer_result_msg));
		// "5/25" is the five questions answered out of the progress total the page shows.
		assertEquals("5/25", text(page, R.id.progress));
		a.findViewById(R.id.header_answer_schedule).performClick();
		assertEquals(1, ((ViewPager) a.findViewById(R.id.answer_result_viewPager)).getCurrentItem());
		assertEquals(5, ((ViewGroup) a.findViewById(R.id.progressViewGroup)).getChildCount());

		// Checking a tag is saved on the server in the background. The loop asks up to 100 times,
		// sleeping 100 ms after each try, until the list is not empty.
		CheckBox tag = (CheckBox) ((ViewGroup) page.findViewById(R.id.answer_result_tags)).getChildAt(0);
		tag.performClick();
		List<GlabelInfoBean> kept = null;
		for (int i = 0; i < 100 && (kept == null || kept.isEmpty()); i++, Thread.sleep(100)) {
			kept = post("/question/getMyGlabel", new Userbean(U), GlabelResBean.class).getGlabelList();
		}
		assertEquals(tag.getText().toString(), kept.get(0).getLabel());

		page.findViewById(R.id.answer_result_share).performClick();
		settle();
		// The activity starts a chooser, and the share intent is its EXTRA_INTENT. The text must
		// end with the invite code the server gives for U.
		Intent share = shadowOf(a).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		UserReqBean me = new UserReqBean();
		me.setUsername(U);
		String code = post("/user/getShareInviteCode", me, InviteCodeResBean.class).getSharecode();
		assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith(code));
		settle();
		// the share points: 10 for the round, 10 for the share
		assertEquals("20", text(a.getWindow().getDecorView(), R.id.answerScore));
		assertEquals(20, PreferenceUtils.getPrefInt(app, "jifen", 0));

		// at most ten tags checked
		List<GlabelInfoBean> tags = ((AnswerMathResBean) it.getBundleExtra("ans").getSerializable("maths")).getGlabelList();
		tags.clear();
		for (int i = 0; i < 11; i++) {
			tags.add(JsonUtils.fromJson("{\"label\":\"t" + i + "\",\"optlid\":\"1\"}", GlabelInfoBean.class));
		}
		AnswerResultActivity again = open(AnswerResultActivity.class, it);
		ViewGroup cloud = (ViewGroup) again.findViewById(R.id.answer_result_tags);
		int checked = 0;
		for (int i = 0; i < cloud.getChildCount(); i++) {
			checked += ((CheckBox) cloud.getChildAt(i)).isChecked() ? 1 : 0;
		}
		assertEquals(10, checked);
		// continuing keeps the run's rounds for the next result and the five-round cap
		again.findViewById(R.id.answer_result_continue).performClick();
		assertEquals(QuestionActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
		assertEquals(2, app.getAnswerResultData().size());
	}

	@Test
	public void resultsTakeAReplyWithoutIndexAndAQuestionWithoutShares() throws Exception {
		Intent it = round();
		Bundle ans = it.getBundleExtra("ans");
		// a reply without the index, and a question that nobody had answered before
		AnswerMathResBean maths = JsonUtils.fromJson(JsonUtils.toJson(ans.getSerializable("maths")).replace("conformityIndex", "none"),
				AnswerMathResBean.class);
		maths.getApList().get(0).getAnswerPercentList().clear();
		ans.putSerializable("maths", maths);
		open(QuestionMatchActivity.class, it).findViewById(R.id.iv_continue_answer).performClick();
		List<AnswerWheelPercentInfoBean> shares = app.getAnswerResultData().get(0).get(0).getAnswers();
		// For that question, the first option's share comes out as "0" and the last one as "100".
		assertEquals("0", shares.get(0).getAnswerPercent());
		assertEquals("100", shares.get(shares.size() - 1).getAnswerPercent());
		AnswerResultActivity a = open(AnswerResultActivity.class, it);
		// Without an index, the result shows "0" points and the message for 0.
		assertEquals("0", text(a.findViewById(R.id.answer_result_root), R.id.answer_result_num));
		assertEquals(RequestBeanUtils.getBige(0), text(a.findViewById(R.id.answer_result_root), R.id.answer_result_msg));
	}
}
