package com.selrelio.ui.viewpager;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * A ViewPager that moves to the next page every interval once started, back to the first page
 * after the last.
 */
public class AutoScrollViewPager extends ViewPager {

	private long mInterval;

	/**
	 * Item 2 of 3 moves to item 0.
	 */
	private final Runnable mScroller = new Runnable() {
		@Override
		public void run() {
			PagerAdapter adapter = getAdapter();
			if (adapter != null && adapter.getCount() > 1) {
				setCurrentItem((getCurrentItem() + 1) % adapter.getCount());
			}
			// Reposts even with fewer than two pages, so scrolling begins by itself once the
			// adapter fills. mInterval is read at every repost.
			postDelayed(this, mInterval);
		}
	};

	public AutoScrollViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setInterval(long interval) {
		mInterval = interval;
	}

	public void startAutoScroll() {
		// Removed first, so starting twice still leaves a single loop.
		removeCallbacks(mScroller);
		postDelayed(mScroller, mInterval);
	}
}
