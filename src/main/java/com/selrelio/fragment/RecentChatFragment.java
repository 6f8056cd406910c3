/*
 * Fills the recent-chats list from RecentChatAdapter and keeps it current. While the fragment is
 * resumed, a content observer on ChatProvider's URI and its descendants requeries the adapter on
 * each change. A tapped row's jid, read from the adapter's cursor, becomes the data of the
 * ChatActivity intent. The title bar's buttons hand off to the host activity's sliding menus.
 */
package com.selrelio.fragment;

import android.content.Intent;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.j.horizon.R;
import com.selrelio.activity.ChatActivity;
import com.selrelio.adapter.RecentChatAdapter;
import com.selrelio.db.ChatProvider;
import com.selrelio.ui.llswipelistview.LLSwipeListView;
import com.selrelio.ui.slidingmenu.SlidingActivityBase;
import com.selrelio.util.XMPPHelper;

import java.io.Serializable;

/**
 * The recent chats of the main screen, refreshed while shown whenever a message is stored; a row
 * opens its chat. Its title bar opens the left menu and the follow lists.
 */
public class RecentChatFragment extends Fragment {
	private RecentChatAdapter mAdapter;

	/**
	 * The Handler binds to the looper of the thread that creates the fragment, so onChange runs
	 * there; it is registered only between onResume and onPause.
	 */
	private ContentObserver mObserver = new ContentObserver(new Handler()) {
		@Override
		public void onChange(boolean selfChange) {
			// mAdapter is already set here, since onCreateView runs before onResume registers this
			// observer.
			mAdapter.requery();
		}
	};

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.recent_chat, container, false);
		LLSwipeListView list = (LLSwipeListView) view.findViewById(R.id.recent_listview);
		mAdapter = new RecentChatAdapter(getActivity());
		mAdapter.setSwipeListView(list);
		list.setAdapter(mAdapter);
		list.setEmptyView(view.findViewById(R.id.recent_empty));
		// the title bar's buttons show the left menu and the follow lists of the secondary menu
		View.OnClickListener menus = new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The host activity must implement SlidingActivityBase, or this cast throws.
				SlidingActivityBase main = (SlidingActivityBase) getActivity();
				if (v.getId() == R.id.btnLeft) {
					main.showMenu();
				} else {
					main.showSecondaryMenu();
				}
			}
		};
		view.findViewById(R.id.btnLeft).setOnClickListener(menus);
		view.findViewById(R.id.btnRight).setOnClickListener(menus);
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View row, int position, long id) {
				Cursor c = (Cursor) mAdapter.getItem(position);
				String jid = c.getString(c.getColumnIndex("jid"));
				Intent in = new Intent(getActivity(), ChatActivity.class);
				in.setData(Uri.parse(jid));
				// The icon's tag goes along as friendBean; a tag that is not Serializable makes
				// this cast throw, while null passes.
				in.putExtra("friendBean", (Serializable) row.findViewById(R.id.icon).getTag());
				in.putExtra(ChatActivity.INTENT_EXTRA_USERNAME, XMPPHelper.splitJidAndServer(jid));
				startActivity(in);
			}
		});
		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
		getActivity().getContentResolver().registerContentObserver(ChatProvider.CONTENT_URI,
				true, mObserver);
		// Changes stored while paused fired no observer, so the list is requeried once on each
		// resume.
		mAdapter.requery();
	}

	@Override
	public void onPause() {
		super.onPause();
		// Pairs with the registration in onResume, so a paused fragment is never refreshed.
		getActivity().getContentResolver().unregisterContentObserver(mObserver);
	}
}
