package org.belnevio.ordermeal.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

/**
 * Horizontal pager: all pages of the adapter are added side by side, a drag moves them and a
 * release past a quarter of the width turns to the next or previous page.
 */
public class MyViewPager extends ViewGroup {

	public interface OnPageChangeListener {
		void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

		void onPageSelected(int position);

		/** 0 idle, 1 dragging, 2 settling. */
		void onPageScrollStateChanged(int state);

		/** "toRight" while the finger drags towards the next page, "toLeft" towards the previous. */
		void onPageScrollDirection(String direction);
	}

	private OnPageChangeListener listener;
	private Scroller scroller;
	private int touchSlop;
	private int current;
	private int state;
	private float downX, lastX;

	public MyViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
		scroller = new Scroller(context);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	public void setAdapter(PagerAdapter adapter) {
		adapter.startUpdate(this);
		for (int i = 0; i < adapter.getCount(); i++) {
			adapter.instantiateItem(this, i);
		}
		adapter.finishUpdate(this);
		current = 0;
		scrollTo(0, 0);
	}

	public void setOnPageChangeListener(OnPageChangeListener listener) {
		this.listener = listener;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		for (int i = 0; i < getChildCount(); i++) {
			getChildAt(i).measure(MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY),
					MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY));
		}
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int w = r - l;
		for (int i = 0; i < getChildCount(); i++) {
			getChildAt(i).layout(i * w, 0, (i + 1) * w, b - t);
		}
		scrollTo(current * w, 0);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			downX = lastX = ev.getX();
		}
		return ev.getAction() == MotionEvent.ACTION_MOVE && Math.abs(ev.getX() - downX) > touchSlop;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		float x = ev.getX();
		int w = getWidth();
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downX = lastX = x;
			break;
		case MotionEvent.ACTION_MOVE:
			if (state != 1) {
				if (Math.abs(x - downX) <= touchSlop) {
					break;
				}
				setState(1);
			}
			int max = Math.max(0, getChildCount() - 1) * w;
			scrollTo(Math.max(0, Math.min(max, getScrollX() + (int) (lastX - x))), 0);
			lastX = x;
			if (listener != null && w > 0) {
				listener.onPageScrollDirection(x < downX ? "toRight" : "toLeft");
				listener.onPageScrolled(getScrollX() / w, getScrollX() % w / (float) w, getScrollX() % w);
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			int target = current;
			if (state == 1 && downX - x > w / 4) {
				target++;
			} else if (state == 1 && x - downX > w / 4) {
				target--;
			}
			target = Math.max(0, Math.min(getChildCount() - 1, target));
			setState(2);
			scroller.startScroll(getScrollX(), 0, target * w - getScrollX(), 0);
			invalidate();
			if (target != current) {
				current = target;
				if (listener != null) {
					listener.onPageSelected(target);
				}
			}
			break;
		}
		return true;
	}

	@Override
	public void computeScroll() {
		if (scroller.computeScrollOffset()) {
			scrollTo(scroller.getCurrX(), 0);
			postInvalidate();
		} else if (state == 2) {
			setState(0);
		}
	}

	private void setState(int state) {
		this.state = state;
		if (listener != null) {
			listener.onPageScrollStateChanged(state);
		}
	}
}
