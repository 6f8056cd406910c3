/*
 * Shows one row per conversation of the signed-in account, built from the newest chat message of
 * each jid that is not blocked. requery must run before rows appear: it loads the account from
 * preferences and swaps in the cursor that getView reads by position. For each row, getView also
 * counts unread incoming messages and reads a cached contact name, icon and note. When that cache
 * is missing or stale, it refreshes the contact from the server through fetchFriendsMatching.
 * IconCallback applies the reply to the row and writes it back into the contact cache with a new
 * timestamp. The delete button asks for confirmation and then removes that conversation's
 * messages.
 */
package com.selrelio.adapter;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;

import com.bean.AsyncTaskUtil;
import com.bean.FriendMatchingInfoBean;
import com.bean.ICallBack;
import com.bean.RequestBean;
import com.oblaria.bean.UserAttentionInfoBean;
import com.oblaria.bean.UserAttentionResBean;
import com.j.horizon.R;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.utils.MemoryCacheUtils;
import com.selrelio.db.ChatProvider;
import com.selrelio.db.ContactProvider;
import com.selrelio.ui.llswipelistview.LLSwipeListView;
import com.selrelio.ui.view.CustomDialog;
import com.selrelio.util.ImageUtils;
import com.selrelio.util.PreferenceUtils;
import com.selrelio.util.TimeUtil;
import com.selrelio.util.XMPPHelper;
import com.ywqc.show.sdk.StickerTextView;

import java.util.List;

import org.belnevio.ordermeal.utils.HttpConnManager;
import org.belnevio.ordermeal.utils.MyLog;

public class RecentChatAdapter extends SimpleCursorAdapter {
	private static final String SORT_ORDER = "date DESC";
	private static final String SELECT = "date in (select max(date) from chats"
			+ " group by jid"
			+ " having count(*)>0)";

	/**
	 * Columns that requery loads; _id is included because CursorAdapter needs a column of that
	 * name.
	 */
	private static final String[] FROM = { "_id",
			"date", "from_me", "jid",
			"message", "read",
			"chat_owner" };

	private Activity mContext;
	private ContentResolver mContentResolver;
	private LayoutInflater mLayoutInflater;
	/**
	 * Read from preferences on the first requery and kept after that; it is an empty string if no
	 * account is stored, and it is also the user name that fetchFriendsMatching sends.
	 */
	private String account;

	/**
	 * Set through setSwipeListView; while it is null, the delete button does nothing.
	 */
	private LLSwipeListView mSwipeListView;

	public RecentChatAdapter(Activity context) {
		// Layout 0 and null target ids mean SimpleCursorAdapter binds nothing itself: getView
		// inflates and fills each row, and the cursor stays null until requery.
		super(context, 0, null, FROM, null);
		mContext = context;
		mContentResolver = context.getContentResolver();
		mLayoutInflater = LayoutInflater.from(context);
	}

	public void requery() {
		if(account == null){
			account = PreferenceUtils.getPrefString(mContext, "account", "");
		}
		// The subquery finds each jid's newest date among this owner's messages, and the outer
		// filter drops jids listed in the blocked table.
		String select = "date in (select max(date) from chats"
				+ " where chat_owner=? group by jid having count(*)>0)"
				+" AND jid not in (select block_jid from blocked)";
		MyLog.log("kobe", select);
		Cursor cursor = mContentResolver.query(ChatProvider.CONTENT_URI, FROM,
				select, new String[] { account }, SORT_ORDER);
		// changeCursor closes the previous cursor, and stopManagingCursor then detaches it from
		// the activity's lifecycle handling.
		Cursor oldCursor = getCursor();
		changeCursor(cursor);
		if (oldCursor != null) {
			mContext.stopManagingCursor(oldCursor);
		}
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View row;

		Cursor cursor = getCursor();
		// Moves the shared cursor to this row; its date, message and jid are all read before the
		// other queries run.
		cursor.moveToPosition(position);
		long dateMilliseconds = cursor.getLong(cursor
				.getColumnIndex("date"));
		String date = TimeUtil.getChatTime(dateMilliseconds);

		String message = cursor.getString(cursor
				.getColumnIndex("message"));

		String jid = cursor.getString(cursor.getColumnIndex("jid"));
		// unread incoming messages of this conversation for this account
		String selection = "jid = ? AND from_me = 0 AND read = 0 AND chat_owner = ?";
		// A count without grouping always returns exactly one row, so moveToFirst and getInt(0)
		// need no empty check. With max(date) the message is the newest unread one.
		Cursor msgcursor = mContentResolver
				.query(ChatProvider.CONTENT_URI, new String[] { "count(pid)",
						"max(date) AS date", "message" }, selection, new String[] { jid, account },
						"date DESC");
		msgcursor.moveToFirst();
		int count = msgcursor.getInt(0);
		final ViewHolder viewHolder;

		// A recycled row is reused only if it was built for a message of this row's date.
		// Otherwise a new row is inflated.
		if (convertView == null
				|| !Integer.valueOf(R.drawable.icon + (int) dateMilliseconds).equals(
						convertView.getTag(R.string.app_name))) {
			row = mLayoutInflater.inflate(R.layout.recent_listview_item,
					parent, false);
			// The delete handler built here captures this row's jid for as long as the row is
			// reused.
			viewHolder = buildHolder(row ,jid);
			row.setTag(R.drawable.icon, viewHolder);
			// The tag value is the icon id plus the date cast to int, which keeps only the date's
			// low 32 bits; the R.drawable.icon key holds the ViewHolder itself.
			row.setTag(R.string.app_name, R.drawable.icon + (int) dateMilliseconds);
		} else {
			row = convertView;
			viewHolder = (ViewHolder) row.getTag(R.drawable.icon);
		}
		ConnectivityManager conMan = (ConnectivityManager)mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
		
		//缓存加载图标，姓名，签名
		String fusername = XMPPHelper.splitJidAndServer(jid);
		// Contact cache rows are keyed by the bare user name taken from the jid plus a fixed
		// server suffix.
		Cursor c = mContentResolver.query(ContactProvider.CONTENT_URI, null, "jid=?", new String[]{fusername+"@horizon"}, null);
		MyLog.log("cache", "count:"+c.getCount()+",fusername:"+fusername+"@horizon");
		if(c.getCount()>0){
			c.moveToFirst();
			long time = c.getLong(c.getColumnIndex("time_stamp"));
			int diff = 0; //更新间隔时间，根据网络类型决定，0代表不更新
			NetworkInfo wifi =  conMan.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
			NetworkInfo mobile =  conMan.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
			// Wi-Fi is checked first, so when both networks are connected the shorter 5-hour limit
			// applies.
			if(wifi != null && wifi.isConnected()){
				diff = 1000*60*60*5; //wifi 间隔5小时
			}
			else if(mobile != null && mobile.isConnected()){
				diff = 1000*60*60*24; //mobile 间隔24小时
			}
			// Example: on Wi-Fi diff is 18,000,000 ms, so a contact stamped 6 hours ago
			// (21,600,000 ms) is refetched and one stamped 4 hours ago is not. The cached values
			// below are shown either way, and IconCallback overwrites them when the reply arrives.
			if(diff>0 && System.currentTimeMillis()-time > diff){
				MyLog.log("cache", "update cache");
				fetchFriendsMatching(fusername, viewHolder);
			}
			String name = c.getString(c.getColumnIndex("name"));
			String icon = c.getString(c.getColumnIndex("icon"));
			String note = c.getString(c.getColumnIndex("note"));
			String answerpercent = c.getString(c.getColumnIndex("answerPercent"));
			
			viewHolder.jidView.setText(name);
			ImageUtils.loadLogo(HttpConnManager.URL_BASE+icon, viewHolder.icon);
			
			UserAttentionInfoBean infoBean = new UserAttentionInfoBean();
			infoBean.setFusername(fusername);
			infoBean.setRealname(name);
			infoBean.setNote(note);
			infoBean.setPath(icon);
			infoBean.setAnswerPercent(answerpercent);
			// Keeps the cached contact details on the icon view, as the same bean type that
			// IconCallback stores there.
			viewHolder.icon.setTag(infoBean);
		}else{//else fetch
			MyLog.log("cache", "no cache");
			// Without a cached contact, the row keeps whatever name and icon its views already
			// hold, and a fetch is made only if some network is connected.
			NetworkInfo info = conMan.getActiveNetworkInfo();
			if(info != null && info.isConnected()){
				fetchFriendsMatching(fusername, viewHolder);
			}
		}
		// The contact cursor is closed after both branches.
		c.close();
		
		// A message wrapped entirely in msg-file tags or in sticker tags is shown as a fixed
		// placeholder label instead of its markup; for example, <sticker>abc</sticker> becomes the
		// sticker label.
		if(message.startsWith("<msg-file>")&&message.endsWith("</msg-file>")){
			message = "[图片]";
		}
		//表情
		if(message.startsWith("<sticker>")&&message.endsWith("</sticker>")){
			message = "[大表情]";
		}
		viewHolder.msgView.setText(XMPPHelper
				.convertNormalStringToSpannableString(mContext, message, true));
		viewHolder.dateView.setText(date);
		// When unread messages exist, the row shows the newest unread one and its time instead,
		// set as plain text without the spannable conversion used above.
		if (msgcursor.getInt(0) > 0) {
			String msg = msgcursor.getString(msgcursor.getColumnIndex("message"));
			if(msg.startsWith("<msg-file>")&&msg.endsWith("</msg-file>")){
				msg = "[图片]";
			}
			//表情
			if(msg.startsWith("<sticker>")&&msg.endsWith("</sticker>")){
				msg = "[大表情]";
			}
			viewHolder.msgView.setText(msg);
			viewHolder.dateView.setText(TimeUtil
					.getChatTime(msgcursor.getLong(msgcursor
							.getColumnIndex("date"))));
		}
		// The tip icon only marks that unread messages exist; the count itself is not shown.
		viewHolder.chatTip.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
		// Closed only after its message and date have been read above.
		msgcursor.close();
		return row;
	}

	private ViewHolder buildHolder(View row, final String jid) {
		final ViewHolder holder = new ViewHolder();
		holder.icon = (ImageView) row.findViewById(R.id.icon);
		holder.jidView = (TextView) row.findViewById(R.id.recent_list_item_name);
		holder.dateView = (TextView) row.findViewById(R.id.recent_list_item_time);
		holder.msgView = (StickerTextView) row.findViewById(R.id.recent_list_item_msg);
		holder.unReadView = (TextView) row.findViewById(R.id.unreadmsg);
		holder.chatTip = (ImageView) row.findViewById(R.id.chat_tip);
		holder.deleteBtn = (Button) row.findViewById(R.id.recent_del_btn);
		// A tap acts only after setSwipeListView has been called; any opened swipe item is closed
		// before the dialog appears.
		holder.deleteBtn.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						if (mSwipeListView != null) {
							mSwipeListView.closeOpenedItems();
							removeChatHistoryDialog(jid, holder);
						}
					}
				});
		return holder;
	}

	void removeChatHistory(String JID) {
		// Deletes every chats row with this jid, whatever its chat_owner.
		mContentResolver.delete(ChatProvider.CONTENT_URI, "jid = ?", new String[] { JID });
	}

	void removeChatHistoryDialog(final String JID, final ViewHolder holder) {
		// The dialog text includes the name currently shown in the row; only the positive button
		// deletes, and the negative one just dismisses.
		new CustomDialog.Builder(mContext)
				.setTitle(R.string.deleteChatHistory_title)
				.setMessage(
						mContext.getString(R.string.deleteChatHistory_text,
								holder.jidView.getText()))
				.setPositiveButton(android.R.string.yes,
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								removeChatHistory(JID);
							}
						})
				.setNegativeButton(android.R.string.no,
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
							}
						}).create().show();
	}
	/**
	 * 查询互相关注数据
	 * @param fusername
	 * @param holder 
	 */
	private void fetchFriendsMatching(String fusername, ViewHolder holder) {
		// Sends the current account and the part of fusername before any '@'. AsyncTaskUtil
		// delivers the reply, parsed as UserAttentionResBean, to an IconCallback bound to this
		// holder.
		RequestBean rb = new RequestBean();
		rb.setMethodname("/user/getMyFrendsMatching");
		FriendMatchingInfoBean userBean = new FriendMatchingInfoBean();
		userBean.setUsername(account);
		userBean.setFuserName(fusername.split("@")[0]);
		rb.setBsrqBean(userBean);
		AsyncTaskUtil.getInstance().executeInterface(mContext,
				mContext.getClass(), rb, null, new IconCallback(holder),
				false, UserAttentionResBean.class);
	}
	
	/**
	 * Keeps the holder of the row that made the request, so the reply updates that row's views.
	 */
	class IconCallback implements ICallBack {
		private ViewHolder holder;
		public IconCallback(ViewHolder holder){
			this.holder = holder;
		}
		
		@Override
		public void updateUI(Object resbean) {
			UserAttentionResBean userInfo = (UserAttentionResBean) resbean;
			List<UserAttentionInfoBean> list = userInfo.getFuserList();
			// A null or empty list changes nothing, so the cache timestamp stays old and a later
			// getView can request the contact again.
			if (list != null && list.size() > 0) {
				UserAttentionInfoBean infoBean = list.get(0);
				holder.jidView.setText(infoBean.getRealname());
				String uri = HttpConnManager.URL_BASE + infoBean.getPath();
				ImageSize targetSize = new ImageSize(100,100);
				// Evicting the 100x100 memory-cache entry for this uri makes loadImage fetch the
				// picture again instead of reusing the in-memory copy.
				ImageLoader.getInstance().getMemoryCache().remove(MemoryCacheUtils.generateKey(uri, targetSize));
				ImageLoader.getInstance().loadImage(uri, new ImageSize(100, 100), new AlbumAdapter.AdapterImageLoadingListener(holder.icon));
				holder.icon.setTag(infoBean);
				
				// Updates the contact row for this jid if one exists, otherwise inserts one.
				// Setting time_stamp to now restarts the staleness interval that getView checks.
				Cursor c = mContentResolver.query(ContactProvider.CONTENT_URI, new String[]{"jid"}, "jid=?", new String[]{infoBean.getFusername()+"@horizon"}, null);
				ContentValues cv = new ContentValues();
				cv.put("jid", infoBean.getFusername()+"@horizon");
				cv.put("icon", infoBean.getPath());
				cv.put("name", infoBean.getRealname());
				cv.put("note", infoBean.getNote());
				cv.put("time_stamp", System.currentTimeMillis());
				cv.put("answerPercent", infoBean.getAnswerPercent());
				if(c.getCount()>0){
					mContentResolver.update(ContactProvider.CONTENT_URI, cv, "jid=?", new String[]{infoBean.getFusername()+"@horizon"});
					MyLog.log("cache", "update");
				}else{
					mContentResolver.insert(ContactProvider.CONTENT_URI, cv);
					MyLog.log("cache", "insert");
				}
					
				c.close();
			}
		}

	}

	/**
	 * Filled once per inflated row by buildHolder and stored in the row's tag under
	 * R.drawable.icon.
	 */
	public static class ViewHolder {
		public ImageView icon;
		public TextView jidView;
		public TextView dateView;
		public StickerTextView msgView;
		public TextView unReadView;
		public ImageView chatTip;
		public Button deleteBtn;
	}
	
	public void setSwipeListView(LLSwipeListView swipeListView) {
		mSwipeListView = swipeListView;
	}
}
