package com.oblaria.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.bean.AsyncTaskUtil;
import com.bean.RequestBean;
import com.bean.UserAddAttentionBean;
import com.bean.ResponseBean;
import com.j.horizon.R;
import com.oblaria.bean.RegisterInfoResBean;
import com.selrelio.util.PreferenceUtils;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.concurrent.TimeUnit;

import org.belnevio.ordermeal.utils.HttpConnManager;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stub.server.Server;

@RunWith(RobolectricTestRunner.class)
public class ChallengeScratchTest {
	private final Server server = Server.start(0);
	private final Application app = RuntimeEnvironment.getApplication();

	@After
	public void tearDown() {
		server.stop();
	}

	private void settle() throws Exception {
		AsyncTaskUtil.getInstance().mGetInterfaceDataTask.get(10, TimeUnit.SECONDS);
		shadowOf(Looper.getMainLooper()).idle();
	}

	private void register(String user, String name) throws Exception {
		File portrait = File.createTempFile("portrait", ".jpg");
		Files.write(portrait.toPath(), new byte[] { 1, 2, 3 });
		RequestBean rb = new RequestBean();
		rb.setMethodname("/registerController.do?username=" + user + "&realName=" + name + "&password=123456");
		rb.setFilePath(portrait.getPath());
		RegisterInfoResBean r = (RegisterInfoResBean) new HttpConnManager().uploadFile(rb, RegisterInfoResBean.class);
		System.out.println("reg " + r.getRetCode() + " " + r.getRetMessage());
	}

	@Test
	public void explore() throws Exception {
		HttpConnManager.URL_BASE = "http://127.0.0.1:" + server.port();
		HttpConnManager.PICURL_PREFIX = HttpConnManager.URL_BASE + "/pic/";
		register("13900000011", "alice");
		register("13900000012", "bob");
		RequestBean rb = new RequestBean();
		rb.setMethodname("/user/addAttention");
		UserAddAttentionBean ua = new UserAddAttentionBean();
		ua.setUsername("13900000011");
		ua.setFusername("13900000012");
		rb.setBsrqBean(ua);
		ResponseBean r = (ResponseBean) new HttpConnManager().getResult(rb, ResponseBean.class);
		System.out.println("follow " + r.getRetCode() + " " + r.getRetMessage());
		PreferenceUtils.setPrefString(app, "account", "13900000011");
		PreferenceUtils.setPrefString(app, "realname", "alice");

		InteractiveaQuestionActivity pick = Robolectric.buildActivity(InteractiveaQuestionActivity.class).setup().get();
		settle();
		ListView l = (ListView) pick.findViewById(R.id.list1);
		System.out.println("rows " + l.getCount());
		shadowOf(l).performItemClick(0);
		Intent in = shadowOf(pick).getNextStartedActivity();
		System.out.println("next " + in);
		InterActiveWithFriend q = Robolectric.buildActivity(InterActiveWithFriend.class, in).setup().get();
		settle();
		System.out.println("friend " + ((TextView) q.findViewById(R.id.interactive_friendname)).getText()
			+ " " + ((TextView) q.findViewById(R.id.interActive_number)).getText()
			+ " " + ((TextView) q.findViewById(R.id.interactive_myname)).getText());
		for (int i = 0; i < q.quesList.size(); i++) {
			Fragment f = q.getSupportFragmentManager().findFragmentById(R.id.question_layout);
			System.out.println("frag " + f);
			f.getView().findViewById(R.id.question_Lselect1).performClick();
			shadowOf(Looper.getMainLooper()).idle();
		}
		settle();
		Intent w = shadowOf(q).getNextStartedActivity();
		System.out.println("after " + w);
		Robolectric.buildActivity(WaitForResultActivity.class, w).setup();

		PreferenceUtils.setPrefString(app, "account", "13900000012");
		InteractiveaResultActivity res = Robolectric.buildActivity(InteractiveaResultActivity.class).setup().get();
		settle();
		l = (ListView) res.findViewById(R.id.list1);
		System.out.println("challenges " + l.getCount());
		shadowOf(l).performItemClick(0);
		in = shadowOf(res).getNextStartedActivity();
		System.out.println("next " + in + " " + in.getExtras());
		q = Robolectric.buildActivity(InterActiveWithFriend.class, in).setup().get();
		settle();
		for (int i = 0; i < q.quesList.size(); i++) {
			Fragment f = q.getSupportFragmentManager().findFragmentById(R.id.question_layout);
			View b2 = f.getView().findViewById(R.id.question_Lselect2);
			b2.performClick();
			shadowOf(Looper.getMainLooper()).idle();
			System.out.println("marked " + b2.getBackground() + " / " + f.getView().findViewById(R.id.question_Lselect1).getBackground());
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		}
		settle();
		Intent w2 = shadowOf(q).getNextStartedActivity();
		System.out.println("after " + w2);
		InteractiveQuestionResultActivity rr = Robolectric.buildActivity(InteractiveQuestionResultActivity.class, w2).setup().get();
		System.out.println("percent " + ((TextView) rr.findViewById(R.id.percent)).getText() + " " + ((TextView) rr.findViewById(R.id.content)).getText());
		rr.findViewById(R.id.share).performClick();
		settle();
		System.out.println("share " + shadowOf(rr).getNextStartedActivity());

		res = Robolectric.buildActivity(InteractiveaResultActivity.class).setup().get();
		settle();
		res.findViewById(R.id.follower).performClick();
		settle();
		l = (ListView) res.findViewById(R.id.list2);
		System.out.println("results " + l.getCount());
		shadowOf(l).performItemClick(0);
		in = shadowOf(res).getNextStartedActivity();
		System.out.println("next " + in);
		ChallengeDetailActivity d = Robolectric.buildActivity(ChallengeDetailActivity.class, in).setup().get();
		settle();
		android.support.v4.view.ViewPager p = (android.support.v4.view.ViewPager) d.findViewById(R.id.pager);
		System.out.println("pages " + p.getAdapter().getCount());
		p.setCurrentItem(3);
		System.out.println("seek " + ((android.widget.SeekBar) d.findViewById(R.id.answer_wheel_seekbar)).getProgress());
	}
}
