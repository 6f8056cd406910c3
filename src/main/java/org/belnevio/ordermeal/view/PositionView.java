/*
 * Shows a horizontal row of icons, one per item, where one index is marked with a second drawable.
 * setPosition rebuilds the icons only when the count changes, then resets every icon and marks the
 * given index. The icons share one set of layout params, whose left margin is scaled by a density
 * read from shared preferences.
 */
package org.belnevio.ordermeal.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.j.horizon.R;

public class PositionView extends LinearLayout {

	private final Context mContext;

	/** ImageView的个数. */
	private int count = 0;
	/**
	 * Shared by every icon added in addChildView, so all icons get the same margin and vertical
	 * centring.
	 */
	private LinearLayout.LayoutParams params;
	/**
	 * Stays null until the first setPosition call with a count above zero.
	 */
	private ImageView[] childView;

	public PositionView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
		init();
	}

	public PositionView(Context context) {
		super(context);
		mContext = context;
		init();
	}

	private void init() {
		// Falls back to 1.5 when no density is stored, which gives a left margin of (int) (3 *
		// 1.5) = 4 px.
		float dens = mContext.getSharedPreferences("phone_display", 0)
				.getFloat("screen_density", 1.5F);
		int leftMargin = (int) (3 * dens);
		params = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		params.gravity = Gravity.CENTER_VERTICAL;
		params.leftMargin = leftMargin;
		setOrientation(LinearLayout.HORIZONTAL);
		setGravity(Gravity.CENTER);
		count = 0;
	}

	public void setPosition(int count, int position) {
		// A count of zero or less is ignored, and position must lie in 0..count-1 or the array
		// access throws.
		if (count > 0) {
			if (this.count != count) {
				this.count = count;
				setContentView(count);
			}
			// Every icon is reset first so that the mark on the previous position is cleared.
			for (ImageView im : childView) {
				im.setImageResource(R.drawable.bitmap_3);
			}
			childView[position].setImageResource(R.drawable.bitmap_2);
		}
	}

	/**
	 * The old icons are removed before the new ones are added, so a change of count leaves only
	 * the new icons in the layout.
	 */
	private void setContentView(int count) {
		this.count = count;
		childView = null;
		childView = new ImageView[count];
		removeAllViews();
		addChildView();
	}

	/**
	 * Relies on setContentView having set count and allocated childView beforehand.
	 */
	private void addChildView() {
		for (int i = 0; i < count; ++i) {
			childView[i] = new ImageView(this.mContext);
			childView[i].setImageResource(R.drawable.bitmap_3);
			addView(childView[i], params);
		}
	}
}
