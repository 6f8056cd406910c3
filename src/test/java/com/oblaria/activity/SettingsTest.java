/*
 * Covers the user's own home page, the settings hub and its sub-screens, checking each against the
 * stub server and, for chat, against prosody through XXService. setUp registers one account U with
 * a birthday, stores its account, password and server id in preferences, and binds a fresh
 * XXService so that screens binding to it get a working binder. Tests change data either through
 * HTTP helpers that post the way the app does or through the screens. They then read the result
 * back from the server with userInfo(), or from the hub after a pause and resume, which makes it
 * reload. Chat services opened by chat() are collected so that tearDown can destroy them.
 */
package com.oblaria.activity;

import static com.j.horizon.Wait.await;
import static com.j.horizon.Wait.settle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.Switch;
import android.widget.TextView;

import com.bean.AsyncTaskUtil;
import com.bean.BaseRequestBean;
import com.bean.RequestBean;
import com.bean.ResponseBean;
import com.bean.UserInfoBean;
import com.bean.UserInfoResBean;
import com.bean.UserInfoUpdateReqBean;
import com.j.horizon.R;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.oblaria.bean.AnswerMathResBean;
import com.oblaria.bean.CmanswerEntity;
import com.oblaria.bean.GlabelInfoBean;
import com.oblaria.bean.QuesAnswerResBean;
import com.oblaria.bean.RegisterInfoResBean;
import com.oblaria.bean.TagsReqBean;
import com.selrelio.service.XXService;
import com.selrelio.ui.datepicker.DatePicker;
import com.selrelio.util.PreferenceUtils;

import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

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
import org.robolectric.shadows.ShadowToast;

import stub.server.Server;

/** Own home page, the settings hub and its sub-screens, against the server replacement and prosody. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
	/**
	 * Account of the user every test acts as.
	 */
	private static final String U = "13900000003";
	private final Server server = Server.start(0);
	private final Application app = RuntimeEnvironment.getApplication();
	/**
	 * Every chat service built during a test, destroyed in tearDown before the server stops.
	 */
	private final List<ServiceController<XXService>> chats = new ArrayList<ServiceController<XXService>>();

	@Before
	public void setUp() throws Exception {
		HttpConnManager.URL_BASE = "http://127.0.0.1:" + server.port();
		register(U, "1990-01-01");
		PreferenceUtils.setPrefString(app, "account", U);
		PreferenceUtils.setPrefString(app, "password", "123456");
		// The id is the one the server assigned to U when it registered.
		PreferenceUtils.setPrefString(app, "id", userInfo().getId());
		// Robolectric hands this binder to any bindService call for XXService, so screens that
		// bind it run against a real service instance.
		shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, XXService.class),
				Robolectric.buildService(XXService.class).create().get().onBind(null));
	}

	@After
	public void tearDown() {
		for (ServiceController<XXService> c : chats) {
			c.destroy();
		}
		server.stop();
	}

	private static void register(String account, String birthday) throws Exception {
		// Sex and birthday travel in the query string; an empty birthday sends the key with no
		// value, which is the case the birthday test checks at its end.
		upload("/registerController.do?username=" + account + "&realName=old&password=123456&birthday=" + birthday + "&sex=0");
	}

	/** Uploads a small picture to method. */
	private static void upload(String method) throws Exception {
		File picture = File.createTempFile("picture", ".jpg");
		Files.write(picture.toPath(), new byte[] { 1, 2, 3 });
		RequestBean rb = new RequestBean();
		rb.setMethodname(method);
		rb.setFilePath(picture.getPath());
		// Registration and photos both go through uploadFile, so each call writes a fresh
		// three-byte temp file.
		new HttpConnManager().uploadFile(rb, RegisterInfoResBean.class);
	}

	private static <T> T post(String method, BaseRequestBean body, Class<T> c) {
		RequestBean rb = new RequestBean();
		rb.setMethodname(method);
		rb.setBsrqBean(body);
		// The reply is cast to the requested type, so a reply of another class throws
		// ClassCastException here.
		return c.cast(new HttpConnManager().getResult(rb, c));
	}

	private static UserInfoBean userInfo() {
		// The body is null because the account is already part of the path.
		return post("/user/getUserInfo/" + U, null, UserInfoResBean.class).getUserInfo();
	}



	private XXService chat(String account, String password) throws Exception {
		ServiceController<XXService> c = Robolectric.buildService(XXService.class).create();
		chats.add(c);
		// Login does not block here; await is given isAuthenticated so the caller receives a
		// logged-in service.
		c.get().Login(account, password);
		await(c.get()::isAuthenticated);
		return c.get();
	}

	private static ActivityController<PersonalSettingsActivity> hub() throws Exception {
		ActivityController<PersonalSettingsActivity> hub = Robolectric.buildActivity(PersonalSettingsActivity.class).setup();
		settle();
		return hub;
	}

	/** Clicks the row and starts the screen it asks for. */
	private static <T extends Activity> T open(Activity from, int row, Class<T> c) {
		from.findViewById(row).performClick();
		// The sub-screen is built from the intent the hub actually started, so its target and
		// extras are the ones the app sends.
		return Robolectric.buildActivity(c, shadowOf(from).getNextStartedActivity()).setup().get();
	}

	private static void confirm() {
		// Clicks the positive button of the newest dialog, then idles the main looper so that work
		// posted by the click runs before the test checks it.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	@Test
	public void ownHomePageShowsTagsAndAddsAndDeletesAPhoto() throws Exception {
		QuesAnswerResBean round = new QuesAnswerResBean();
		round.setUsername(U);
		round.setGroupid("1");
		round.setQb(new ArrayList<CmanswerEntity>());
		// One round of five answers, numbers 10001 to 10005, each with answer 1; the server's
		// reply carries the labels it derives from them.
		for (int n = 10001; n <= 10005; n++) {
			CmanswerEntity e = new CmanswerEntity();
			e.setNumber(String.valueOf(n));
			e.setAnswer("1");
			round.getQb().add(e);
		}
		GlabelInfoBean tag = post("/question/answer", round, AnswerMathResBean.class).getGlabelList().get(0);
		// optlid 1 marks the label as chosen before the label list is saved.
		tag.setOptlid("1");
		TagsReqBean tags = new TagsReqBean();
		tags.setUsername(U);
		tags.setGlabelList(List.of(tag));
		post("/question/updateLabels", tags, ResponseBean.class);

		// Two uploads give the home page two photos before it opens.
		upload("/photoController.do?username=" + U);
		upload("/photoController.do?username=" + U);
		PsnHomePageAddPicActivity home = Robolectric.buildActivity(PsnHomePageAddPicActivity.class).setup().get();
		settle();
		assertEquals(tag.getLabel(), ((TextView) ((ViewGroup) home.findViewById(R.id.glabel)).getChildAt(0)).getText());
		// button3 and then takePhoto start the camera for a result.
		home.findViewById(R.id.button3).performClick();
		home.findViewById(R.id.addPic).findViewById(R.id.takePhoto).performClick();
		Intent camera = shadowOf(home).getNextStartedActivityForResult().intent;
		// The camera is expected to write to the file named in EXTRA_OUTPUT. The test writes that
		// file itself and returns RESULT_OK with an empty intent, so the screen has to read the
		// photo from the file.
		Files.write(new File(((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()).toPath(), new byte[] { 4 });
		shadowOf(home).receiveResult(camera, Activity.RESULT_OK, new Intent());
		settle();
		GridView grid = (GridView) home.findViewById(R.id.gridview);
		// The two uploaded photos plus the new one.
		assertEquals(3, grid.getAdapter().getCount());
		Object kept = grid.getItemAtPosition(2);
		// button2 is clicked and the looper idled before the cells' deleteButtons are clicked.
		home.findViewById(R.id.button2).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// two deletes tapped before either reply: each takes its own photo
		grid.getChildAt(0).findViewById(R.id.deleteButton).performClick();
		grid.getChildAt(1).findViewById(R.id.deleteButton).performClick();
		settle();
		// Two of the three photos were deleted; the survivor, which was at position 2, is now
		// first.
		assertEquals(1, grid.getAdapter().getCount());
		assertEquals(kept, grid.getItemAtPosition(0));

		// a gallery pick comes back to a screen made anew (Android dropped it meanwhile)
		PsnHomePageAddPicActivity again = Robolectric.buildActivity(PsnHomePageAddPicActivity.class).create().start().get();
		File pick = File.createTempFile("pick", ".jpg");
		Files.write(pick.toPath(), new byte[] { 5 });
		// Request code 2 with the picked file in the output extra; the grid should then hold the
		// one remaining photo plus this one.
		again.onActivityResult(2, Activity.RESULT_OK, new Intent().putExtra("output", Uri.fromFile(pick)));
		settle();
		assertEquals(2, ((GridView) again.findViewById(R.id.gridview)).getAdapter().getCount());
	}

	@Test
	public void hubShowsProfileInSectionsAndUploadsAPortraitPickedBeforeItLoads() throws Exception {
		// Path of the current portrait on the server, compared after the crop is uploaded.
		String portrait = userInfo().getPath();
		// the upload sends the password again: one with characters that a query reserves
		UserInfoUpdateReqBean pw = new UserInfoUpdateReqBean();
		pw.setId(userInfo().getId());
		pw.setPropertyname("password");
		// The value mixes +, &, = and %, each of which changes a query string if it is sent
		// unescaped.
		pw.setValue("1+2&3=4%");
		post("/user/update", pw, ResponseBean.class);
		PersonalSettingsActivity hub = hub().get();
		hub.findViewById(R.id.personal_infomation).performClick();
		hub.findViewById(R.id.system_settings).performClick();
		// After both headers are clicked, only the system settings section is open.
		assertEquals(View.GONE, hub.findViewById(R.id.personal_infomation_detail).getVisibility());
		assertEquals(View.VISIBLE, hub.findViewById(R.id.system_settings_detail).getVisibility());
		// The expected text joins the name, the birthday and the sign the hub derives for 1
		// January.
		assertEquals("old 1990-01-01 摩羯座", text(hub, R.id.txt_name) + " " + text(hub, R.id.txt_birthday) + " "
				+ text(hub, R.id.txt_constellation));

		hub.findViewById(R.id.portrait).performClick();
		shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.selectPhoto).performClick();
		// The gallery pick asks for cropping through a crop extra holding the string true.
		assertEquals("true", shadowOf(hub).getNextStartedActivityForResult().intent.getStringExtra("crop"));
		// the crop comes back to a screen made anew (Android dropped it meanwhile), before its profile loads
		PersonalSettingsActivity again = Robolectric.buildActivity(PersonalSettingsActivity.class).create().start().get();
		// Request code 2 with a bitmap under data is the cropped portrait, and the test expects it
		// to upload even though the profile never loaded.
		again.onActivityResult(2, Activity.RESULT_OK, new Intent().putExtra("data", Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888)));
		settle();
		// A changed path on the server shows that the portrait upload reached it.
		assertNotEquals(portrait, userInfo().getPath());
	}

	@Test
	public void editedNameReachesServerAndHub() throws Exception {
		ActivityController<PersonalSettingsActivity> hub = hub();
		PersonalSettingsModifyNameActivity edit = open(hub.get(), R.id.name_detail, PersonalSettingsModifyNameActivity.class);
		// The edit screen opens with the current name, which is old from registration.
		assertEquals("old", text(edit, R.id.txt_value));
		((EditText) edit.findViewById(R.id.txt_value)).setText("新名字");
		edit.findViewById(R.id.btn_submit).performClick();
		settle();

		// Submitting closes the screen, and the server holds the new name.
		assertTrue(edit.isFinishing());
		assertEquals("新名字", userInfo().getRealName());
		// Pausing and resuming the hub makes it reload, so it shows the name from the server.
		hub.pause().resume();
		settle();
		assertEquals("新名字", text(hub.get(), R.id.txt_name));
	}

	@Test
	public void passwordAndBirthdayFollowTheirRules() throws Exception {
		ActivityController<PersonalSettingsActivity> hub = hub();
		Activity pw = open(hub.get(), R.id.password_modify_detail, PersonalSettingsChangePasswordActivity.class);
		// Each row holds the old password, the new one, its repeat and the expected toast. The
		// rules are checked in this order: a new password shorter than 6, a wrong old password, a
		// new one equal to the old, repeats that differ, and finally success.
		String[][] entries = { { "123456", "12345", "12345", "密码至少6位" }, { "654321", "abcdef", "abcdef", "旧密码输入错误" },
				{ "123456", "123456", "123456", "新密码,旧密码不能相同" }, { "123456", "abcdef", "abcdeg", "两次输入的新密码不一致" },
				{ "123456", "abcdef", "abcdef", "密码修改成功" } };
		for (String[] e : entries) {
			// Every failed attempt must leave the server's password at 123456, so only the last
			// row changes it.
			assertEquals("123456", userInfo().getPassword());
			((EditText) pw.findViewById(R.id.txt_oldpwd)).setText(e[0]);
			((EditText) pw.findViewById(R.id.txt_newpwd)).setText(e[1]);
			((EditText) pw.findViewById(R.id.txt_newpwd_copy)).setText(e[2]);
			pw.findViewById(R.id.btn_back).performClick();
			settle();
			assertEquals(e[3], ShadowToast.getTextOfLatestToast());
		}
		assertEquals("abcdef", userInfo().getPassword());
		// Logging in to chat with the new password shows that the chat account changed along with
		// it.
		chat(U, "abcdef");

		Activity dob = open(hub.get(), R.id.birthday_detail, PersonalSettingsDateOfBirthActivity.class);
		dob.findViewById(R.id.txt_birthday).performClick();
		DatePicker picker = (DatePicker) shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.datePicker);
		// A date in next year must be refused, so the field must not show it.
		int next = Calendar.getInstance().get(Calendar.YEAR) + 1;
		picker.updateDate(next, 0, 1);
		assertNotEquals(next + "-01-01", text(dob, R.id.txt_birthday));
		// Calendar months start at 0, so 5 is June and the date is 1991-06-15.
		picker.updateDate(1991, 5, 15);
		dob.findViewById(R.id.btn_birthday_submit).performClick();
		settle();
		hub.pause().resume();
		settle();
		assertEquals("1991-06-15 双子座", text(hub.get(), R.id.txt_birthday) + " " + text(hub.get(), R.id.txt_constellation));

		// a user who skipped the birthday at sign-up has the day of sign-up
		register("13900000032", "");
		PreferenceUtils.setPrefString(app, "account", "13900000032");
		// A new hub reads the account from preferences, so it shows the newly registered user.
		assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date()), text(hub().get(), R.id.txt_birthday));
	}

	@Test
	public void messageSwitchesAreKeptAndTheChatServiceFollowsThem() throws Exception {
		Activity ms = open(hub().get(), R.id.message_settings_detail, PersonalSettingsMessageSettingsActivity.class);
		ms.findViewById(R.id.ps_new_msg_sound_switch).performClick();
		ms.findViewById(R.id.ps_visiable_new_msg_switch).performClick();
		// A new instance reads the switches back, so a checked sound switch shows the setting was
		// saved.
		ms = Robolectric.buildActivity(PersonalSettingsMessageSettingsActivity.class).setup().get();
		assertTrue(((Switch) ms.findViewById(R.id.ps_new_msg_sound_switch)).isChecked());

		register("13900000031", "");
		chat(U, "123456");
		// A message from another user makes U's service post a notification.
		chat("13900000031", "123456").sendMessage(U + "@horizon", "hi");
		NotificationManager nm = app.getSystemService(NotificationManager.class);
		await(() -> !shadowOf(nm).getAllNotifications().isEmpty());
		Notification n = shadowOf(nm).getAllNotifications().get(0);
		// After the visible-new-message switch is clicked, the notification has no ticker text.
		// The defaults are masked because other default bits may be set too.
		assertNull(n.tickerText);
		assertEquals(Notification.DEFAULT_SOUND, n.defaults & Notification.DEFAULT_SOUND);
	}

	@Test
	public void feedbackIsKeptOnTheServerAndAnEmptyOneIsNotSent() throws Exception {
		PersonalSettingsActivity hub = hub().get();
		Activity fb = open(hub, R.id.feedback_detail, PersonalSettingsFeedbackActivity.class);
		// Submitting an empty field closes the screen without sending anything.
		fb.findViewById(R.id.btn_feedback_submit).performClick();
		assertTrue(fb.isFinishing());
		fb = open(hub, R.id.feedback_detail, PersonalSettingsFeedbackActivity.class);
		((EditText) fb.findViewById(R.id.txt_feedback)).setText("很好用\uD83D\uDE00"); // the emoji is dropped
		fb.findViewById(R.id.btn_feedback_submit).performClick();
		settle();
		assertTrue(fb.isFinishing());
		// The first recorded entry is the second submission, so the empty one never reached the
		// server; each entry holds the account and then the text.
		assertEquals(U + " 很好用", String.join(" ", server.feedback().get(0)));
	}

	@Test
	public void cacheIsClearedTheAppRatedAndItsVersionChecked() throws Exception {
		PersonalSettingsActivity hub = hub().get();
		// The bitmap put under key k must be gone once the clear is confirmed.
		ImageLoader.getInstance().getMemoryCache().put("k", Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888));
		hub.findViewById(R.id.cache_cleaner_detail).performClick();
		confirm();
		assertNull(ImageLoader.getInstance().getMemoryCache().get("k"));

		hub.findViewById(R.id.software_score_detail).performClick();
		// Rating opens the market page for this package.
		assertEquals("market://details?id=" + app.getPackageName(), shadowOf(hub).getNextStartedActivity().getDataString());
		// With checkActivities on, Robolectric makes startActivity throw when no activity resolves
		// the intent, so the app must show its no-market toast instead. It is switched off again
		// for the rest of the test.
		shadowOf(app).checkActivities(true);
		hub.findViewById(R.id.software_score_detail).performClick();
		assertEquals("您的手机没有安装应用市场，无法评分", ShadowToast.getTextOfLatestToast());
		shadowOf(app).checkActivities(false);

		hub.findViewById(R.id.update_version_detail).performClick();
		settle();
		// With the package's own version code, the check reports that the app is up to date and
		// shows no dialog.
		assertEquals("已是最新版本", ShadowToast.getTextOfLatestToast());
		// the server's version 1 is newer than an app of version 0
		shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionCode = 0;
		hub.findViewById(R.id.update_version_detail).performClick();
		settle();
		confirm();
		// Confirming the update dialog opens the server's apk link for version 1.
		assertEquals(HttpConnManager.URL_BASE + "/apk/horizon-1.apk", shadowOf(hub).getNextStartedActivity().getDataString());
	}
}
