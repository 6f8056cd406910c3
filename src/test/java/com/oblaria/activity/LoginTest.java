/*
 * Covers the first-run guide, login, sign-up, password reset and log-out. Each test gets its own
 * Server and a created XXService whose binder answers bindService, and both are torn down
 * afterwards. settle waits up to 30 s for the pending interface task, if there is one, idles the
 * looper and returns the latest dialog; shown reads that dialog's message. login types the
 * credentials, clicks, and waits through Wait.await until the screen finishes or a toast appears.
 * Some tests also need the chat server running.
 */
package com.oblaria.activity;

import static com.j.horizon.Wait.await;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.bean.AsyncTaskUtil;
import com.bean.RequestBean;
import com.bean.UserInfoBean;
import com.bean.UserInfoResBean;
import com.j.horizon.R;
import com.oblaria.bean.RegisterInfoResBean;
import com.selrelio.activity.SplashActivity;
import com.selrelio.service.XXService;
import com.selrelio.ui.datepicker.DatePicker;
import com.selrelio.util.PreferenceUtils;

import java.io.File;
import java.time.Duration;
import java.util.concurrent.TimeUnit;

import org.belnevio.ordermeal.activity.BusRegisterAtivity;
import org.belnevio.ordermeal.activity.MyGuideViewActivity;
import org.belnevio.ordermeal.utils.HttpConnManager;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import stub.server.Chat;
import stub.server.Server;

/** First-run guide, log in, sign up, reset password, log out. Needs the chat server: chat/prosody.sh start */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
	/**
	 * The 11-digit account used by register and by the sign-up flow.
	 */
	private static final String PHONE = "13700000007";
	private final Server server = Server.start(0);
	private final Application app = RuntimeEnvironment.getApplication();
	/**
	 * Created in the field, so each test has its own service, destroyed in tearDown.
	 */
	private final ServiceController<XXService> service = Robolectric.buildService(XXService.class).create();
	private LoginActivity activity;

	@Before
	public void setUp() {
		HttpConnManager.URL_BASE = "http://127.0.0.1:" + server.port();
		HttpConnManager.PICURL_PREFIX = HttpConnManager.URL_BASE + "/pic/";
		shadowOf(app).setComponentNameAndServiceForBindService(
				new ComponentName(app, XXService.class), service.get().onBind(null));
	}

	@After
	public void tearDown() {
		// The service is destroyed first, while the Server is still running.
		service.destroy();
		server.stop();
	}


	/** The last dialog, once the pending request is answered. */
	private static AlertDialog settle() throws Exception {
		// The null check lets settle run before any request has been made.
		if (AsyncTaskUtil.getInstance().mGetInterfaceDataTask != null) {
			AsyncTaskUtil.getInstance().mGetInterfaceDataTask.get(30, TimeUnit.SECONDS);
		}
		shadowOf(Looper.getMainLooper()).idle();
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	private static String shown() throws Exception {
		// valueOf turns a null message into the string "null".
		return String.valueOf(shadowOf(settle()).getMessage());
	}

	private static void confirm() {
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static void type(Activity a, int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
	}

	private View popup(int id) {
		// Reads a view from the popup most recently shown.
		return shadowOf(app).getLatestPopupWindow().getContentView().findViewById(id);
	}

	private static <T extends Activity> T next(Activity from, Class<T> c) {
		Intent i = shadowOf(from).getNextStartedActivity();
		// Checks the target class before building it, so a wrong screen fails here.
		assertEquals(c.getName(), i.getComponent().getClassName());
		return Robolectric.buildActivity(c, i).setup().get();
	}

	private Intent afterSplash() {
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		// Three seconds of simulated time let the splash's delayed start fire.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		return shadowOf(splash).getNextStartedActivity();
	}

	private static void swipeLeft(View v) {
		float w = v.getWidth();
		for (int action : new int[] { MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP }) {
			// The press lands at 90% of the width, and the move and release at 10%; for a width of
			// 480 that is 432 to 48, at y 9.
			v.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, action == MotionEvent.ACTION_DOWN ? w * .9f : w * .1f, 9, 0));
		}
	}

	/** The toast shown, null when none. */
	private String login(String account, String password) throws Exception {
		type(activity, R.id.account, account);
		type(activity, R.id.password, password);
		// Clearing the toasts stops an earlier toast from ending the wait.
		ShadowToast.reset();
		activity.findViewById(R.id.login).performClick();
		await(30000, () -> activity.isFinishing() || ShadowToast.getTextOfLatestToast() != null);
		return ShadowToast.getTextOfLatestToast();
	}

	private void loginOpensMainScreen(String account, String password) throws Exception {
		// A null toast means the login went through.
		assertNull(login(account, password));
		assertEquals(FriendListActivity.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}

	private void register() throws Exception {
		File portrait = File.createTempFile("portrait", ".jpg");
		java.nio.file.Files.write(portrait.toPath(), new byte[] { 1 });
		RequestBean rb = new RequestBean();
		// Registers PHONE directly through the Server with password secret1.
		rb.setMethodname("/registerController.do?username=" + PHONE + "&realName=x&birthday=1990-1-1&password=secret1");
		rb.setFilePath(portrait.getPath());
		new HttpConnManager().uploadFile(rb, RegisterInfoResBean.class);
	}

	@Test
	@Config(qualifiers = "w480dp-h800dp")
	public void guideShownOnFirstStartLeadsToLogin() throws Exception {
		MyGuideViewActivity guide = Robolectric.buildActivity(MyGuideViewActivity.class, afterSplash()).setup().get();
		View enter = guide.findViewById(R.id.toApp);
		// The enter button stays hidden on the first three pages and shows after the third swipe.
		for (int page = 0; page < 3; page++) {
			assertEquals(View.GONE, enter.getVisibility());
			swipeLeft(guide.findViewById(R.id.guidePages));
		}
		assertEquals(View.VISIBLE, enter.getVisibility());
		// the captions of the pages shown end above the enter button
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		ViewGroup pages = (ViewGroup) guide.findViewById(R.id.guidePages);
		int[] text = new int[2], button = new int[2];
		enter.getLocationInWindow(button);
		for (int i = 0; i < pages.getChildCount(); i++) {
			View caption = ((ViewGroup) pages.getChildAt(i)).getChildAt(1);
			caption.getLocationInWindow(text);
			// The bottom of each caption's text, padding excluded, has to be at or above the top
			// of the button.
			assertTrue(text[1] + caption.getHeight() - caption.getPaddingBottom() <= button[1]);
		}
		enter.performClick();
		next(guide, LoginActivity.class);
		assertTrue(guide.isFinishing());
		// A second splash goes straight to login; the guide is not shown again.
		assertEquals(LoginActivity.class.getName(), afterSplash().getComponent().getClassName());
	}

	@Test
	public void aRegisteredUserLogsInAndNothingIsStoredBefore() throws Exception {
		String user = "l" + System.currentTimeMillis();
		// Creates the chat account the login authenticates against.
		Chat.register(user, "secret");
		activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
		shadowOf(Looper.getMainLooper()).idle();

		assertEquals(app.getString(R.string.lg_empty), login(user, ""));
		// A rejected password shows the chat server's reason in the toast.
		assertTrue(login(user, "wrong").contains("not-authorized"));
		assertNull(shadowOf(activity).getNextStartedActivity());
		// Failed attempts leave the password unsaved.
		assertEquals("", PreferenceUtils.getPrefString(app, "password", ""));

		loginOpensMainScreen(user, "secret");
		assertEquals(user, PreferenceUtils.getPrefString(app, "account", ""));
		assertEquals("secret", PreferenceUtils.getPrefString(app, "password", ""));
	}

	@Test
	public void signUpFromLoginRegistersAUserWhoCanLogIn() throws Exception {
		activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
		activity.findViewById(R.id.regist).performClick();
		BusRegisterAtivity reg = next(activity, BusRegisterAtivity.class);
		type(reg, R.id.userName, "名字长度超过了十个字符");
		assertEquals("长度不能超过10位", shown());
		type(reg, R.id.userName, "张三");
		reg.findViewById(R.id.commit1).performClick();

		reg.findViewById(R.id.logo).performClick();
		popup(R.id.selectPhoto).performClick();
		shadowOf(reg).receiveResult(shadowOf(reg).getNextStartedActivity(), Activity.RESULT_OK,
				new Intent().putExtra("data", Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888)));
		reg.findViewById(R.id.reg_setp_22).performClick();
		DatePicker picker = (DatePicker) popup(R.id.datePicker);
		picker.updateDate(2999, 0, 1);
		// A future date is not accepted, so the birthday text does not take it.
		assertNotEquals("2999-1-1", ((TextView) reg.findViewById(R.id.reg_setp2_birthday)).getText().toString());
		picker.updateDate(1990, 4, 20);
		reg.findViewById(R.id.reg_setp_23).performClick();
		popup(R.id.reg_sex_fmale).performClick();
		reg.findViewById(R.id.commit2).performClick();

		type(reg, R.id.reg_phoneNum, PHONE);
		type(reg, R.id.reg_passwd, "se&cret+1"); // characters that mean something in a query
		type(reg, R.id.reg_repasswd, "se&cret+1");
		reg.findViewById(R.id.commit3).performClick();
		TextView resend = (TextView) reg.findViewById(R.id.reg_step4_resend);
		// Waits for the resend countdown to start, and the button is disabled while it runs.
		await(30000, () -> resend.getText().toString().startsWith("重新发送验证码("));
		assertFalse(resend.isEnabled());
		type(reg, R.id.reg_verify, "bad");
		reg.findViewById(R.id.commit4).performClick();
		assertEquals("验证码输入有误", shown());
		// The expected code is read from the activity's field mResIdentifycode.
		type(reg, R.id.reg_verify, (String) ReflectionHelpers.getField(reg, "mResIdentifycode"));
		reg.findViewById(R.id.commit4).performClick();
		assertEquals("恭喜你，注册成功", shown());
		confirm();

		RequestBean rb = new RequestBean();
		rb.setMethodname("/user/getUserInfo/" + PHONE);
		// Reads the new user back from the Server to check the stored name, sex and portrait.
		UserInfoBean u = ((UserInfoResBean) new HttpConnManager().getResult(rb, UserInfoResBean.class)).getUserInfo();
		assertEquals("张三 1", u.getRealName() + " " + u.getSex());
		assertNotNull(u.getPath());
		activity = next(reg, LoginActivity.class);
		// After sign-up, login opens with the phone already in the account field.
		assertEquals(PHONE, ((EditText) activity.findViewById(R.id.account)).getText().toString());
		loginOpensMainScreen(PHONE, "se&cret+1");
	}

	@Test
	public void resetPasswordNamesThePhoneAndTheNewPasswordLogsIn() throws Exception {
		register();
		activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
		activity.findViewById(R.id.forgotPasswd).performClick();
		ResetPasswordActivity reset = next(activity, ResetPasswordActivity.class);
		// Seven digits fail the length check before any request is sent.
		type(reset, R.id.userPhoneNum, "1370000");
		reset.findViewById(R.id.reg_reset_pwd_next).performClick();
		assertEquals("请输入注册时使用的11位有效手机号码", shown());
		// A valid but unregistered number is refused by the Server.
		type(reset, R.id.userPhoneNum, "13700000000");
		reset.findViewById(R.id.reg_reset_pwd_next).performClick();
		assertEquals("该手机号还没有注册", shown());
		type(reset, R.id.userPhoneNum, PHONE);
		reset.findViewById(R.id.reg_reset_pwd_next).performClick();
		assertEquals("密码已经发送到你的手机:" + PHONE + "，请重新登录", shown());
		confirm();
		assertTrue(reset.isFinishing());
		// The new password is the one the Server recorded as sent to PHONE.
		loginOpensMainScreen(PHONE, Server.sentPassword(PHONE));
	}

	@Test
	public void logOutClosesScreensAndForgetsThePassword() throws Exception {
		register();
		// Stores the account and password as if logged in before, so the log-out has something to
		// clear.
		PreferenceUtils.setPrefBoolean(app, "isFirstLogin", false);
		PreferenceUtils.setPrefString(app, "account", PHONE);
		PreferenceUtils.setPrefString(app, "password", "secret1");
		// Logs the service in directly and waits until it is authenticated.
		service.get().Login(PHONE, "secret1");
		await(30000, () -> service.get().isAuthenticated());
		PersonalSettingsActivity settings = Robolectric.buildActivity(PersonalSettingsActivity.class).setup().get();
		settle();
		settings.findViewById(R.id.exit_account_detail).performClick();
		confirm();
		// The confirmed log-out drops the chat session, closes settings and opens login.
		await(30000, () -> !service.get().isAuthenticated());
		assertTrue(settings.isFinishing());
		next(settings, LoginActivity.class);
		assertEquals("", PreferenceUtils.getPrefString(app, "password", ""));
		// With the password cleared, the splash now leads to login.
		assertEquals(LoginActivity.class.getName(), afterSplash().getComponent().getClassName());
	}
}
