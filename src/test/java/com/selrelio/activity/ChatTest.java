package com.selrelio.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.bean.RequestBean;
import com.j.horizon.R;
import com.oblaria.activity.FriendListActivity;
import com.oblaria.bean.RegisterInfoResBean;
import com.selrelio.db.ChatProvider;
import com.selrelio.service.XXService;
import com.selrelio.util.PreferenceUtils;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.Callable;

import org.belnevio.ordermeal.utils.HttpConnManager;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import stub.server.Server;

// Needs the chat server: chat/prosody.sh start
@RunWith(RobolectricTestRunner.class)
public class ChatTest {
	private final Server server = Server.start(0);
	private final Application app = RuntimeEnvironment.getApplication();
	private final ServiceController<XXService> mine = Robolectric.buildService(XXService.class).create(),
			theirs = Robolectric.buildService(XXService.class).create();
	private final String run = "c" + System.currentTimeMillis();
	private String ann, bob;

	@Before
	public void setUp() throws Exception {
		HttpConnManager.URL_BASE = "http://127.0.0.1:" + server.port();
		ann = register("ann");
		bob = register("bob");
		PreferenceUtils.setPrefString(app, "account", ann);
		PreferenceUtils.setPrefString(app, "password", "123456");
		shadowOf(app).setComponentNameAndServiceForBindService(
				new ComponentName(app, XXService.class), mine.get().onBind(null));
		mine.get().Login(ann, "123456");
		theirs.get().Login(bob, "123456");
		await(new Callable<Boolean>() {
			public Boolean call() {
				return mine.get().isAuthenticated() && theirs.get().isAuthenticated();
			}
		});
	}

	@After
	public void tearDown() {
		mine.destroy();
		theirs.destroy();
		server.stop();
	}

	private static void await(Callable<Boolean> done) throws Exception {
		long end = System.currentTimeMillis() + 10000;
		while (!done.call()) {
			assertTrue("timed out", System.currentTimeMillis() < end);
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	private String register(String name) throws Exception {
		File portrait = File.createTempFile("portrait", ".jpg");
		Files.write(portrait.toPath(), new byte[] { 1, 2, 3 });
		RequestBean rb = new RequestBean();
		rb.setMethodname("/registerController.do?username=" + run + name + "&realName=" + name + "&password=123456");
		rb.setFilePath(portrait.getPath());
		new HttpConnManager().uploadFile(rb, RegisterInfoResBean.class);
		return run + name;
	}

	private int rows(String selection, String... args) {
		Cursor c = app.getContentResolver().query(ChatProvider.CONTENT_URI, null, selection, args, null);
		int n = c.getCount();
		c.close();
		return n;
	}

	@Test
	public void chat() throws Exception {
		Intent in = new Intent(app, ChatActivity.class).setData(Uri.parse(bob + "@horizon"))
				.putExtra(ChatActivity.INTENT_EXTRA_USERNAME, bob);
		final ChatActivity activity = Robolectric.buildActivity(ChatActivity.class, in).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		((EditText) activity.findViewById(R.id.input)).setText("hello bob");
		activity.findViewById(R.id.btnSend).performClick();
		await(new Callable<Boolean>() {
			public Boolean call() {
				return rows("chat_owner=? AND message=?", bob, "hello bob") == 1;
			}
		});
		theirs.get().sendMessage(ann + "@horizon", "hi ann");
		await(new Callable<Boolean>() {
			public Boolean call() {
				return rows("chat_owner=? AND message=? AND read=1", ann, "hi ann") == 1;
			}
		});
		ListView list = activity.getmMsgListView();
		System.out.println("count " + list.getCount() + " children " + list.getChildCount());
		list.measure(0, 0);
		list.layout(0, 0, 480, 800);
		System.out.println("count " + list.getCount() + " children " + list.getChildCount());
		File pic = File.createTempFile("pic", ".jpg");
		Files.write(pic.toPath(), new byte[] { 4, 5, 6 });
		activity.findViewById(R.id.addPic).performClick();
		Intent pick = shadowOf(activity).getNextStartedActivity();
		System.out.println("pick " + pick);
		shadowOf(activity).receiveResult(pick, android.app.Activity.RESULT_OK, new Intent().setData(Uri.fromFile(pic)));
		await(new Callable<Boolean>() {
			public Boolean call() {
				return rows("chat_owner=? AND message LIKE '<msg-file>%'", bob) == 1;
			}
		});
		Cursor c = app.getContentResolver().query(ChatProvider.CONTENT_URI, null, null, null, "_id");
		while (c.moveToNext()) System.out.println(c.getString(c.getColumnIndex("chat_owner")) + " " + c.getString(c.getColumnIndex("jid")) + " " + c.getString(c.getColumnIndex("message")) + " " + c.getInt(c.getColumnIndex("read")));
		c.close();
		list.layout(0, 0, 480, 800);
		System.out.println("count " + list.getCount() + " children " + list.getChildCount());
	}

	@Test
	public void recent() throws Exception {
		final String carol = register("carol");
		ServiceController<XXService> third = Robolectric.buildService(XXService.class).create();
		third.get().Login(carol, "123456");
		Thread.sleep(1500);
		third.get().sendMessage(ann + "@horizon", "from carol");
		theirs.get().sendMessage(ann + "@horizon", "hi ann");
		theirs.get().sendMessage(ann + "@horizon", "<msg-file>{}</msg-file>");
		await(new Callable<Boolean>() {
			public Boolean call() {
				return rows("chat_owner=?", ann) == 3;
			}
		});
		third.destroy();
		ContentValues cv = new ContentValues();
		cv.put("block_jid", carol + "@horizon");
		app.getContentResolver().insert(ChatProvider.BLOCK_CONTENT_URI, cv);
		FriendListActivity main = Robolectric.buildActivity(FriendListActivity.class).setup().get();
		Thread.sleep(1000);
		shadowOf(Looper.getMainLooper()).idle();
		Thread.sleep(1000);
		shadowOf(Looper.getMainLooper()).idle();
		ListView list = (ListView) main.findViewById(R.id.recent_listview);
		System.out.println("count " + list.getCount() + " children " + list.getChildCount()+" w " + list.getWidth());
		android.view.View row = list.getChildAt(0);
		for (int id : new int[] {R.id.recent_list_item_name, R.id.recent_list_item_time, R.id.recent_list_item_msg, R.id.unreadmsg})
			System.out.println(((TextView) row.findViewById(id)).getText());
		System.out.println("tip " + row.findViewById(R.id.chat_tip).getVisibility() + " tag " + row.findViewById(R.id.icon).getTag());
		Cursor c = app.getContentResolver().query(ChatProvider.CONTENT_URI, null, null, null, "_id");
		while (c.moveToNext()) System.out.println(c.getString(c.getColumnIndex("chat_owner")) + " " + c.getString(c.getColumnIndex("jid")) + " " + c.getString(c.getColumnIndex("message")) + " " + c.getInt(c.getColumnIndex("read"))+" pid="+c.getString(c.getColumnIndex("pid")));
		c.close();
		list.performItemClick(row, 0, 0);
		System.out.println(shadowOf(main).getNextStartedActivity());
	}
}
