/*
 * Runs real XXService instances against the chat server and checks message storage, notifications,
 * the notification listener, login failure and blocking. It reads results from the content
 * providers and the shadowed NotificationManager. login registers a prefixed account, starts a
 * service and waits until it is authenticated. count and awaitRow query the providers through one
 * ContentResolver. Every service created is recorded so tearDown can destroy it after each test.
 */
package com.selrelio.service;

import static com.j.horizon.Wait.await;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.selrelio.db.ChatProvider;
import com.selrelio.db.FollowProvider;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import stub.server.Chat;

// Needs the chat server: chat/prosody.sh start
@RunWith(RobolectricTestRunner.class)
public class XXServiceTest {
	/**
	 * Prefix for every account name in this instance. JUnit makes a new instance per test, so each
	 * test registers accounts under its own millisecond stamp.
	 */
	private final String run = "t" + System.currentTimeMillis();
	private final List<ServiceController<XXService>> services = new ArrayList<ServiceController<XXService>>();
	private final ContentResolver cr = RuntimeEnvironment.getApplication().getContentResolver();

	@After
	public void tearDown() {
		// Destroys every service built during the test, including one that never authenticated.
		for (ServiceController<XXService> s : services) {
			s.destroy();
		}
	}

	/**
	 * Registers run plus user with password pw, creates the service, calls Login and polls with
	 * await until isAuthenticated is true, so callers can send at once. Login gets the bare
	 * account name; sending uses the full address with the server part appended.
	 */
	private XXService login(String user) throws Exception {
		Chat.register(run + user, "pw");
		ServiceController<XXService> s = Robolectric.buildService(XXService.class).create();
		services.add(s);
		final XXService service = s.get();
		service.Login(run + user, "pw");
		await(new Callable<Boolean>() {
			public Boolean call() {
				return service.isAuthenticated();
			}
		});
		return service;
	}


	/**
	 * Returns the number of rows matching the selection and closes the cursor before returning.
	 */
	private int count(final Uri uri, final String selection, final String... args) {
		Cursor c = cr.query(uri, null, selection, args, null);
		int n = c.getCount();
		c.close();
		return n;
	}

	/**
	 * Polls count through await until at least one row matches. Use it where a stored row is the
	 * only sign that the service has finished its work.
	 */
	private void awaitRow(final Uri uri, final String selection, final String... args) throws Exception {
		await(new Callable<Boolean>() {
			public Boolean call() {
				return count(uri, selection, args) > 0;
			}
		});
	}

	/** The new-message notifications raised so far, once there is one (raised after the row is stored). */
	private static List<Notification> awaitNotifications() throws Exception {
		final NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.NOTIFICATION_SERVICE);
		await(new Callable<Boolean>() {
			public Boolean call() {
				return !shadowOf(nm).getAllNotifications().isEmpty();
			}
		});
		// Reads the list again after the wait, so it holds every notification posted up to this
		// point, not just the first one seen.
		return shadowOf(nm).getAllNotifications();
	}

	@Test
	public void aMessageIsStoredOnBothSidesAndNotified() throws Exception {
		// a sends to b's full address. b's service must store the message and raise a notification
		// whose ticker is the sender account, a colon and the text.
		XXService a = login("a");
		login("b");
		a.sendMessage(run + "b@horizon", "hello");
		assertEquals(run + "a: hello", awaitNotifications().get(0).tickerText.toString());
		// the recent-chats selection of RecentChatAdapter, for b
		assertEquals(1, count(ChatProvider.CONTENT_URI, "date in (select max(date) from chats where chat_owner=? group by jid"
				+ " having count(*)>0) AND jid not in (select block_jid from blocked) AND message='hello'"
				+ " AND from_me=0 AND read=0", run + "b"));
		// On a's side the same message is stored as sent (from_me=1), owned by a, with b's full
		// address as the jid.
		assertEquals(1, count(ChatProvider.CONTENT_URI, "chat_owner=? AND jid=? AND from_me=1",
				run + "a", run + "b@horizon"));
	}

	@Test
	public void aNotificationGoesToFollowProviderAndTheListener() throws Exception {
		XXService b = login("b");
		// A one-element array lets the anonymous listener set a flag the test thread can poll,
		// since captured locals must be effectively final.
		final boolean[] told = new boolean[1];
		b.registerChanlengeListener(new XXService.ChanlengeListener() {
			public void onChanlengeReceive() {
				told[0] = true;
			}
		});
		// The server pushes a JSON payload to b. The listener must be called, and the payload must
		// be stored, wrapped in notification tags, as an unread incoming row in FollowProvider.
		Chat.notify(run + "b", "{\"type\":\"challenge\"}");
		await(new Callable<Boolean>() {
			public Boolean call() {
				return told[0];
			}
		});
		assertEquals(1, count(FollowProvider.CONTENT_URI, "from_me=0 AND read=0 AND message=?",
				"<notification>{\"type\":\"challenge\"}</notification>"));
	}

	@Test
	public void aWrongPasswordIsRefusedAndReported() throws Exception {
		Chat.register(run + "a", "pw");
		// The service is built by hand instead of through login, because login would wait forever
		// for authentication that a wrong password never grants.
		ServiceController<XXService> s = Robolectric.buildService(XXService.class).create();
		services.add(s);
		final List<String> reasons = new ArrayList<String>();
		// Registered before Login, so the failure report cannot arrive while nobody is listening.
		s.get().registerConnectionStatusCallback(new IConnectionStatusCallback() {
			public void connectionStatusChanged(int state, String reason) {
				reasons.add(state + " " + reason);
			}
		});
		s.get().Login(run + "a", "wrong");
		await(new Callable<Boolean>() {
			public Boolean call() {
				return !reasons.isEmpty();
			}
		});
		// The first report must have state -1 and a reason containing not-authorized. The reason
		// is also the assertion message, so a failure shows what was actually reported.
		assertTrue(reasons.get(0), reasons.get(0).startsWith("-1 ") && reasons.get(0).contains("not-authorized"));
		assertFalse(s.get().isAuthenticated());
	}

	@Test
	public void aBlockedSendersMessageIsNotShown() throws Exception {
		XXService a = login("a");
		XXService c = login("c");
		login("b");
		ContentValues cv = new ContentValues();
		cv.put("block_jid", run + "c@horizon");
		// c's full address goes into the blocked table before c sends anything; a is not blocked.
		cr.insert(ChatProvider.BLOCK_CONTENT_URI, cv);
		c.sendMessage(run + "b@horizon", "from c");
		// Waits for c's own sent row so c's message has gone out before a sends. The single
		// notification that follows can then only be a's, and no row for any owner may carry c's
		// address as its jid.
		awaitRow(ChatProvider.CONTENT_URI, "chat_owner=? AND from_me=1", run + "c");
		a.sendMessage(run + "b@horizon", "from a");
		assertEquals(1, awaitNotifications().size());
		assertEquals(0, count(ChatProvider.CONTENT_URI, "jid=?", run + "c@horizon"));
	}
}
