/*
 * Keeps the pager's position and scroll offset from page-change callbacks and draws one rectangle
 * there, one count-th of the padded width wide. Each scroll restores full opacity and, with fades
 * on, starts the fader after mFadeDelay ms, which then lowers alpha every 30 ms until it reaches
 * zero.
 */
package com.selrelio.ui.viewpager;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * Draws a line under the current page of a ViewPager, one page's share of the width, and slides
 * it as the pager scrolls. With fades on, the line fades out once the pager stops moving.
 */
public class UnderlinePageIndicator extends View implements ViewPager.OnPageChangeListener {

	final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	boolean mFades;
	int mFadeDelay = 300;
	int mFadeLength = 400;
	ViewPager mViewPager;
	private int mPosition;
	private float mOffset;

	private final Runnable mFader = new Runnable() {
		@Override
		public void run() {
			// Each 30 ms tick removes 255*30/mFadeLength of alpha; with the 400 ms default that is
			// 19, so full opacity reaches zero in 14 ticks. The max keeps a zero length from
			// dividing by zero.
			int alpha = Math.max(0, mPaint.getAlpha() - 255 * 30 / Math.max(mFadeLength, 1));
			mPaint.setAlpha(alpha);
			invalidate();
			if (alpha > 0) {
				postDelayed(this, 30);
			}
		}
	};

	public UnderlinePageIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
		mPaint.setColor(0xFF33B5E5);
	}

	public void setViewPager(ViewPager viewPager) {
		mViewPager = viewPager;
		viewPager.setOnPageChangeListener(this);
		mPosition = viewPager.getCurrentItem();
		invalidate();
	}

	public void setFades(boolean fades) {
		mFades = fades;
		fade();
	}

	private void fade() {
		// Cancels any pending fader, so that rapid scrolls restart the delay instead of stacking
		// faders.
		removeCallbacks(mFader);
		mPaint.setAlpha(255);
		invalidate();
		if (mFades) {
			postDelayed(mFader, mFadeDelay);
		}
	}

	int getCount() {
		return mViewPager.getAdapter().getCount();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (mViewPager == null || getCount() == 0) {
			return;
		}
		int count = getCount();
		float width = (getWidth() - getPaddingLeft() - getPaddingRight()) / (float) count;
		// With 4 pages on 400 px, width is 100, and position 1 with offset 0.5 puts the line's
		// left edge at 150 px.
		float left = getPaddingLeft() + width * (mPosition % count + mOffset);
		canvas.drawRect(left, getPaddingTop(), left + width, getHeight() - getPaddingBottom(), mPaint);
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		mPosition = position;
		mOffset = positionOffset;
		fade();
	}

	@Override
	public void onPageSelected(int position) {
		mPosition = position;
		mOffset = 0;
		invalidate();
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
