/*
 * A Gallery that can advance its selection by one item on a fixed timer, wrapping from the last
 * item to the first. Its scrolls are slowed by a factor of 4 through a scroller installed by
 * reflection into Gallery's private fling runnable. startScroll arms a Handler loop in which each
 * message scrolls once and queues the next after interval milliseconds, until the view is
 * detached.
 */
package org.belnevio.ordermeal.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.Interpolator;
import android.widget.Gallery;
import android.widget.Scroller;
import android.widget.SpinnerAdapter;

import com.oblaria.activity.FriendListActivity;

import java.lang.reflect.Field;

public class GuideGalleryHome extends Gallery {

	/**
	 * Default delay between automatic scrolls, in milliseconds.
	 */
	public static final long DEFAULT_INTERVAL = 2000;
	public static final int SCROLL_WHAT = 0;

	private FriendListActivity activity;
	private long interval = DEFAULT_INTERVAL;
	private MyHandler handler = new MyHandler();
	private Paint blackPaint = new Paint();
	private Paint redPaint = new Paint();
	private Paint bluePaint = new Paint();
	private Rect redRect = new Rect();
	private Rect blackRect = new Rect();
	private Rect blueRect = new Rect();
	private int itemHeight = 5;

	public GuideGalleryHome(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		try {

			// Replaces the mScroller of Gallery's FlingRunnable instance with a
			// CustomDurationScoller, so its scrolls take four times their requested duration. If
			// the private fields are missing or inaccessible, the error is printed and the stock
			// scroller stays.
			Field field = Gallery.class.getDeclaredField("mFlingRunnable");
			field.setAccessible(true);
			Object obj = field.get(this);
			Class<?>[] clazzs = Gallery.class.getDeclaredClasses();
			for (int i = 0; i < clazzs.length; i++) {
				if (clazzs[i].getSimpleName().equals("FlingRunnable")) {

					Field field2 = clazzs[i].getDeclaredField("mScroller");
					field2.setAccessible(true);

					CustomDurationScoller scroller = new CustomDurationScoller(
							context);
					scroller.setScrollerDurationFactor(4);

					field2.set(obj, scroller);
				}
			}

		} catch (NoSuchFieldException e) {
			e.printStackTrace();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		}
		redPaint.setColor(Color.parseColor("#f0576b"));
		blackPaint.setColor(Color.parseColor("#333333"));
		bluePaint.setColor(Color.parseColor("#03a9f3"));

		bluePaint.setStyle(Paint.Style.FILL);
		blackPaint.setStyle(Paint.Style.FILL);
		redPaint.setStyle(Paint.Style.FILL);
		
	}

	public GuideGalleryHome(Context context) {
		this(context, null);
	}

	public GuideGalleryHome(Context context, AttributeSet attrs) {
		this(context, attrs, 0);

	}

	/**
	 * Scroller that multiplies every requested startScroll duration by scrollFactor and truncates
	 * the result to int; 250 ms with factor 4 becomes 1000 ms. A factor of 1 leaves durations
	 * unchanged.
	 */
	class CustomDurationScoller extends Scroller {
		private double scrollFactor = 1;

		public CustomDurationScoller(Context context) {
			super(context);
		}

		public CustomDurationScoller(Context context, Interpolator interpolator) {
			super(context, interpolator);
		}

		/**
		 * Set the factor by which the duration will change
		 */
		public void setScrollerDurationFactor(double factor) {
			scrollFactor = factor;
		}

		@Override
		public void startScroll(int startX, int startY, int dx, int dy,
				int duration) {
			super.startScroll(startX, startY, dx, dy,
					(int) (duration * scrollFactor));
		}
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		return super.onFling(e1, e2, velocityX, velocityY);
	}

	/**
	 * Selects the next item with animation, wrapping to 0 after the last one: with 3 items at
	 * position 2, the next is 0. Without an adapter, or with no items, it does nothing.
	 */
	public void scrollOnce() {
		int curPosition = this.getSelectedItemPosition();
		SpinnerAdapter adapter = this.getAdapter();
		if (adapter == null) {
			return;
		}
		int itemCount = adapter.getCount();
		if (itemCount < 1) {
			return;
		}
		int nextPosition = curPosition + 1;

		if (nextPosition < 0) {
			this.setSelection(itemCount - 1, true);
		} else if (nextPosition == itemCount) {
			this.setSelection(0, true);
		} else {
			this.setSelection(nextPosition, true);
		}
	}


	/**
	 * The first scroll comes after one interval, not immediately; calling this again restarts the
	 * wait.
	 */
	public void startScroll() {
		sendScrollMessage(interval);
	}

	private void sendScrollMessage(long delayTimeInMills) {
		/** remove messages before, keeps one message is running at most **/
		handler.removeMessages(SCROLL_WHAT);
		handler.sendEmptyMessageDelayed(SCROLL_WHAT, delayTimeInMills);
	}

	@Override
	protected void onDetachedFromWindow() {
		// A closed screen or a detached view scrolls no more, and the handler lets go of it.
		handler.removeMessages(SCROLL_WHAT);
		super.onDetachedFromWindow();
	}

	private class MyHandler extends Handler {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case SCROLL_WHAT:
				GuideGalleryHome.this.scrollOnce();
				// Each scroll queues the next one, so scrolling continues until the handler's
				// messages are removed, at the latest when the view is detached.
				sendScrollMessage(interval);
				break;
			}
		}
	}
}
