package org.belnevio.ordermeal.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

/**
 * Lays out the first child at the centre and spaces the others evenly on a circle, all turned
 * together by a touch-driven angle.
 */
public class ProgressViewGroup extends ViewGroup {

	private int cx;

	private int cy;

	private double angle;

	public ProgressViewGroup(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public ProgressViewGroup(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ProgressViewGroup(Context context) {
		super(context);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		int width = getMeasuredWidth();
		int height = getMeasuredHeight();
		cx = width / 2;
		cy = height / 2;

		measureChildren(widthMeasureSpec, heightMeasureSpec);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		for (int i = 0; i < getChildCount(); ++i) {
			View child = getChildAt(i);
			int childL;
			int childR;
			int childT;
			int childB;
			if (i == 0) {
				childL = cx - child.getMeasuredWidth() / 2;
				childR = cx + child.getMeasuredWidth() / 2;
				childT = cy - child.getMeasuredHeight() / 2;
				childB = cy + child.getMeasuredHeight() / 2;
			} else {
				// The circle's radius is the child's own measured width, not a distance derived
				// from this group's size. Child 1 starts at 12 o'clock, rotated clockwise by
				// angle.
				int x = (int) (cx + child.getMeasuredWidth()
						* Math.sin(Math.PI * 2 * (i - 1)
								/ (getChildCount() - 1) + angle));
				int y = (int) (cy - child.getMeasuredWidth()
						* Math.cos(Math.PI * 2 * (i - 1)
								/ (getChildCount() - 1) + angle));
				childL = x - child.getMeasuredWidth() / 2;
				childR = x + child.getMeasuredWidth() / 2;
				childT = y - child.getMeasuredHeight() / 2;
				childB = y + child.getMeasuredHeight() / 2;
			}
			child.layout(childL, childT, childR, childB);
		}
	}

	private float recentX;
	private float recentY;
	private double downAngle;

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			recentX = ev.getX();
			recentY = ev.getY();
			downAngle = angle;
			break;
		}
		// All touch events are intercepted so that the children never receive them. Only the down
		// point and the angle then are recorded, as the drag reference.
		return true;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {

		float x = event.getX();
		float y = event.getY();

		boolean up = false;

		switch (event.getAction()) {
		case MotionEvent.ACTION_UP:
			// No break after this case, so ACTION_UP also runs the move handling, with up set.
			up = true;
		case MotionEvent.ACTION_MOVE:
			moved(x, y, up);
			break;
		case MotionEvent.ACTION_DOWN:
			break;
		}
		return true;
	};

	private void moved(float x, float y, boolean up) {
		// Angles are clockwise from 12 o'clock in 0..360. For example, a point straight to the
		// right of the centre gives atan2(dx, 0) = 90 degrees.
		float lastDegree = (float) (Math.toDegrees(Math.atan2(recentX
				- cx, cy - recentY)) + 360) % 360;
		float degrees = (float) (Math.toDegrees(Math.atan2(x - cx, cy
				- y)) + 360) % 360;

		float deltaAngle = degrees - lastDegree;
		float deltaAngleDegree = degrees;
		if (degrees < 0) {
			deltaAngleDegree = (float) (degrees + Math.PI * 2);
		}
		// The rotation is the angle at the down point plus the total turn since then, so each move
		// replaces the angle and a new drag goes on from the last one. For example, 45 degrees
		// gives PI/4.
		setAngle(downAngle + Math.round(deltaAngle) * 2 * Math.PI / 360);
	}

	public void setAngle(double angle) {
		this.angle = angle;
		requestLayout();
	}

}
