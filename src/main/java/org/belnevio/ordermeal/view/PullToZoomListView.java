package org.belnevio.ordermeal.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.j.horizon.R;

/**
 * ListView with a header that, when zoom is enabled, grows as the list is pulled down at its top
 * and springs back on release.
 */
public class PullToZoomListView extends ListView {

	private View headerView;
	private boolean enableZoom = true;
	private int headerHeight;
	private float lastY = -1;

	public PullToZoomListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PullToZoomListView);
		headerHeight = a.getDimensionPixelSize(R.styleable.PullToZoomListView_listHeaderHeight, 0);
		int head = a.getResourceId(R.styleable.PullToZoomListView_listHeadView, 0);
		a.recycle();
		if (head != 0) {
			setHeaderView(LayoutInflater.from(context).inflate(head, this, false));
		}
	}

	public void setEnableZoom(boolean enableZoom) {
		this.enableZoom = enableZoom;
	}

	public void setHeaderView(View headerView) {
		this.headerView = headerView;
		addHeaderView(headerView);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (enableZoom && headerView != null) {
			ViewGroup.LayoutParams lp = headerView.getLayoutParams();
			switch (ev.getAction()) {
			case MotionEvent.ACTION_MOVE:
				if (headerHeight == 0) {
					headerHeight = headerView.getHeight();
				}
				if (lastY >= 0 && getFirstVisiblePosition() == 0 && headerView.getTop() >= 0) {
					int h = headerView.getHeight() + (int) (ev.getY() - lastY) / 2;
					if (h > headerHeight) {
						lp.height = h;
						headerView.setLayoutParams(lp);
						lastY = ev.getY();
						return true;
					}
				}
				lastY = ev.getY();
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				lastY = -1;
				if (headerHeight > 0) {
					lp.height = headerHeight;
					headerView.setLayoutParams(lp);
				}
				break;
			default:
				lastY = ev.getY();
			}
		}
		return super.onTouchEvent(ev);
	}
}
