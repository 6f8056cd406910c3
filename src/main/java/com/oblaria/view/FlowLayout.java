/*
 * A ViewGroup that wraps its children into rows. onMeasure measures every child and then runs flow
 * without placing anything, only to learn the height. onLayout runs the same flow and places each
 * child. At each row break, and again at the end, alignRow shifts the finished row by the free
 * space that the gravity asks for. Child params must be FlowLayout.LayoutParams, since flow reads
 * their margins.
 */
package com.oblaria.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.j.horizon.R;

/**
 * Lays its children out left to right and starts a new row when the next child would not fit in
 * the width; android:gravity aligns each row horizontally.
 */
public class FlowLayout extends ViewGroup {

	private int gravity;

	public FlowLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.FlowLayout);
		// Only the horizontal part of this gravity is used, and it defaults to left.
		gravity = a.getInt(R.styleable.FlowLayout_android_gravity, Gravity.LEFT);
		a.recycle();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Children must be measured first, because flow reads their measured sizes.
		measureChildren(widthMeasureSpec, heightMeasureSpec);
		int width = MeasureSpec.getSize(widthMeasureSpec);
		// The width is taken from the spec whatever its mode. The height is the total row height
		// that flow returns, resolved against the spec.
		setMeasuredDimension(width, resolveSize(flow(width, false), heightMeasureSpec));
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		// Uses the real laid-out width, which can differ from the width measured earlier.
		flow(r - l, true);
	}

	/** Walks the rows for the given width, placing the children if layout is set; returns the height. */
	private int flow(int width, boolean layout) {
		// right is the last usable x; x and y are the next child's position; rowH is the tallest
		// child in the current row; rowStart is the index where that row began.
		int right = width - getPaddingRight(), x = getPaddingLeft(), y = getPaddingTop(), rowH = 0, rowStart = 0;
		for (int i = 0; i < getChildCount(); i++) {
			View c = getChildAt(i);
			// GONE children take no space and start no row.
			if (c.getVisibility() == GONE) {
				continue;
			}
			// Safe only because checkLayoutParams and generateLayoutParams keep every child on
			// FlowLayout.LayoutParams.
			MarginLayoutParams lp = (MarginLayoutParams) c.getLayoutParams();
			int cw = c.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
			// Wraps only if the row already holds a child, so a child wider than the row still
			// gets a row of its own. Example: right 300, x 250, cw 80 gives 330 > 300, so the
			// child wraps.
			if (x > getPaddingLeft() && x + cw > right) {
				// Aligns the row just finished, using the space left on its right.
				alignRow(layout, rowStart, i, right - x);
				x = getPaddingLeft();
				y += rowH;
				rowH = 0;
				rowStart = i;
			}
			if (layout) {
				c.layout(x + lp.leftMargin, y + lp.topMargin, x + lp.leftMargin + c.getMeasuredWidth(),
						y + lp.topMargin + c.getMeasuredHeight());
			}
			x += cw;
			rowH = Math.max(rowH, c.getMeasuredHeight() + lp.topMargin + lp.bottomMargin);
		}
		// The last row has no wrap to trigger it, so it is aligned here.
		alignRow(layout, rowStart, getChildCount(), right - x);
		// The total height is the top padding, the sum of the row heights and the bottom padding.
		return y + rowH + getPaddingBottom();
	}

	private void alignRow(boolean layout, int from, int to, int free) {
		int h = gravity & Gravity.HORIZONTAL_GRAVITY_MASK;
		// Centre shifts a row by half its free space; for example, 50 px free moves each child 25
		// px. Right shifts it by all of the free space, and any other gravity leaves it in place.
		int dx = h == Gravity.CENTER_HORIZONTAL ? free / 2 : h == Gravity.RIGHT ? free : 0;
		// Does nothing during measuring or when there is no shift.
		for (int i = from; layout && dx != 0 && i < to; i++) {
			getChildAt(i).offsetLeftAndRight(dx);
		}
	}

	@Override
	protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
		// Rejects plain params, so the system converts them through generateLayoutParams before
		// flow casts them.
		return p instanceof LayoutParams;
	}

	@Override
	protected LayoutParams generateDefaultLayoutParams() {
		return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
	}

	@Override
	public LayoutParams generateLayoutParams(AttributeSet attrs) {
		return new LayoutParams(getContext(), attrs);
	}

	@Override
	protected LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
		return new LayoutParams(p.width, p.height);
	}

	public static class LayoutParams extends MarginLayoutParams {

		public LayoutParams(int width, int height) {
			super(width, height);
		}

		public LayoutParams(Context c, AttributeSet attrs) {
			super(c, attrs);
		}
	}
}
