/*
 * A chat screen with one partner, whose jid comes from the Intent data string. Messages are stored
 * in ChatProvider rows keyed by jid and the account. A content observer re-runs refresh on every
 * change; refresh requeries the list and marks incoming rows read. Text goes out through the bound
 * XXService. A picked picture is first stored as a pending msg-file row and uploaded; FileCallback
 * then takes over that row. The service is bound and the observer registered in onResume, and both
 * are undone in onPause.
 */
package com.selrelio.activity;

import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CursorAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.ordermeal.bean.utils.JsonUtils;
import com.bean.AsyncTaskUtil;
import com.bean.CmeternalfileResBean;
import com.bean.FileCallback;
import com.bean.RequestBean;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.j.horizon.R;
import com.oblaria.bean.FileMessage;
import com.oblaria.bean.UserAttentionInfoBean;
import com.selrelio.db.ChatProvider;
import com.selrelio.service.XXService;
import com.selrelio.ui.xlistview.MsgListView;
import com.selrelio.util.ImageUtils;
import com.selrelio.util.PreferenceUtils;

import java.io.File;

import org.belnevio.ordermeal.utils.AndroidUtils;
import org.belnevio.ordermeal.utils.HttpConnManager;
import org.belnevio.ordermeal.view.ChatLongClickMenu;

/**
 * The chat with one jid (the Intent data): its messages of this account, marked read while shown;
 * text sent through XXService; a picked picture is uploaded, then sent as a msg-file message by
 * FileCallback.
 */
public class ChatActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * Intent extra holding a username, used as the title when no friendBean extra is given.
	 */
	public static final String INTENT_EXTRA_USERNAME = "username";

	private String mWithJabberID;
	/**
	 * The selection arguments in the order the queries expect them: the jid first, then the
	 * account as chat_owner.
	 */
	private String[] mArgs;
	private MsgListView mMsgListView;
	private EditText mInput;
	private CursorAdapter mAdapter;
	private ChatLongClickMenu mLongClickMenu;
	/**
	 * Set once the bind completes and cleared on disconnect, so it is null until then.
	 */
	private XXService mXxService;

	private ServiceConnection mServiceConnection = new ServiceConnection() {

		@Override
		public void onServiceConnected(ComponentName name, IBinder service) {
			mXxService = ((XXService.XXBinder) service).getService();
		}

		@Override
		public void onServiceDisconnected(ComponentName name) {
			mXxService = null;
		}
	};

	/**
	 * The Handler is built on the thread that creates the activity, so onChange and refresh run on
	 * that thread.
	 */
	private ContentObserver mObserver = new ContentObserver(new Handler()) {
		@Override
		public void onChange(boolean selfChange) {
			refresh();
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.chat);
		// The partner's jid is taken from the Intent data string.
		mWithJabberID = getIntent().getDataString();
		mArgs = new String[] { mWithJabberID,
				PreferenceUtils.getPrefString(this, "account", "") };
		// The title prefers the friend's real name and falls back to the username extra.
		UserAttentionInfoBean friend = (UserAttentionInfoBean) getIntent()
				.getSerializableExtra("friendBean");
		((TextView) findViewById(R.id.title_name)).setText(friend != null ? friend
				.getRealname() : getIntent().getStringExtra(INTENT_EXTRA_USERNAME));
		mInput = (EditText) findViewById(R.id.input);
		findViewById(R.id.btnSend).setOnClickListener(this);
		findViewById(R.id.addPic).setOnClickListener(this);
		mLongClickMenu = new ChatLongClickMenu(this);
		mMsgListView = (MsgListView) findViewById(R.id.msg_listView);
		mAdapter = new MsgAdapter(this);
		mMsgListView.setAdapter(mAdapter);
		mMsgListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view,
					int position, long id) {
				TextView text = (TextView) view.findViewById(R.id.textView2);
				// Picture rows hide the text view. Returning false for them lets the press go
				// unhandled instead of opening the copy menu.
				if (text.getVisibility() != View.VISIBLE) {
					return false;
				}
				mLongClickMenu.setCurrentText(text.getText());
				mLongClickMenu.showAsDropDown(text);
				return true;
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Paired with onPause, so the service stays bound and the observer registered only while
		// the screen is in front.
		bindService(new Intent(this, XXService.class), mServiceConnection, BIND_AUTO_CREATE);
		// Descendant notifications are on, so changes made through row uris under chats also
		// trigger refresh.
		getContentResolver().registerContentObserver(ChatProvider.CONTENT_URI, true, mObserver);
		// Catches up with any changes made while the screen was paused.
		refresh();
	}

	@Override
	protected void onPause() {
		super.onPause();
		getContentResolver().unregisterContentObserver(mObserver);
		unbindService(mServiceConnection);
	}

	public MsgListView getmMsgListView() {
		return mMsgListView;
	}

	/**
	 * Shows the messages, then marks the unread ones read; that update comes back here once and
	 * finds none.
	 */
	private void refresh() {
		// changeCursor swaps in the new cursor and closes the old one. Rows come back sorted by
		// date.
		mAdapter.changeCursor(getContentResolver().query(ChatProvider.CONTENT_URI, null,
				"jid=? AND chat_owner=?", mArgs, "date"));
		String unread = "jid=? AND chat_owner=? AND from_me=0 AND read=0";
		Cursor c = getContentResolver().query(ChatProvider.CONTENT_URI, null, unread, mArgs, null);
		// Updates only when unread rows exist. The update notifies the observer, which calls
		// refresh once more; that pass finds nothing unread and stops, instead of looping forever.
		if (c.getCount() > 0) {
			ContentValues cv = new ContentValues();
			cv.put("read", 1);
			getContentResolver().update(ChatProvider.CONTENT_URI, cv, unread, mArgs);
		}
		c.close();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btnSend:
			String message = mInput.getText().toString();
			// Empty input sends nothing.
			if (message.length() > 0) {
				mXxService.sendMessage(mWithJabberID, message);
				mInput.setText("");
			}
			break;
		case R.id.addPic:
			AndroidUtils.pickPhotoNoCrop(this);
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only a successful result for request code 2 is handled.
		if (resultCode == RESULT_OK && requestCode == 2) {
			Uri uri = data.getData();
			String path = uri.getPath();
			// A file uri already holds the path; any other uri is looked up in the media store for
			// its DATA column.
			if (!"file".equals(uri.getScheme())) {
				Cursor c = getContentResolver().query(uri,
						new String[] { MediaStore.Images.Media.DATA }, null, null, null);
				c.moveToFirst();
				path = c.getString(0);
				c.close();
			}
			sendPicture(path);
		}
	}

	/**
	 * Stores a sending row for the picture and uploads it; FileCallback replaces the row by the
	 * sent message.
	 */
	private void sendPicture(String path) {
		// The adapter count before the insert, passed to FileCallback as this message's list
		// position.
		int msgIndex = mAdapter.getCount();
		ContentValues cv = new ContentValues();
		cv.put("date", System.currentTimeMillis());
		cv.put("from_me", 1);
		cv.put("read", 1);
		cv.put("jid", mWithJabberID);
		cv.put("chat_owner", mArgs[1]);
		// The tags mark the row as a file message. bindView strips them and reads sent, localPath
		// and remotePath from the JSON. While sent is false, the row shows the local picture with
		// a progress bar.
		cv.put("message", "<msg-file>" + JsonUtils.toJson(new FileMessage(null, path,
				new File(path).length() + "", "Sending file", false)) + "</msg-file>");
		// The insert notifies the observer, so the pending row appears at once. The returned uri
		// lets FileCallback replace this exact row.
		Uri row = getContentResolver().insert(ChatProvider.CONTENT_URI, cv);
		// Flag on the service marking that an upload is running.
		mXxService.fileUploading = true;
		RequestBean rb = new RequestBean();
		// The account name is sent in the query string of the upload call.
		rb.setMethodname("/fileController.do?username=" + mArgs[1]);
		rb.setFilePath(path);
		// Uploads in the background. FileCallback receives the jid, path, row uri, service and
		// msgIndex it needs to finish the message.
		AsyncTaskUtil.getInstance().executeInterface(this, ChatActivity.class, rb, null,
				new FileCallback(this, mWithJabberID, path, row, mXxService, 0, msgIndex),
				false, CmeternalfileResBean.class);
	}

	private class MsgAdapter extends CursorAdapter {

		MsgAdapter(Context context) {
			super(context, null, 0);
		}

		@Override
		public View newView(Context context, Cursor cursor, ViewGroup parent) {
			return getLayoutInflater().inflate(R.layout.chat_item, parent, false);
		}

		@Override
		public void bindView(View view, Context context, Cursor cursor) {
			boolean fromMe = cursor.getInt(cursor.getColumnIndex("from_me")) == 1;
			String message = cursor.getString(cursor.getColumnIndex("message"));
			// Only a message wrapped on both ends counts as a file message; anything else is shown
			// as plain text.
			boolean file = message.startsWith("<msg-file>") && message.endsWith("</msg-file>");
			((LinearLayout) view).setGravity(fromMe ? Gravity.RIGHT : Gravity.LEFT);
			TextView text = (TextView) view.findViewById(R.id.textView2);
			ImageView picture = (ImageView) view.findViewById(R.id.picture);
			text.setBackgroundResource(fromMe ? R.drawable.dialog_right : R.drawable.dialog_left);
			picture.setBackgroundResource(fromMe ? R.drawable.image_right : R.drawable.image_left);
			text.setVisibility(file ? View.GONE : View.VISIBLE);
			picture.setVisibility(file ? View.VISIBLE : View.GONE);
			boolean sent = true;
			if (file) {
				// Strips the tags and parses the JSON between them.
				JsonObject fm = new Gson().fromJson(message.substring("<msg-file>".length(),
						message.length() - "</msg-file>".length()), JsonObject.class);
				sent = fm.get("sent").getAsBoolean();
				// Sent pictures load from the server base URL plus remotePath; unsent ones load
				// from the local file.
				ImageUtils.loadLogo(sent ? HttpConnManager.URL_BASE + fm.get("remotePath").getAsString()
						: "file://" + fm.get("localPath").getAsString(), picture);
			} else {
				text.setText(message);
			}
			// Text rows keep sent as true, so only pending pictures show the progress bar.
			view.findViewById(R.id.progressBar1).setVisibility(sent ? View.GONE : View.VISIBLE);
		}
	}
}
