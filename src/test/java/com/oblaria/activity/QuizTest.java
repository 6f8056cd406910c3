package com.oblaria.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.bean.AsyncTaskUtil;
import com.bean.RequestBean;
import com.j.horizon.R;
import com.oblaria.bean.AnswerMathResBean;
import com.oblaria.bean.QuesAnswerResBean;
import com.oblaria.bean.RegisterInfoResBean;
import com.oblaria.fragment.QuesPicFragment;
import com.selrelio.util.PreferenceUtils;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

import org.belnevio.ordermeal.utils.HttpConnManager;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stub.server.Server;

/** The solo quiz: a round loads from the server, each kind of question is answered, the answers go in. */
@RunWith(RobolectricTestRunner.class)
public class QuizTest {
	private final Server server = Server.start(0);

	@After
	public void tearDown() {
		server.stop();
	}

	private void settle() throws Exception {
		AsyncTaskUtil.getInstance().mGetInterfaceDataTask.get(10, TimeUnit.SECONDS);
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void soloRoundIsAnsweredAndSubmitted() throws Exception {
		HttpConnManager.URL_BASE = "http://127.0.0.1:" + server.port();
		HttpConnManager.PICURL_PREFIX = HttpConnManager.URL_BASE + "/pic/";
		File portrait = File.createTempFile("portrait", ".jpg");
		Files.write(portrait.toPath(), new byte[] { 1, 2, 3 });
		RequestBean rb = new RequestBean();
		rb.setMethodname("/registerController.do?username=13900000002&realName=quiz&password=123456");
		rb.setFilePath(portrait.getPath());
		new HttpConnManager().uploadFile(rb, RegisterInfoResBean.class);
		PreferenceUtils.setPrefString(RuntimeEnvironment.getApplication(), "account", "13900000002");

		QuestionActivity activity = Robolectric.buildActivity(QuestionActivity.class).setup().get();
		settle();
		for (int i = 0; i < activity.quesList.size(); i++) {
			Fragment f = activity.getSupportFragmentManager().findFragmentById(R.id.question_layout);
			View v = f.getView();
			if (f instanceof QuesPicFragment) {
				// a tap on the card in front of the gallery
				ViewGroup gallery = (ViewGroup) v.findViewById(R.id.galleryView);
				View card = gallery.getChildAt(gallery.getChildCount() - 1);
				for (int action : new int[] { MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP }) {
					gallery.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(),
							action, card.getLeft() + 1, card.getTop() + 1, 0));
				}
			} else {
				for (int id : new int[] { R.id.button, R.id.question_sf_right, R.id.question_select1, R.id.question_Lselect1 }) {
					if (v.findViewById(id) != null) {
						v.findViewById(id).performClick();
					}
				}
			}
			shadowOf(Looper.getMainLooper()).idle();
		}
		settle();

		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(QuestionMatchActivity.class.getName(), next.getComponent().getClassName());
		AnswerMathResBean maths = (AnswerMathResBean) next.getBundleExtra("ans").getSerializable("maths");
		QuesAnswerResBean sent = (QuesAnswerResBean) next.getBundleExtra("ans").getSerializable("selectAns");
		assertEquals(5, sent.getQb().size());
		// shares computed by the server over the answers it got: this user's alone, so 100% each
		assertEquals(5, maths.getApList().size());
		assertEquals("100", maths.getConformityIndex());
	}
}
