package com.bean;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.android.ordermeal.bean.utils.Code;
import com.oblaria.bean.RegisterInfoResBean;
import com.oblaria.bean.UserReqBean;

import java.io.File;
import java.io.InputStream;
import java.net.ServerSocket;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

import org.belnevio.ordermeal.utils.HttpConnManager;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import stub.server.Server;

/** The request path (AsyncTaskUtil, GetInterfaceDataTask, HttpConnManager) against the server replacement. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class GetInterfaceDataTaskTest {
	private Server server;
	private Activity activity;
	private Object success;
	private ResponseBean failure;

	@Before
	public void setUp() {
		// Port 0 lets the system pick a free port, so tests never clash over one.
		server = Server.start(0);
		// URL_BASE is static and shared by every HttpConnManager, so each test points it at its
		// own server.
		HttpConnManager.URL_BASE = "http://127.0.0.1:" + server.port();
		activity = Robolectric.buildActivity(Activity.class).setup().get();
	}

	@After
	public void tearDown() {
		server.stop();
	}

	/**
	 * Returns what the success callback got, or null when only the fail callback ran; success is
	 * cleared first so an earlier call's result can't leak in.
	 */
	private Object call(String method, BaseRequestBean body, String filePath, Class<?> resClass) throws Exception {
		RequestBean rb = new RequestBean();
		rb.setMethodname(method);
		rb.setBsrqBean(body);
		rb.setFilePath(filePath);
		success = null;
		AsyncTaskUtil.getInstance().executeInterface(activity, null, rb, null, new ICallBack() {
			@Override
			public void updateUI(Object resbean) {
				success = resbean;
			}
		}, new ICallBack() {
			@Override
			public void updateUI(Object resbean) {
				failure = (ResponseBean) resbean;
			}
		}, true, resClass);
		// Blocks until the background work ends, but the callbacks are posted to the main looper,
		// which Robolectric runs only when idled on the next line.
		AsyncTaskUtil.getInstance().mGetInterfaceDataTask.get(10, TimeUnit.SECONDS);
		shadowOf(Looper.getMainLooper()).idle();
		return success;
	}

	@Test
	public void uploadReachesServerAndReplyFieldsAreParsed() throws Exception {
		File portrait = File.createTempFile("portrait", ".jpg");
		byte[] bytes = { 1, 2, 3, 4, 5 };
		Files.write(portrait.toPath(), bytes);
		// The Chinese name goes in the query string, so it is URL-encoded; an empty inviteeCode is
		// still sent.
		Object registered = call("/registerController.do?username=13900000001&realName=" + URLEncoder.encode("王五", "utf-8")
				+ "&password=123456&birthday=1990-5-3&sex=1&inviteeCode=", null, portrait.getPath(), RegisterInfoResBean.class);
		assertEquals(RegisterInfoResBean.class, registered.getClass());

		UserInfoResBean info = (UserInfoResBean) call("/user/getUserInfo/13900000001", null, null, UserInfoResBean.class);
		assertEquals("王五", info.getUserInfo().getRealName());
		assertEquals("1", info.getUserInfo().getSex());
		// The stored path is relative to URL_BASE; the bytes fetched must equal the five uploaded.
		InputStream in = new URL(HttpConnManager.URL_BASE + info.getUserInfo().getPath()).openStream();
		assertArrayEquals(bytes, in.readAllBytes());
	}

	@Test
	public void failureReplyEndsInDialogAndFailCallback() throws Exception {
		UserReqBean user = new UserReqBean();
		user.setUsername("13900000009");
		assertNull(call("/restlogin/ForgetPassword", user, null, ResponseBean.class));
		assertEquals(Integer.valueOf(Code.FAILURE), failure.getRetCode());
		assertEquals("该手机号还没有注册", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
	}

	@Test
	public void refusedConnectionEndsInDialogAndFailCallback() throws Exception {
		// Binding port 0 and closing it leaves a known port with nothing listening, so the connect
		// is refused.
		ServerSocket closed = new ServerSocket(0);
		HttpConnManager.URL_BASE = "http://127.0.0.1:" + closed.getLocalPort();
		closed.close();
		assertNull(call("/user/getUserInfo/13900000001", null, null, UserInfoResBean.class));
		assertEquals(Integer.valueOf(Code.CON_ERROR), failure.getRetCode());
		// On a refused connection no reply exists, so no message comes back and the dialog text is
		// the client's own.
		assertNull(failure.getRetMessage());
		assertEquals("连接服务器失败,请检查网络设置!",
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
	}
}
