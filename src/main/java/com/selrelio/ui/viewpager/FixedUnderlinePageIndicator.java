/*
 * Adds styled attributes to the underline indicator for fading, fade timing and line colour, each
 * falling back to the parent's current value when absent. For an ImagePagerAdapter, the page count
 * is the adapter's real count rather than its looping count, so the line's width and place follow
 * the real pages.
 */
package com.selrelio.ui.viewpager;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v4.view.PagerAdapter;
import android.util.AttributeSet;

import com.j.horizon.R;
import com.selrelio.adapter.ImagePagerAdapter;

/**
 * An underline indicator that takes its look from the FixedUnderlinePageIndicator attributes and
 * keeps to the real page count of a looping ImagePagerAdapter.
 */
public class FixedUnderlinePageIndicator extends UnderlinePageIndicator {

	public FixedUnderlinePageIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.FixedUnderlinePageIndicator);
		mFades = a.getBoolean(R.styleable.FixedUnderlinePageIndicator_fades, mFades);
		mFadeDelay = a.getInteger(R.styleable.FixedUnderlinePageIndicator_fadeDelay, mFadeDelay);
		mFadeLength = a.getInteger(R.styleable.FixedUnderlinePageIndicator_fadeLength, mFadeLength);
		mPaint.setColor(a.getColor(R.styleable.FixedUnderlinePageIndicator_selectColor, mPaint.getColor()));
		// Because the parent's onDraw takes the position modulo this count, a looping position
		// maps onto the real pages: position 7 with 3 real pages draws in slot 1.
		a.recycle();
	}

	@Override
	int getCount() {
		PagerAdapter adapter = mViewPager.getAdapter();
		return adapter instanceof ImagePagerAdapter ? ((ImagePagerAdapter) adapter).getRealCount()
				: adapter.getCount();
	}
}
