/*
 * Runs two or three logged-in XXService instances against a local prosody server and the stub
 * server, then checks what the app's screens and its ChatProvider and ContactProvider tables show.
 * Account names get a prefix from the run's start time so they differ from any accounts that
 * earlier runs left on prosody, and login() registers each one on the stub server first. The first
 * service to log in is bound for the app, so screens act as that user; the other services act as
 * contacts who send or receive. Because delivery through prosody is asynchronous, tests wait on
 * provider rows with rows(), and tearDown destroys every service before stopping the server.
 */
package com.selrelio.activity;

import static com.j.horizon.Wait.await;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.bean.RequestBean;
import com.j.horizon.R;
import com.oblaria.activity.FriendListActivity;
import com.oblaria.bean.RegisterInfoResBean;
import com.oblaria.bean.UserAttentionInfoBean;
import com.selrelio.db.ChatProvider;
import com.selrelio.db.ContactProvider;
import com.selrelio.service.XXService;
import com.selrelio.util.PreferenceUtils;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.belnevio.ordermeal.utils.HttpConnManager;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlertDialog;

import stub.server.Server;

/** Chat between two users through prosody, the main screen's recent chats, and About. Needs prosody (chat/prosody.sh start). */
@RunWith(RobolectricTestRunner.class)
public class ChatTest {
	private final Server server = Server.start(0);
	private final Application app = RuntimeEnvironment.getApplication();
	private final List<ServiceController<XXService>> services = new ArrayList<ServiceController<XXService>>();
	/**
	 * Millisecond prefix for this test's account names.
	 */
	private final String run = "c" + System.currentTimeMillis();

	@After
	public void tearDown() {
		for (ServiceController<XXService> s : services) {
			s.destroy();
		}
		server.stop();
	}


	private String register(String name) throws Exception {
		// Set here because the class has no @Before, and every test registers before making its
		// first request.
		HttpConnManager.URL_BASE = "http://127.0.0.1:" + server.port();
		File portrait = File.createTempFile("portrait", ".jpg");
		Files.write(portrait.toPath(), new byte[] { 1 });
		RequestBean rb = new RequestBean();
		rb.setMethodname("/registerController.do?username=" + run + name + "&realName=" + name + "&password=123456");
		rb.setFilePath(portrait.getPath());
		new HttpConnManager().uploadFile(rb, RegisterInfoResBean.class);
		return run + name;
	}

	/** A registered user's chat service, logged in; the first one is the app's, its user the account. */
	private XXService login(String name) throws Exception {
		String account = register(name);
		final ServiceController<XXService> s = Robolectric.buildService(XXService.class).create();
		// Only the first service becomes the app's: its account goes into preferences and its
		// binder answers bindService for XXService.
		if (services.isEmpty()) {
			PreferenceUtils.setPrefString(app, "account", account);
			PreferenceUtils.setPrefString(app, "password", "123456");
			shadowOf(app).setComponentNameAndServiceForBindService(
					new ComponentName(app, XXService.class), s.get().onBind(null));
		}
		services.add(s);
		s.get().Login(account, "123456");
		await(new Callable<Boolean>() {
			public Boolean call() {
				return s.get().isAuthenticated();
			}
		});
		return s.get();
	}

	/**
	 * Queries ChatProvider, where rows from every chat owner on this device count, so callers
	 * narrow the query with chat_owner or jid.
	 */
	private Callable<Boolean> rows(final int n, final String selection, final String... args) {
		return new Callable<Boolean>() {
			public Boolean call() {
				Cursor c = app.getContentResolver().query(ChatProvider.CONTENT_URI, null, selection, args, null);
				int count = c.getCount();
				c.close();
				// The count must match exactly, so the check fails on too many rows as well as too
				// few.
				return count == n;
			}
		};
	}

	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	@Test
	public void chatSendsAndReceivesTextAndPictures() throws Exception {
		login("ann");
		XXService theirs = login("bob");
		String ann = run + "ann", bob = run + "bob";
		UserAttentionInfoBean friend = new UserAttentionInfoBean();
		friend.setRealname("bob");
		// The chat partner comes from the data URI as a jid, and the friend bean supplies the
		// title.
		Intent in = new Intent(app, ChatActivity.class).setData(Uri.parse(bob + "@horizon")).putExtra("friendBean", friend);
		ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, in).setup().get();
		assertEquals("bob", text(chat.getWindow().getDecorView(), R.id.title_name));

		((EditText) chat.findViewById(R.id.input)).setText("hello bob");
		chat.findViewById(R.id.btnSend).performClick();
		// bob's service stores ann's message as owned by bob and sent from ann's jid, which shows
		// it went through prosody.
		await(rows(1, "chat_owner=? AND jid=? AND message='hello bob'", bob, ann + "@horizon"));
		theirs.sendMessage(ann + "@horizon", "hi ann");
		// shown while the chat is open, so marked read
		await(rows(1, "chat_owner=? AND message='hi ann' AND read=1", ann));

		ListView list = chat.getmMsgListView();
		assertEquals(3, list.getChildCount()); // the header, then the two messages
		// Position 2 is the second message, hi ann, and the copy item in its popup puts that text
		// on the clipboard.
		list.getOnItemLongClickListener().onItemLongClick(list, list.getChildAt(2), 2, 0);
		shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.copy).performClick();
		assertEquals("hi ann", ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE)).getText().toString());

		File picture = File.createTempFile("picture", ".jpg");
		Files.write(picture.toPath(), new byte[] { 2 });
		chat.findViewById(R.id.addPic).performClick();
		// The picker's intent is answered with a file URI, the way a gallery returns one.
		shadowOf(chat).receiveResult(shadowOf(chat).getNextStartedActivity(), Activity.RESULT_OK,
				new Intent().setData(Uri.fromFile(picture)));
		// uploaded, then sent as a msg-file message with the server's path
		await(rows(1, "chat_owner=? AND message LIKE '<msg-file>{\"remotePath\":\"/files/%'", bob));
		// The sender keeps its own copy of the file message.
		await(rows(1, "chat_owner=? AND message LIKE '<msg-file>%'", ann));
		// Child 3 is the picture message, and its image view is shown.
		assertEquals(View.VISIBLE, list.getChildAt(3).findViewById(R.id.picture).getVisibility());
	}

	@Test
	public void recentChatsOneRowPerContactWithoutBlocked() throws Exception {
		login("ann");
		XXService bob = login("bob"), carol = login("carol");
		String ann = run + "ann", dave = register("dave") + "@horizon";
		carol.sendMessage(ann + "@horizon", "from carol");
		bob.sendMessage(ann + "@horizon", "hi ann");
		// A msg-file message, which the recent list shows as a picture label.
		bob.sendMessage(ann + "@horizon", "<msg-file>{}</msg-file>");
		// ann receives three messages before the screen opens.
		await(rows(3, "chat_owner=?", ann));
		ContentValues cv = new ContentValues();
		cv.put("block_jid", run + "carol@horizon");
		// Blocking carol must drop her row from the recent list even though her message stays
		// stored.
		app.getContentResolver().insert(ChatProvider.BLOCK_CONTENT_URI, cv);
		// a message read earlier, of 2024-07-05 (a date whose int part plus R.drawable.icon is 0);
		// dave's unread message on this device belongs to another account
		for (String[] m : new String[][] { { ann, "1", "1720151047354" }, { "other", "0", "1720151000000" } }) {
			cv = new ContentValues();
			cv.put("chat_owner", m[0]);
			cv.put("read", m[1]);
			cv.put("date", Long.parseLong(m[2]));
			cv.put("from_me", 0);
			cv.put("jid", dave);
			cv.put("message", "old");
			cv.put("pid", m[0]);
			app.getContentResolver().insert(ChatProvider.CONTENT_URI, cv);
		}

		FriendListActivity main = Robolectric.buildActivity(FriendListActivity.class).setup().get();
		final ListView list = (ListView) main.findViewById(R.id.recent_listview);
		await(new Callable<Boolean>() {
			public Boolean call() {
				return text(list.getChildAt(1), R.id.recent_list_item_name).equals("dave");
			}
		});
		// One row per contact, bob and dave; carol is left out because she is blocked.
		assertEquals(2, list.getCount());
		View row = list.getChildAt(0);
		assertEquals("bob", text(row, R.id.recent_list_item_name));
		// bob's latest message is the file, shown as the picture label.
		assertEquals("[图片]", text(row, R.id.recent_list_item_msg));
		// bob's messages are unread, so his row shows the tip. dave's only message for ann is
		// read, and his unread one belongs to another owner.
		assertEquals(View.VISIBLE, row.findViewById(R.id.chat_tip).getVisibility());
		assertEquals(View.GONE, list.getChildAt(1).findViewById(R.id.chat_tip).getVisibility());
		// Showing the list also stored bob in ContactProvider under his name.
		Cursor c = app.getContentResolver().query(ContactProvider.CONTENT_URI, null, "jid=? AND name='bob'",
				new String[] { run + "bob@horizon" }, null);
		assertEquals(1, c.getCount());
		c.close();

		// Clicking a row opens ChatActivity on that contact's jid, with a friend bean that carries
		// the name.
		list.performItemClick(row, 0, 0);
		Intent chat = shadowOf(main).getNextStartedActivity();
		assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
		assertEquals(run + "bob@horizon", chat.getDataString());
		assertEquals("bob", ((UserAttentionInfoBean) chat.getSerializableExtra("friendBean")).getRealname());

		// swipe dave's row open, delete, confirm
		row = list.getChildAt(1);
		// The swipe runs along the row's vertical middle, from 5 px short of the right edge to 5
		// px from the left.
		float y = row.getTop() + row.getHeight() / 2f;
		long t = SystemClock.uptimeMillis();
		for (float[] e : new float[][] { { MotionEvent.ACTION_DOWN, list.getWidth() - 5 },
				{ MotionEvent.ACTION_MOVE, 5 }, { MotionEvent.ACTION_UP, 5 } }) {
			list.dispatchTouchEvent(MotionEvent.obtain(t, t, (int) e[0], e[1], y, 0));
		}
		// The row's second child slides left, uncovering the delete button.
		assertTrue(((ViewGroup) row).getChildAt(1).getTranslationX() < 0);
		row.findViewById(R.id.recent_del_btn).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// No row with dave's jid may remain for any owner, the other account's included.
		await(rows(0, "jid=?", dave));
		assertEquals(1, list.getCount());
	}

	@Test
	public void aboutLinksAndChangeLog() {
		AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
		TextView info = (TextView) about.findViewById(R.id.app_information);
		// The about text links a mail address.
		assertEquals("mailto:feedback@example.com", info.getUrls()[0].getURL());
		((ViewGroup) info.getParent()).getChildAt(1).performClick();
		assertEquals(about.getString(R.string.changelog_title),
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
	}
}
