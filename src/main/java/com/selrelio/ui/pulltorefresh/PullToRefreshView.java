package com.selrelio.ui.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.j.horizon.R;

/**
 * Wraps one scrolling view (given in XML) between a header and a footer. Pulled down while the
 * view is at its top, the header shows; pulled up at its bottom, the footer. Let go after
 * pulling the header's height, the header or footer stays shown and the listener is told, until
 * the matching complete method hides it again.
 */
public class PullToRefreshView extends LinearLayout {

	public interface OnHeaderRefreshListener {
		void onHeaderRefresh(PullToRefreshView view);
	}

	public interface OnFooterRefreshListener {
		void onFooterRefresh(PullToRefreshView view);
	}

	private final int mHeight;
	private final int mSlop;
	private TextView mHeader;
	private TextView mFooter;
	private String mLastUpdated;
	private OnHeaderRefreshListener mOnHeaderRefreshListener;
	private OnFooterRefreshListener mOnFooterRefreshListener;
	private float mDownY;
	/** 1 while the header is pulled, -1 while the footer is, else 0. */
	private int mPull;
	private float mDistance;
	private boolean mRefreshing;

	public PullToRefreshView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		// 60 dp in pixels, e.g. 120 px at density 2; it is also the pull needed to refresh.
		mHeight = (int) (60 * getResources().getDisplayMetrics().density);
		mSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// The header goes in at index 0 and the footer last, so the view from XML sits at index 1,
		// where the touch code looks for it.
		mHeader = addLabel(0);
		mFooter = addLabel(-1);
		// A top margin of minus the height hides the header above the view.
		setMargin(-mHeight);
		show(1, R.string.ptr_pull_down);
		show(-1, R.string.ptr_pull_up);
	}

	private TextView addLabel(int index) {
		TextView label = new TextView(getContext());
		label.setGravity(Gravity.CENTER);
		addView(label, index, new LayoutParams(LayoutParams.MATCH_PARENT, mHeight));
		return label;
	}

	public void setOnHeaderRefreshListener(OnHeaderRefreshListener listener) {
		mOnHeaderRefreshListener = listener;
	}

	public void setOnFooterRefreshListener(OnFooterRefreshListener listener) {
		mOnFooterRefreshListener = listener;
	}

	public void setLastUpdated(String lastUpdated) {
		mLastUpdated = lastUpdated;
		show(1, R.string.ptr_pull_down);
	}

	public void onHeaderRefreshComplete(String lastUpdated) {
		setLastUpdated(lastUpdated);
		reset();
	}

	public void onFooterRefreshComplete() {
		show(-1, R.string.ptr_pull_up);
		reset();
	}

	private void reset() {
		mRefreshing = false;
		setMargin(-mHeight);
	}

	private void show(int pull, int res) {
		String text = getContext().getString(res);
		if (pull > 0) {
			mHeader.setText(mLastUpdated == null ? text : text + "\n" + mLastUpdated);
		} else {
			mFooter.setText(text);
		}
	}

	/** The header's top margin moves the header, the content and the footer together. */
	private void setMargin(int margin) {
		LayoutParams lp = (LayoutParams) mHeader.getLayoutParams();
		lp.topMargin = margin;
		mHeader.setLayoutParams(lp);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			mDownY = ev.getY();
			mPull = 0;
		} else if (ev.getAction() == MotionEvent.ACTION_MOVE && mPull == 0 && !mRefreshing) {
			float dy = ev.getY() - mDownY;
			if (Math.abs(dy) > mSlop) {
				// The direction is fixed once per gesture, after the slop: down only when the view
				// cannot scroll further up, up only when it cannot scroll further down.
				mPull = dy > 0 && !getChildAt(1).canScrollVertically(-1) ? 1
						: dy < 0 && !getChildAt(1).canScrollVertically(1) ? -1 : 0;
			}
		}
		// Once a direction is fixed, the rest of the gesture goes to onTouchEvent.
		return mPull != 0;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// Also picks the direction when no child took the touch.
		onInterceptTouchEvent(ev);
		if (mPull != 0) {
			if (ev.getAction() == MotionEvent.ACTION_MOVE) {
				// Half the finger's travel, never negative: pulling 300 px moves things 150 px.
				mDistance = Math.max(0, mPull * (ev.getY() - mDownY) / 2);
				// E.g. height 120 and distance 150 give a margin of 30 for the header; pulling the
				// footer gives -270 and moves everything up.
				setMargin((int) (-mHeight + mPull * mDistance));
				show(mPull, mDistance >= mHeight ? R.string.ptr_release
						: mPull > 0 ? R.string.ptr_pull_down : R.string.ptr_pull_up);
			} else if (ev.getAction() == MotionEvent.ACTION_UP
					|| ev.getAction() == MotionEvent.ACTION_CANCEL) {
				// Let go short of the height, everything slides back.
				if (mDistance >= mHeight) {
					mRefreshing = true;
					// Leaves the header or footer fully shown: margin 0 for the header, minus
					// twice the height for the footer.
					setMargin(-mHeight + mPull * mHeight);
					show(mPull, R.string.ptr_refreshing);
					if (mPull > 0) {
						mOnHeaderRefreshListener.onHeaderRefresh(this);
					} else {
						mOnFooterRefreshListener.onFooterRefresh(this);
					}
				} else {
					reset();
				}
				// Cleared so the next gesture starts without a direction or distance.
				mPull = 0;
				mDistance = 0;
			}
		}
		// Always true, so the rest of the gesture keeps coming here.
		return true;
	}
}
