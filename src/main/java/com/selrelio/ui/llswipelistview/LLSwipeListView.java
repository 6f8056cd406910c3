package com.selrelio.ui.llswipelistview;

import android.content.Context;
import android.util.AttributeSet;

import com.selrelio.ui.swipelistview.SwipeListView;

/**
 * The recent chats list: a SwipeListView under the name RecentChatAdapter uses.
 */
public class LLSwipeListView extends SwipeListView {

	public LLSwipeListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
