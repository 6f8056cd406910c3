package com.selrelio.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.os.Binder;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import com.j.horizon.R;
import com.selrelio.db.ChatProvider;
import com.selrelio.db.FollowProvider;
import com.selrelio.util.L;
import com.selrelio.util.PreferenceUtils;
import com.selrelio.util.XMPPHelper;

import org.jivesoftware.smack.ConnectionConfiguration.SecurityMode;
import org.jivesoftware.smack.ConnectionListener;
import org.jivesoftware.smack.StanzaListener;
import org.jivesoftware.smack.filter.AndFilter;
import org.jivesoftware.smack.filter.MessageTypeFilter;
import org.jivesoftware.smack.filter.MessageWithBodiesFilter;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.packet.Stanza;
import org.jivesoftware.smack.packet.StanzaBuilder;
import org.jivesoftware.smack.packet.id.StandardStanzaIdSource;
import org.jivesoftware.smack.tcp.XMPPTCPConnection;
import org.jivesoftware.smack.tcp.XMPPTCPConnectionConfiguration;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The chat connection (XMPP, domain "horizon"; server from the system properties horizon.xmpp.host
 * and horizon.xmpp.port). Chat messages sent and received go into ChatProvider, notification
 * messages into FollowProvider. Network work runs on a thread of its own; callbacks come on the
 * main thread.
 */
public class XXService extends Service {
	/**
	 * Both properties are read once, when the class loads, so later changes are not seen.
	 */
	private static final String HOST = System.getProperty("horizon.xmpp.host", "127.0.0.1");
	private static final int PORT = Integer.getInteger("horizon.xmpp.port", 5222);
	/** The date of the last stored message; the recent chats take a conversation's row by its date. */
	private static long sLastDate;

	/** Set while a picture of a chat message uploads. */
	public boolean fileUploading;

	private final IBinder mBinder = new XXBinder();
	/**
	 * One thread runs login, send and logout in call order, so a send queued after Login uses the
	 * new connection.
	 */
	private final ExecutorService mExecutor = Executors.newSingleThreadExecutor();
	private final Handler mHandler = new Handler(Looper.getMainLooper());
	/**
	 * Volatile because the executor thread writes it and other threads read it, as isAuthenticated
	 * does.
	 */
	private volatile XMPPTCPConnection mConnection;
	private volatile String mAccount;
	private IConnectionStatusCallback mConnectionStatusCallback;
	private ChanlengeListener mChanlengeListener;

	public class XXBinder extends Binder {
		public XXService getService() {
			return XXService.this;
		}
	}

	/**
	 * Told when a notification (follow, challenge) comes in.
	 */
	public interface ChanlengeListener {
		void onChanlengeReceive();
	}

	@Override
	public IBinder onBind(Intent intent) {
		return mBinder;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		logout();
		mExecutor.shutdown();
	}

	public void registerConnectionStatusCallback(IConnectionStatusCallback callback) {
		mConnectionStatusCallback = callback;
	}

	public void unRegisterConnectionStatusCallback() {
		mConnectionStatusCallback = null;
	}

	public void registerChanlengeListener(ChanlengeListener listener) {
		mChanlengeListener = listener;
	}

	public void unRegisterChanlengeCallback() {
		mChanlengeListener = null;
	}

	public boolean isAuthenticated() {
		XMPPTCPConnection c = mConnection;
		return c != null && c.isAuthenticated();
	}

	/**
	 * Logs in as account@horizon; reported to the status callback as 0, or -1 with the reason.
	 */
	public void Login(final String account, final String password) {
		mExecutor.execute(new Runnable() {
			@Override
			public void run() {
				// Any earlier connection is closed first, so at most one stays open.
				disconnect();
				XMPPTCPConnection c = null;
				try {
					c = new XMPPTCPConnection(XMPPTCPConnectionConfiguration.builder()
							.setXmppDomain("horizon").setHost(HOST).setPort(PORT)
							.setSecurityMode(SecurityMode.disabled).build());
					// added before login: messages kept for the account come right after it
					c.addSyncStanzaListener(new StanzaListener() {
						@Override
						public void processStanza(Stanza packet) {
							receive(account, (Message) packet);
						}
					}, new AndFilter(MessageTypeFilter.CHAT, MessageWithBodiesFilter.INSTANCE));
					c.addConnectionListener(new ConnectionListener() {
						@Override
						public void connectionClosedOnError(Exception e) {
							failed(e);
						}
					});
					c.connect().login(account, password);
					// Set only once login has succeeded; a failed login leaves mConnection null
					// after the disconnect above.
					mAccount = account;
					mConnection = c;
					status(0, "");
				} catch (Exception e) {
					// A connection that failed partway is closed before the failure is reported.
					if (c != null) {
						c.disconnect();
					}
					failed(e);
				}
			}
		});
	}

	private void failed(final Exception e) {
		L.e(XXService.class, "chat: " + e);
		// valueOf turns a null message into the text "null", so the reason passed on is never
		// null.
		status(-1, String.valueOf(e.getMessage()));
	}

	private void status(final int state, final String reason) {
		// The callback is read on the main thread when this runs, so one unregistered in the
		// meantime is not called.
		mHandler.post(new Runnable() {
			@Override
			public void run() {
				if (mConnectionStatusCallback != null) {
					mConnectionStatusCallback.connectionStatusChanged(state, reason);
				}
			}
		});
	}

	private void disconnect() {
		if (mConnection != null) {
			mConnection.disconnect();
			mConnection = null;
		}
	}

	public void logout() {
		// Queued behind any pending login or send, so it closes the connection those use.
		mExecutor.execute(new Runnable() {
			@Override
			public void run() {
				disconnect();
			}
		});
	}

	/**
	 * Stores the message as sent by this account and sends it to toJid.
	 */
	public void sendMessage(final String toJid, final String message) {
		mExecutor.execute(new Runnable() {
			@Override
			public void run() {
				try {
					Message msg = StanzaBuilder.buildMessage(StandardStanzaIdSource.DEFAULT.getNewStanzaId())
							.to(toJid).ofType(Message.Type.chat).setBody(message).build();
					ContentValues cv = values(toJid, message, 1);
					cv.put("chat_owner", mAccount);
					cv.put("pid", msg.getStanzaId());
					// Stored before sending, so the row exists even when sending then fails.
					getContentResolver().insert(ChatProvider.CONTENT_URI, cv);
					mConnection.sendStanza(msg);
				} catch (Exception e) {
					L.e(XXService.class, "send: " + e);
				}
			}
		});
	}

	/** Dates go up by at least 1 ms, so that two messages stored in one millisecond are told apart. */
	private static synchronized ContentValues values(String jid, String message, int fromMe) {
		// Synchronized because the executor thread and the connection's listener thread both store
		// messages.
		ContentValues cv = new ContentValues();
		// E.g. two calls within clock 1000 give 1000, then 1001; if the clock steps back, dates
		// still rise.
		sLastDate = Math.max(System.currentTimeMillis(), sLastDate + 1);
		cv.put("date", sLastDate);
		cv.put("from_me", fromMe);
		// Sent messages count as read and received ones as unread.
		cv.put("read", fromMe);
		cv.put("jid", jid);
		cv.put("message", message);
		return cv;
	}

	/**
	 * A notification goes into FollowProvider and to the listener; a chat message from a jid that
	 * is not blocked goes into ChatProvider and raises the new-message notification. Messages of
	 * blocked jids are dropped.
	 */
	private void receive(String account, Message msg) {
		// The bare jid drops the resource, so every device of a sender shares one conversation and
		// one block entry.
		String jid = msg.getFrom().asBareJid().toString();
		String body = msg.getBody();
		ContentValues cv = values(jid, body, 0);
		// A notification is recognised by this prefix alone and skips the block check.
		if (body.startsWith("<notification>")) {
			cv.put("fromUser", XMPPHelper.splitJidAndServer(jid));
			getContentResolver().insert(FollowProvider.CONTENT_URI, cv);
			mHandler.post(new Runnable() {
				@Override
				public void run() {
					if (mChanlengeListener != null) {
						mChanlengeListener.onChanlengeReceive();
					}
				}
			});
			return;
		}
		// A sender is blocked when any block row holds its jid.
		Cursor c = getContentResolver().query(ChatProvider.BLOCK_CONTENT_URI, null, "block_jid=?",
				new String[] { jid }, null);
		boolean blocked = c.getCount() > 0;
		c.close();
		if (blocked) {
			return;
		}
		cv.put("chat_owner", account);
		cv.put("pid", msg.getStanzaId());
		getContentResolver().insert(ChatProvider.CONTENT_URI, cv);
		notifyNewMessage(jid, body);
	}

	/**
	 * Raised as the message settings say: show_new_msg_notification, ringtone, vibration_list,
	 * ticker.
	 */
	private void notifyNewMessage(String jid, String message) {
		if (!PreferenceUtils.getPrefBoolean(this, "show_new_msg_notification", true)) {
			return;
		}
		boolean ring = PreferenceUtils.getPrefBoolean(this, "ringtone", false);
		boolean vibrate = PreferenceUtils.getPrefBoolean(this, "vibration_list", true);
		String name = XMPPHelper.splitJidAndServer(jid);
		NotificationManager nm = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
		// Opens the app's launch screen; with request code 0, all senders share one PendingIntent.
		Notification.Builder b = new Notification.Builder(this).setSmallIcon(R.drawable.icon)
				.setContentTitle(name).setContentText(message).setAutoCancel(true)
				.setDefaults((ring ? Notification.DEFAULT_SOUND : 0) | (vibrate ? Notification.DEFAULT_VIBRATE : 0))
				.setContentIntent(PendingIntent.getActivity(this, 0,
						getPackageManager().getLaunchIntentForPackage(getPackageName()),
						PendingIntent.FLAG_IMMUTABLE));
		if (PreferenceUtils.getPrefBoolean(this, "ticker", true)) {
			b.setTicker(name + ": " + message);
		}
		if (Build.VERSION.SDK_INT >= 26) {
			// from Android 8 the channel decides sound and vibration: one channel per choice
			String id = "chat" + ring + vibrate;
			// E.g. ring off and vibrate on give the id chatfalsetrue, a channel of its own.
			NotificationChannel channel = new NotificationChannel(id, getString(R.string.app_name),
					NotificationManager.IMPORTANCE_DEFAULT);
			channel.enableVibration(vibrate);
			if (!ring) {
				// Without this the channel plays the default sound.
				channel.setSound(null, null);
			}
			nm.createNotificationChannel(channel);
			b.setChannelId(id);
		}
		// One notification per sender: a new message from the same jid replaces the one shown.
		nm.notify(jid.hashCode(), b.build());
	}
}
