/*
 * Drives the ordering screens under Robolectric against a local Server whose port goes into
 * HttpConnManager.URL_BASE before each test. setUp registers one user, stores that account in
 * preferences, gives external storage free space and clears the download singleton. Most tests
 * open a screen, type, click, then call settle so background requests and their main-thread
 * callbacks finish before asserting. confirm checks and accepts the dialog that results. Screens
 * that pass results are linked by hand: a started intent builds the next activity, and its result
 * is fed back with receiveResult.
 */
package org.belnevio.ordermeal.activity;

import static com.j.horizon.Wait.await;
import static com.j.horizon.Wait.settle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.ordermeal.bean.login.LoginResBean;
import com.android.ordermeal.bean.menutype.MenuTypeItemResBean;
import com.bean.AsyncTaskUtil;
import com.bean.RequestBean;
import com.bean.ResponseBean;
import com.bean.UserInfoResBean;
import com.google.gson.Gson;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.j.horizon.R;
import com.selrelio.util.PreferenceUtils;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import org.belnevio.ordermeal.db.DBAdapter;
import org.belnevio.ordermeal.download.DialogDownLoadUtil;
import org.belnevio.ordermeal.utils.HttpConnManager;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

import stub.server.Server;

/** The screens left from the ordering app, against the server replacement. */
@RunWith(RobolectricTestRunner.class)
public class OrderScreensTest {
	/**
	 * Account registered in setUp. The password-mail and info tests rely on the real name and
	 * password registered there.
	 */
	private static final String U = "13900000014";
	/**
	 * One server per test instance, stopped in tearDown.
	 */
	private final Server server = Server.start(0);
	private final Application app = RuntimeEnvironment.getApplication();

	@Before
	public void setUp() throws Exception {
		// URL_BASE is static, so each test points it at its own server's port. The expected QR and
		// download links are built from it too.
		HttpConnManager.URL_BASE = "http://127.0.0.1:" + server.port();
		File portrait = File.createTempFile("portrait", ".jpg");
		Files.write(portrait.toPath(), new byte[] { 1 });
		RequestBean rb = new RequestBean();
		// Registration is sent as a file upload: the query string carries the user fields and a
		// temporary one-byte file serves as the portrait.
		rb.setMethodname("/registerController.do?username=" + U + "&realName=old&password=123456&sex=0");
		rb.setFilePath(portrait.getPath());
		new HttpConnManager().uploadFile(rb, ResponseBean.class);
		PreferenceUtils.setPrefString(app, "account", U);
		// StatFs reads of the external storage root return 5000 total, free and available blocks.
		ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 5000, 5000, 5000);
		// Resets the static instance field so an instance left by a previous test, with its
		// dialog, is not the one used here.
		DialogDownLoadUtil.mInstance = null;
	}

	@After
	public void tearDown() {
		server.stop();
	}



	private static <T extends Activity> T open(Class<T> c) {
		// setup runs create, start and resume before the activity is returned.
		return Robolectric.buildActivity(c).setup().get();
	}

	private static String text(View v, int id) {
		return ((TextView) v.findViewById(id)).getText().toString();
	}

	private static String text(Activity a, int id) {
		return text(a.getWindow().getDecorView(), id);
	}

	private static void type(Activity a, int id, String s) {
		((EditText) a.findViewById(id)).setText(s);
	}

	/** Checks the latest dialog's message and presses its first button. */
	private static void confirm(String message) {
		// Returns the most recently created dialog, so call it right after the action that shows
		// the dialog. The idle afterwards runs whatever the click posted to the main thread.
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(message, shadowOf(d).getMessage().toString());
		d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void feedbackChecksFieldsInOrderThenIsSentAndCloses() throws Exception {
		ContactusActivity a = open(ContactusActivity.class);
		assertEquals(U, text(a, R.id.ext_name)); // the logged-in account
		// Emptying the name makes the first check fail. The toast shows that the name is checked
		// before the other fields.
		type(a, R.id.ext_name, "");
		a.findViewById(R.id.btn_submit).performClick();
		assertEquals("姓名不能为空!", ShadowToast.getTextOfLatestToast());
		type(a, R.id.ext_name, "张三");
		type(a, R.id.ext_tel, "123");
		type(a, R.id.ext_title, "t");
		// With name, phone and title filled but no content, the toast names the content, so each
		// click stops at the first empty required field.
		a.findViewById(R.id.btn_submit).performClick();
		assertEquals("反馈内容不能为空!", ShadowToast.getTextOfLatestToast());
		type(a, R.id.ext_content, "hi");
		a.findViewById(R.id.btn_submit).performClick();
		settle();
		confirm("意见反馈成功");
		assertTrue(a.isFinishing());
		// The server recorded one feedback entry whose parts, joined with spaces, give the typed
		// name, title and content; the phone is not among them.
		assertEquals("张三 t: hi", String.join(" ", server.feedback().get(0)));
	}

	@Test
	public void passwordIsMailedToTheTypedUser() throws Exception {
		FindOldPassActivity a = open(FindOldPassActivity.class);
		type(a, R.id.username, U);
		a.findViewById(R.id.resetPass).performClick();
		settle();
		confirm("您的密码已发送到你注册的邮箱,请登录邮箱进行查收!");
		// The server reports the registered password as sent for this user, which shows the
		// request carried the typed user name.
		assertEquals("123456", Server.sentPassword(U));
	}

	@Test
	public void resetPanelsSwapAndBackReturnsToTheFirst() {
		FindPasswdActivity a = open(FindPasswdActivity.class);
		type(a, R.id.find_phoneNum, "139");
		// A number plus step 1 shows the second panel. A back key press then shows the first panel
		// again instead of finishing the screen.
		a.findViewById(R.id.find_btn_step1).performClick();
		assertEquals(View.VISIBLE, a.findViewById(R.id.find_setp_2).getVisibility());
		a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals(View.VISIBLE, a.findViewById(R.id.find_setp_1).getVisibility());
		assertFalse(a.isFinishing());
	}

	@Test
	public void myInfoShowsTheUserAndReloadsAfterTheEdit() throws Exception {
		RequestBean rb = new RequestBean();
		rb.setMethodname("/user/getUserInfo/" + U);
		// Fetches the user's id from the server and stores it under id before MyInfoActivity
		// opens.
		PreferenceUtils.setPrefString(app, "id",
				((UserInfoResBean) new HttpConnManager().getResult(rb, UserInfoResBean.class)).getUserInfo().getId());
		MyInfoActivity a = open(MyInfoActivity.class);
		settle();
		// Both user name and phone show the account; the real name shows the value registered in
		// setUp.
		assertEquals(U + " old " + U, text(a, R.id.userName) + " " + text(a, R.id.userReallName) + " " + text(a, R.id.phone));
		a.findViewById(R.id.btnRight).performClick();
		// The edit button starts a screen for a result. That intent builds UpdateMessageActivity,
		// which is prefilled with the current real name.
		Intent edit = shadowOf(a).getNextStartedActivityForResult().intent;
		UpdateMessageActivity u = Robolectric.buildActivity(UpdateMessageActivity.class, edit).setup().get();
		assertEquals("old", text(u, R.id.txt_value));
		type(u, R.id.txt_value, "new");
		u.findViewById(R.id.btn_submit).performClick();
		settle();
		assertTrue(u.isFinishing());
		// The result is handed back by hand with RESULT_OK, after which MyInfoActivity reloads and
		// shows the edited name.
		shadowOf(a).receiveResult(edit, Activity.RESULT_OK, null);
		settle();
		assertEquals("new", text(a, R.id.userReallName));
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE) // real pixels, to read the code
	public void qrCodeImageIsShown() throws Exception {
		QRCodeActivity a = open(QRCodeActivity.class);
		settle();
		// Waits for the loading view to be GONE before reading the image, so the bitmap is the
		// finished code.
		await(() -> a.findViewById(R.id.loading).getVisibility() == View.GONE);
		Bitmap qr = ((BitmapDrawable) ((ImageView) a.findViewById(R.id.code)).getDrawable()).getBitmap();
		int[] px = new int[qr.getWidth() * qr.getHeight()];
		// Fills ARGB ints row by row with a stride equal to the width, the layout
		// RGBLuminanceSource takes. ZXing then decodes the text, which must be the apk link under
		// URL_BASE.
		qr.getPixels(px, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
		// it shares the download of the newest version
		assertEquals(HttpConnManager.URL_BASE + "/apk/horizon-1.apk", new QRCodeReader().decode(new BinaryBitmap(
				new HybridBinarizer(new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), px)))).getText());
	}

	@Test
	public void pushHistoryListsStoredMessagesAndOpensOne() {
		// Stores one push message with HTML title and content. The list row must show the title
		// without its tags.
		new DBAdapter(app).open().insert(1, "<b>t1</b>", "<p>c1 100% #1</p>");
		PushHistoryActivity a = open(PushHistoryActivity.class);
		ListView list = (ListView) a.findViewById(R.id.common_listview);
		assertEquals("t1", text(list.getAdapter().getView(0, null, list), R.id.push_item_title));
		// Clicking position 0 starts the detail screen, and the started intent is used to build
		// it.
		list.performItemClick(null, 0, 0);
		PushAMessagectivity m = Robolectric.buildActivity(PushAMessagectivity.class,
				shadowOf(a).getNextStartedActivity()).setup().get();
		assertEquals("t1", text(m, R.id.push_title));
		// given as it is, not as a URL where "%" and "#" would garble or cut it
		assertEquals("<p>c1 100% #1</p>", shadowOf((WebView) m.findViewById(R.id.push_content)).getLastLoadDataWithBaseURL().data);
	}

	@Test
	public void businessPickerShowsDistanceAndReturnsTheConfirmedChoice() {
		// The user's location is stored as strings in User_Informations and used for the distance.
		// 0.1 degree of longitude at latitude 39.9 is about 8.53 km, the value expected in row 0.
		app.getSharedPreferences("User_Informations", 0).edit().putString("latitudes", "39.9")
				.putString("longitudes", "116.4").commit();
		// Gson reads this unquoted JSON leniently into two businesses. The second has no price or
		// coordinates and is the one picked below.
		LoginResBean bean = new Gson().fromJson("{list:[{id:'7',typeName:'A',persionalConsumption:'30',"
				+ "latitude:'39.9',longitude:'116.5'},{id:'8',typeName:'B'}]}", LoginResBean.class);
		ChangeBusinessActivity a = Robolectric.buildActivity(ChangeBusinessActivity.class,
				new Intent(app, ChangeBusinessActivity.class).putExtra("ResponseData", bean)).setup().get();
		ListView list = (ListView) a.findViewById(R.id.common_listview);
		View row = list.getAdapter().getView(0, null, list);
		assertEquals("A 人均:30 8.53km", text(row, R.id.menuName) + " " + text(row, R.id.price) + " " + text(row, R.id.address));
		// Clicking position 1 starts BusinessInfoActivity for a result. Submitting there sets a
		// result that is fed back, so the picker must finish with RESULT_OK and return business id
		// 8.
		list.performItemClick(null, 1, 1);
		Intent info = shadowOf(a).getNextStartedActivityForResult().intent;
		BusinessInfoActivity b = Robolectric.buildActivity(BusinessInfoActivity.class, info).setup().get();
		b.findViewById(R.id.btn_submit).performClick();
		shadowOf(a).receiveResult(info, shadowOf(b).getResultCode(), shadowOf(b).getResultIntent());
		assertTrue(a.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
		assertEquals("8", ((MenuTypeItemResBean) shadowOf(a).getResultIntent().getSerializableExtra("ResponseData")).getId());
	}

	/** The update dialog, once the download it started has ended. */
	private static AlertDialog downloaded(Activity host, String isMust) throws Exception {
		// Starts the download with host as the owner of the dialog, then waits until the progress
		// bar is full. The max must be above 0 so a bar at 0 of 0 does not count as finished.
		DialogDownLoadUtil.getInstance().downLoadFile(HttpConnManager.URL_BASE + "/apk/horizon-1.apk", host, isMust);
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		ProgressBar bar = (ProgressBar) d.findViewById(R.id.downloadProgressBar);
		await(() -> bar.getMax() > 0 && bar.getProgress() == bar.getMax());
		return d;
	}

	@Test
	public void downloadShowsProgressGoesToBackgroundAndInstalls() throws Exception {
		PushHistoryActivity host = open(PushHistoryActivity.class);
		// With isMust 2 the background button is available. Pressing it posts a notification whose
		// content intent opens SplashActivity.
		AlertDialog d = downloaded(host, "2");
		d.findViewById(R.id.dialog_downLoad_btn_bankdown).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		NotificationManager nm = app.getSystemService(NotificationManager.class);
		assertEquals("com.selrelio.activity.SplashActivity", shadowOf(shadowOf(nm).getAllNotifications().get(0).contentIntent)
				.getSavedIntent().getComponent().getClassName());
		// The 4 s idle runs delayed work posted after the click. By then an install intent with
		// the apk MIME type has been started from the application, and the host is finishing.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
		assertEquals("application/vnd.android.package-archive", shadowOf(app).getNextStartedActivity().getType());
		assertTrue(host.isFinishing());
	}

	@Test
	public void pauseAndCancelAfterTheDownloadEndsKeepTheAppOpen() throws Exception {
		PushHistoryActivity host = open(PushHistoryActivity.class);
		// With isMust 0, pausing and then cancelling after the download has ended close the dialog
		// within 5 s but leave the host open.
		AlertDialog d = downloaded(host, "0");
		d.findViewById(R.id.dialog_downLoad_btn_suspended).performClick();
		d.findViewById(R.id.cancel).performClick();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
		assertFalse(d.isShowing());
		assertFalse(host.isFinishing());
	}

	@Test
	public void forcedUpdatePausesResumesAndQuitsTheAppOnCancel() {
		PushHistoryActivity host = open(PushHistoryActivity.class);
		// A second apk path, with no wait for the download to end. With isMust 1 the background
		// button is hidden. Pause swaps to the continue button and continue swaps back, and cancel
		// then finishes the host.
		DialogDownLoadUtil.getInstance().downLoadFile(HttpConnManager.URL_BASE + "/apk/horizon-2.apk", host, "1");
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(View.GONE, d.findViewById(R.id.dialog_downLoad_btn_bankdown).getVisibility());
		d.findViewById(R.id.dialog_downLoad_btn_suspended).performClick();
		assertEquals(View.VISIBLE, d.findViewById(R.id.dialog_downLoad_btn_jx).getVisibility());
		d.findViewById(R.id.dialog_downLoad_btn_jx).performClick();
		assertEquals(View.VISIBLE, d.findViewById(R.id.dialog_downLoad_btn_suspended).getVisibility());
		d.findViewById(R.id.cancel).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(host.isFinishing());
	}
}
