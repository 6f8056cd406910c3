/*
 * Takes sideways drags on list rows. ACTION_DOWN finds the row under the finger and its front
 * view; a move past the touch slop that is more horizontal than vertical starts a swipe that
 * translates that front; release animates it to its open position or back to 0. Whenever swipe
 * returns false, the list's own scrolling and clicks get the event. mOpened holds the one open
 * front, so opening another row closes it first.
 */
package com.selrelio.ui.swipelistview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ListView;

import com.j.horizon.R;

/**
 * A list whose rows slide sideways to show the view behind them. The sliding part of a row is
 * the swipeFrontView child, else the row's top-most child. Let go past half way, the row stays
 * open, leaving swipeOffsetLeft (or swipeOffsetRight) of the front showing; one row is open at a
 * time.
 */
public class SwipeListView extends ListView {

	/**
	 * Mode 1, the default read in the constructor, has no constant and allows both directions; 2
	 * keeps the front from going left of 0 and 3 keeps it from going right of 0.
	 */
	private static final int SWIPE_MODE_NONE = 0;
	private static final int SWIPE_MODE_RIGHT = 2;
	private static final int SWIPE_MODE_LEFT = 3;

	private final int mSwipeMode;
	private final int mFrontViewId;
	/**
	 * Pixels of the front left showing when a row is open, as getDimension returns them.
	 */
	private final float mOffsetLeft;
	private final float mOffsetRight;
	private final long mAnimationTime;
	private final int mSlop;
	private float mDownX;
	private float mDownY;
	private float mStart;
	private boolean mSwiping;
	private View mFront;
	private View mOpened;

	public SwipeListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SwipeListView);
		mSwipeMode = a.getInt(R.styleable.SwipeListView_swipeMode, 1);
		mFrontViewId = a.getResourceId(R.styleable.SwipeListView_swipeFrontView, 0);
		mOffsetLeft = a.getDimension(R.styleable.SwipeListView_swipeOffsetLeft, 0);
		mOffsetRight = a.getDimension(R.styleable.SwipeListView_swipeOffsetRight, 0);
		mAnimationTime = a.getInteger(R.styleable.SwipeListView_swipeAnimationTime, 200);
		a.recycle();
		mSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	public void closeOpenedItems() {
		if (mOpened != null) {
			mOpened.animate().translationX(0).setDuration(mAnimationTime);
			mOpened = null;
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		return swipe(ev) || super.onInterceptTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		return swipe(ev) || super.onTouchEvent(ev);
	}

	private boolean swipe(MotionEvent ev) {
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			mDownX = ev.getX();
			mDownY = ev.getY();
			mSwiping = false;
			// Off any row pointToPosition gives -1, so the index is negative, getChildAt returns
			// null and mFront stays null: no swipe can start.
			ViewGroup row = (ViewGroup) getChildAt(pointToPosition((int) mDownX, (int) mDownY)
					- getFirstVisiblePosition());
			// Without swipeFrontView the last child, drawn on top, is the sliding part.
			mFront = row == null ? null : mFrontViewId != 0 ? row.findViewById(mFrontViewId)
					: row.getChildAt(row.getChildCount() - 1);
			return false;
		case MotionEvent.ACTION_MOVE:
			float dx = ev.getX() - mDownX;
			// With a slop of 8, a move of dx 20 and dy 5 starts a swipe, while dx 20 and dy 25 is
			// left to the list's scrolling.
			if (!mSwiping && mFront != null && mSwipeMode != SWIPE_MODE_NONE && Math.abs(dx) > mSlop
					&& Math.abs(dx) > Math.abs(ev.getY() - mDownY)) {
				mSwiping = true;
				// Starting from the current translation lets an open row be dragged on from where
				// it rests.
				mStart = mFront.getTranslationX();
				// The list stops treating the touch as a tap or a scroll.
				MotionEvent cancel = MotionEvent.obtain(ev);
				cancel.setAction(MotionEvent.ACTION_CANCEL);
				super.onTouchEvent(cancel);
				cancel.recycle();
			}
			if (mSwiping) {
				float x = mStart + dx;
				if (mSwipeMode == SWIPE_MODE_LEFT ? x > 0 : mSwipeMode == SWIPE_MODE_RIGHT && x < 0) {
					x = 0;
				}
				mFront.setTranslationX(x);
			}
			// While swiping, true keeps the move from the list and its rows.
			return mSwiping;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			if (mSwiping) {
				mSwiping = false;
				float x = mFront.getTranslationX();
				// A 400 px front with swipeOffsetLeft 100 opens at -300; released at -160, past
				// half of 300, it stays open.
				float open = x < 0 ? mOffsetLeft - mFront.getWidth() : mFront.getWidth() - mOffsetRight;
				if (mOpened != mFront) {
					// The row that was open before slides shut before this one settles.
					closeOpenedItems();
				}
				if (Math.abs(x) > Math.abs(open) / 2) {
					mOpened = mFront;
				} else {
					// Short of half way, the front slides back to 0 and no row is open.
					open = 0;
					mOpened = null;
				}
				mFront.animate().translationX(open).setDuration(mAnimationTime);
				return true;
			}
		}
		// Down events and releases without a swipe return false, so taps and scrolling reach the
		// list.
		return false;
	}
}
