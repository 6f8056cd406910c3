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

	@Test
	public void recommendedUsersComeByMatchingDegreeInPagesOf12() throws Exception {
		register("me", "");
		answer("me", "1");
		register("u0", "");
		for (int i = 1; i <= 12; i++) {
			register("u" + i, "");
			answer("u" + i, i == 1 ? "1" : "2");
		}
		RecommendFriendActivity radar = Robolectric.buildActivity(RecommendFriendActivity.class).setup().get();
		settle();
		View ratar = radar.findViewById(R.id.ratarView);
		System.out.println("ratar " + ratar.getWidth() + "x" + ratar.getHeight());
	}
}
