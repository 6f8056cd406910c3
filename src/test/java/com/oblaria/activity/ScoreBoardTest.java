/*
 * Drives the leaderboard screens under Robolectric against a local stub server, with three users
 * registered in setUp: me (the app's account), ann whom me follows, and bob. Points are added
 * through the same HTTP path the app uses, so each test starts from me 20, ann 10 and bob 5, and
 * tests change these totals before re-reading a board. The helpers read one list row at a time,
 * skipping the header, and report the row's title, its friend marks and its rank-change icon as a
 * resource id.
 */
package com.oblaria.activity;

import static com.j.horizon.Wait.settle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bean.AsyncTaskUtil;
import com.bean.BaseRequestBean;
import com.bean.Cmlntegralinfobean;
import com.bean.RequestBean;
import com.bean.RequestBeanUtils;
import com.bean.ResponseBean;
import com.bean.UserAddAttentionBean;
import com.j.horizon.R;
import com.oblaria.bean.CarouseldiagramBean;
import com.oblaria.bean.RegisterInfoResBean;
import com.selrelio.util.PreferenceUtils;

import java.io.File;
import java.nio.file.Files;

import org.belnevio.ordermeal.utils.HttpConnManager;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stub.server.Server;

/** Leaderboard: carousel, ad page and cache; rankings and rank changes; score detail; old board. */
@RunWith(RobolectricTestRunner.class)
public class ScoreBoardTest {
	/**
	 * Each test gets its own stub server because JUnit builds one instance per test method;
	 * tearDown stops it.
	 */
	private final Server server = Server.start(0);
	private final Application app = RuntimeEnvironment.getApplication();

	@Before
	public void setUp() throws Exception {
		// URL_BASE and PICURL_PREFIX are static, so every test points them at its own server's
		// port before any request is made.
		HttpConnManager.URL_BASE = "http://127.0.0.1:" + server.port();
		HttpConnManager.PICURL_PREFIX = HttpConnManager.URL_BASE + "/pic/";
		PreferenceUtils.setPrefString(app, "account", "me");
		// Registration is a file upload, so a one-byte temp file serves as each user's picture.
		File f = File.createTempFile("pic", ".jpg");
		Files.write(f.toPath(), new byte[] { 1 });
		for (String u : new String[] { "me", "ann", "bob" }) {
			RequestBean rb = new RequestBean();
			rb.setMethodname("/registerController.do?username=" + u + "&realName=n" + u + "&password=123456");
			rb.setFilePath(f.getPath());
			new HttpConnManager().uploadFile(rb, RegisterInfoResBean.class);
		}
		// me follows ann, which makes ann the friend whose title carries a mark.
		UserAddAttentionBean follow = new UserAddAttentionBean();
		follow.setUsername("me");
		follow.setFusername("ann");
		call("/user/addAttention", follow);
		// At the rates above, me gets 20 (rtype 2), ann 10 (rtype 5) and bob 5 (rtype 1).
		points("me", "2");
		points("ann", "5");
		points("bob", "1");
	}

	@After
	public void tearDown() {
		server.stop();
	}

	/**
	 * Posts body to method and ignores the reply; the tests check the effects through the screens
	 * instead.
	 */
	private void call(String method, BaseRequestBean body) {
		RequestBean rb = new RequestBean();
		rb.setMethodname(method);
		rb.setBsrqBean(body);
		new HttpConnManager().getResult(rb, ResponseBean.class);
	}

	/** rtype 1: +5, 2: +20, 5: +10. */
	private void points(String user, String rtype) {
		Cmlntegralinfobean b = new Cmlntegralinfobean();
		b.setUsername(user);
		b.setRtype(rtype);
		call("/lntegral/setIntegralAction", b);
	}


	private <T extends Activity> T open(Class<T> c, Intent in) throws Exception {
		// setup() takes the screen through create, start and resume, which is where it sends its
		// loads; settle() follows so callers read a loaded board.
		T a = Robolectric.buildActivity(c, in).setup().get();
		settle();
		return a;
	}

	/** Taps the carousel page at position 1 and returns the ad page it opens. */
	private Intent tapCarousel(ScoreBoardActivity board) {
		ViewGroup pager = (ViewGroup) board.findViewById(R.id.guide_gallery);
		// Pages are matched by the Integer stored under tag R.id.about, not by their child index,
		// and any child carrying that tag is clicked.
		for (int i = 0; i < pager.getChildCount(); i++) {
			if (Integer.valueOf(1).equals(pager.getChildAt(i).getTag(R.id.about))) {
				pager.getChildAt(i).performClick();
			}
		}
		// Returns null when no click started a screen.
		return shadowOf(board).getNextStartedActivity();
	}

	private View row(Activity board, int i) {
		ListView l = (ListView) board.findViewById(R.id.listview);
		// Adapter position 0 is the header, so row i is position i + 1; a null convertView makes
		// the adapter build a fresh view.
		return l.getAdapter().getView(i + 1, null, l);
	}

	private String title(View row) {
		return ((TextView) row.findViewById(R.id.row_title)).getText().toString();
	}

	private int marks(View row) {
		CharSequence t = ((TextView) row.findViewById(R.id.row_title)).getText();
		// Friend marks are ImageSpans inside the title text, so a plain, unspanned title counts as
		// zero marks.
		return t instanceof Spanned ? ((Spanned) t).getSpans(0, t.length(), ImageSpan.class).length : 0;
	}

	private int upDown(View row) {
		// Robolectric records the resource a drawable was created from, so this returns
		// R.drawable.keep, up or down.
		return shadowOf(((ImageView) row.findViewById(R.id.updown)).getDrawable()).getCreatedFromResId();
	}

	@Test
	public void carouselOpensAdPageAndComesFromCacheWhenServerIsDown() throws Exception {
		// The board is entered through the answer hub's score button, so that button's intent is
		// checked as well as the board.
		Activity hub = Robolectric.buildActivity(AnswerMatchingActivity.class).setup().get();
		hub.findViewById(R.id.answerScore).performClick();
		ScoreBoardActivity board = open(ScoreBoardActivity.class, shadowOf(hub).getNextStartedActivity());
		Activity ad = Robolectric.buildActivity(AdWebviewActivity.class, tapCarousel(board)).setup().get();
		assertEquals("积分榜", ((TextView) ad.findViewById(R.id.title_name)).getText().toString());
		// me tops the board with 20, so the ad page's HTML names nme with 20 points.
		assertTrue(shadowOf((WebView) ad.findViewById(R.id.ad_webview)).getLastLoadDataWithBaseURL().data.contains("nme 20分"));

		// With the server stopped, a fresh board still builds its carousel, so its data must come
		// from what the first board stored.
		server.stop();
		Intent cached = tapCarousel(open(ScoreBoardActivity.class, null));
		assertEquals("积分榜", ((CarouseldiagramBean) cached.getSerializableExtra("test")).getTitle());
	}

	@Test
	public void rankingsMarkFriendsAndFollowRankChanges() throws Exception {
		ScoreBoardActivity board = open(ScoreBoardActivity.class, null);
		// me, with 20 against ann's 10, is first.
		assertEquals("NO.01", ((TextView) board.findViewById(R.id.no)).getText().toString());
		assertEquals("20", ((TextView) board.findViewById(R.id.score)).getText().toString());
		assertEquals(20, PreferenceUtils.getPrefInt(app, "jifen", 0));
		// The opening list has two rows besides the header, me and ann; ann's row carries one
		// friend mark and the keep icon.
		assertEquals(2, ((ListView) board.findViewById(R.id.listview)).getAdapter().getCount() - 1);
		assertEquals(1, marks(row(board, 1)));
		assertEquals(R.drawable.keep, upDown(row(board, 1)));

		// ann gains 20 and reaches 30, passing me.
		points("ann", "2");
		board.findViewById(R.id.totalscore).performClick();
		settle();
		// The total board lists ann 30, me 20 and bob 5; bob is not followed, so his title has no
		// mark.
		assertEquals("nbob", title(row(board, 2)));
		assertEquals(0, marks(row(board, 2)));
		assertEquals(R.drawable.keep, upDown(row(board, 0)));

		board.findViewById(R.id.myscore).performClick();
		settle();
		// Back on the my-score board me has dropped from first to second, so ann's row shows up
		// and me's row shows down.
		assertEquals("NO.02", ((TextView) board.findViewById(R.id.no)).getText().toString());
		assertEquals(R.drawable.up, upDown(row(board, 0)));
		assertEquals(R.drawable.down, upDown(row(board, 1)));
	}

	@Test
	public void oldBoardShowsBothRankingsAndDetailShowsPoints() throws Exception {
		// This adds to me's score; the old board and the detail screen both expect 30 for me
		// afterwards.
		RequestBeanUtils.addScore(app, 5, null);
		settle();
		Activity old = open(ScoreBoardActivity_old.class, null);
		ListView list = (ListView) old.findViewById(R.id.list);
		// The first list has two entries, while the total ranking holds all three users.
		assertEquals(2, list.getAdapter().getCount());
		old.findViewById(R.id.totalscore).performClick();
		settle();
		assertEquals(3, list.getAdapter().getCount());
		assertEquals("30", ((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.percent)).getText().toString());

		old.findViewById(R.id.scoreDetail).performClick();
		Activity detail = Robolectric.buildActivity(ScoreDetailActivity.class, shadowOf(old).getNextStartedActivity())
				.setup().get();
		assertEquals("30", ((TextView) detail.findViewById(R.id.answerScore)).getText().toString());
	}
}
