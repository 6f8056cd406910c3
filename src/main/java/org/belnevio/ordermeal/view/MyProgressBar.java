package org.belnevio.ordermeal.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * Spinning progress shown over the portrait while it uploads.
 */
public class MyProgressBar extends ProgressBar {

	public MyProgressBar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
