package com.selrelio.ui.xlistview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

/**
 * The chat message list. It keeps a header row above the messages, so getAdapter returns a
 * HeaderViewListAdapter and list positions count that header.
 */
public class MsgListView extends ListView {

	public MsgListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// An empty, unselectable header, so position 0 is the header and position 1 the first
		// message.
		addHeaderView(new View(context), null, false);
	}
}
