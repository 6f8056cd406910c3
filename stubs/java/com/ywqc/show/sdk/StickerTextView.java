// Stand-in for the sticker SDK's StickerTextView (SDK not available): a plain TextView,
// as RecentChatAdapter only sets text on it.
package com.ywqc.show.sdk;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class StickerTextView extends TextView {

	public StickerTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
