/*
 * Shows the current account's blocked users and lets each one be moved back to the followed list.
 * onCreate sets up the list and calls fetchBlackList, whose response reaches blackListCallback.
 * That callback fills SampleAdapter and rewrites the local block table in ChatProvider to match
 * the server's list. A row's delete button calls changeBlackToAttention; once the server answers,
 * that jid is removed locally and fetchBlackList runs again, so the screen and the table follow
 * the server after every change.
 */
package com.oblaria.activity;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bean.AsyncTaskUtil;
import com.bean.ICallBack;
import com.bean.RequestBean;
import com.bean.ResponseBean;
import com.bean.UserAddAttentionBean;
import com.oblaria.bean.UserAttentionInfoBean;
import com.oblaria.bean.UserAttentionResBean;
import com.oblaria.bean.UserReqBean;
import com.j.horizon.R;
import com.selrelio.db.ChatProvider;
import com.selrelio.ui.swipelistview.SwipeListView;
import com.selrelio.util.ImageUtils;
import com.selrelio.util.PreferenceUtils;

import java.util.Collection;
import java.util.List;

import org.belnevio.ordermeal.utils.HttpConnManager;

public class BlockedListActivity extends Activity {
	private SwipeListView mListView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.block_list);

		findViewById(R.id.answerScore).setVisibility(View.INVISIBLE);
		findViewById(R.id.more).setVisibility(View.INVISIBLE);
		findViewById(R.id.answerScore).setVisibility(View.INVISIBLE);
		

		((TextView) findViewById(R.id.ivTitleName)).setText("黑名单");
		((TextView) findViewById(R.id.title_name_en)).setText("BlackList");

		TextView score = (TextView) findViewById(R.id.answerScore);
		score.setText(String.valueOf(PreferenceUtils.getPrefInt(this, "jifen", 0)));
		mListView = (SwipeListView) findViewById(R.id.list);
		// The empty view shows whenever the adapter has no rows: before the first response, and
		// after a null list has cleared the adapter.
		mListView.setEmptyView(findViewById(R.id.recent_empty));
		fetchBlackList();
	}

	/**
	 * The username comes from the "account" preference, defaulting to an empty string. The
	 * server's reply is parsed as UserAttentionResBean and passed to blackListCallback.
	 */
	private void fetchBlackList() {
		RequestBean rb = new RequestBean();
		rb.setMethodname("/user/getblacklist");
		UserReqBean user = new UserReqBean();
		user.setUsername(PreferenceUtils.getPrefString(this, "account", ""));
		rb.setBsrqBean(user);

		AsyncTaskUtil.getInstance().executeInterface(this,
				BlockedListActivity.class, rb, null, blackListCallback, true,
				UserAttentionResBean.class);

	}

	/**
	 * Handles every fetch, including each refetch after an unblock.
	 */
	private ICallBack blackListCallback = new ICallBack() {
		public void updateUI(Object resbean) {
			UserAttentionResBean uaResBean = (UserAttentionResBean) resbean;
			SampleAdapter adapter = (SampleAdapter) mListView.getAdapter();
			// The adapter is created only on the first response. Later responses clear it and
			// reuse it, so the list is replaced rather than appended to.
			if (adapter == null) {
				adapter = new SampleAdapter(BlockedListActivity.this);
				mListView.setAdapter(adapter);
				adapter.addAll(uaResBean.getFuserList());
			} else {
				adapter.clear();
				adapter.addAll(uaResBean.getFuserList());
			}

			List<UserAttentionInfoBean> beans = uaResBean.getFuserList();
			// The local table is rewritten only when the server returns a list. A null list
			// empties the screen through SampleAdapter.addAll but leaves the stored rows as they
			// were.
			if (beans != null) {
				// Deleting every row first means users who were unblocked elsewhere don't remain
				// blocked locally.
				getContentResolver().delete(ChatProvider.BLOCK_CONTENT_URI,
						null, null);

				for (UserAttentionInfoBean userAttentionInfoBean : beans) {
					ContentValues cv = new ContentValues();
					cv.put("block_jid",
							userAttentionInfoBean.getFusername() + "@horizon");
					getContentResolver().insert(
							ChatProvider.BLOCK_CONTENT_URI, cv);
				}
			}
		}
	};

	public class SampleAdapter extends ArrayAdapter<UserAttentionInfoBean> {

		public SampleAdapter(Context context) {
			super(context, 0);
		}

		/**
		 * Recycled rows are bound again on each call. The click listener is replaced each time, so
		 * it always uses the position currently shown.
		 */
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			if (convertView == null) {
				convertView = LayoutInflater.from(getContext()).inflate(
						R.layout.block_list_row, parent, false);

			}
			ImageView icon = (ImageView) convertView.findViewById(R.id.row_icon);
			TextView title = (TextView) convertView.findViewById(R.id.row_title);
			TextView subtitle = (TextView) convertView.findViewById(R.id.row_subtitle);
			ImageUtils.loadLogo(HttpConnManager.URL_BASE+getItem(position).getPath(), icon);
			title.setText(getItem(position).getRealname());
			subtitle.setText(getItem(position).getNote());
			TextView button = (TextView) convertView.findViewById(R.id.delete);
			button.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Closes any swiped-open row before the unblock request is sent.
					mListView.closeOpenedItems();
					final String fusername = getItem(position).getFusername();
					changeBlackToAttention(fusername);
				}
			});
			return convertView;
		}

		@Override
		public void addAll(Collection<? extends UserAttentionInfoBean> collection) {
			if (collection == null) {
				clear();
			} else {
				super.addAll(collection);
			}
		}
	}

	/**
	 * Sends both the current account and the chosen friend. Nothing changes locally until the
	 * response arrives.
	 */
	private void changeBlackToAttention(final String fusername) {
		final String username = PreferenceUtils.getPrefString(this, "account", "");
		RequestBean rb = new RequestBean();
		rb.setMethodname("/user/changeblacktoAttention");
		UserAddAttentionBean user = new UserAddAttentionBean();
		user.setFusername(fusername);
		user.setUsername(username);
		rb.setBsrqBean(user);

		AsyncTaskUtil.getInstance().executeInterface(this, getClass(), rb,
				null, new ICallBack() {

					@Override
					public void updateUI(Object resbean) {
						// Removes only this friend's jid straight away. fetchBlackList then
						// reloads the list and rewrites the whole table from the server.
						getContentResolver()
								.delete(ChatProvider.BLOCK_CONTENT_URI,
										"block_jid=?",
										new String[] { fusername + "@horizon" });
						fetchBlackList();

					}
				}, true, ResponseBean.class);
	}
}
