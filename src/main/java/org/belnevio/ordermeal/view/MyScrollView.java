/*
 * Makes a vertical ScrollView snap when a touch is released while the scroll offset lies partway
 * over the search input. The search input is looked up once inflation ends. The Y of each down
 * event is recorded by both the intercept and touch handlers. On release, the scroll offset is
 * compared against half the input's bottom edge, and the view scrolls smoothly to the nearer edge,
 * either 0 or that bottom.
 */
package org.belnevio.ordermeal.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ScrollView;

import com.j.horizon.R;

public class MyScrollView extends ScrollView {

	private View searchInput;
	
	public MyScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		final ViewConfiguration configuration = ViewConfiguration
				.get(getContext());
		mTouchSlop = configuration.getScaledTouchSlop();
	}

	public MyScrollView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public MyScrollView(Context context) {
		this(context, null);
	}


	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// Searches this view's descendants; if no view carries this id the field stays null and
		// release snapping is turned off.
		searchInput = (View)findViewById(R.id.searchInput);
	}

	/**
	 * Drag state
	 */
	private boolean mIsBeingDragged = false;

	private static final int INVALID_POINTER = -1;

	/**
	 * Touch slop (pixels)
	 */
	private int mTouchSlop;

	/**
	 * Y position of the last down event.
	 */
	private float mLastMotionY;



	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		final int action = ev.getAction();
		switch (action & MotionEvent.ACTION_MASK) {
		case MotionEvent.ACTION_DOWN: {
			final float y = ev.getY();
			// Recorded here too, because a down that a child consumes never reaches onTouchEvent.
			mLastMotionY = y;
			break;
		}
		case MotionEvent.ACTION_UP: {
			break;
		}
		}
		return super.onInterceptTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		final int action = ev.getAction();
		boolean flag = true;
		switch (action & MotionEvent.ACTION_MASK) {
		case MotionEvent.ACTION_DOWN: {
			mLastMotionY = ev.getY();
			break;
		}
		case MotionEvent.ACTION_UP: {
			final float y = ev.getY();
			final float deltaY = y - mLastMotionY;
			final View child = getChildAt(0);
			final int bottomDis = child.getHeight() - getHeight();
			// When released partway over the search input, snap to its nearer edge
			if(searchInput != null) {
				final int top = 0;
				final int bottom = searchInput.getBottom();
				final int divide = (bottom - top)/2;
				final int scrollY = getScrollY();
				// Example: bottom 120 gives divide 60, so scrollY 80 snaps to 120 and scrollY 30
				// snaps to 0; scrollY of exactly 0, 60, or 120 or more matches neither branch and
				// falls through.
				if(scrollY > divide && scrollY < bottom) {
					smoothScrollTo(getScrollX(), bottom);
					// Returning here skips ScrollView's own up handling, so it does not compete
					// with the smooth scroll.
					return flag;
				} else if(scrollY > top && scrollY < divide) {
					smoothScrollTo(getScrollX(), top);
					return flag;
				}
				
			}
		

			break;
		}
		default:
			break;
		}
		// Every other event, and any release outside the snap ranges, gets the default scrolling
		// behaviour.
		flag = super.onTouchEvent(ev);
		return flag;
	}
}
