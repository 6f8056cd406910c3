/*
 * Lays out its children as an overlapping horizontal row and draws each one through its own 3D
 * matrix. The selected child faces front, the children on either side are turned about the Y axis
 * by maxRotation degrees, and a tag bitmap is drawn under the selected child. A horizontal swipe
 * moves the selection one step and runs two animations in sequence: first the old selection turns
 * away, then the new one turns to the front. A tap inside the selected child reports its index to
 * the click listener. Drawing order, matrices and touch handling all read the shared mSelectedPos,
 * prevSelection and animation flags, and drawOrder is rebuilt whenever the selection or the set of
 * children changes.
 */
package org.belnevio.ordermeal.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Camera;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.j.horizon.R;

import java.io.IOException;
import java.io.InputStream;

import com.selrelio.util.L;

public class GalleryView extends ViewGroup implements ViewGroup.OnHierarchyChangeListener {
	/**
	 * Scratch matrix shared by all children: getTransformationMatrix overwrites it for one child
	 * just before drawChild concatenates it.
	 */
	private Matrix mMatrix = new Matrix();
	private boolean mIsBeingDragged;
	/**
	 * Reference X for the gesture; on release, its difference from the current X gives the swipe
	 * direction.
	 */
	private float mLastMotionX;
	private VelocityTracker mVelocityTracker;
	private int mTouchSlop;

	private int mHeight;
	private int mWidth;
	/**
	 * Pointer followed during the gesture, or INVALID_POINTER when no touch is in progress;
	 * drawChild also uses it to choose the pressed tag bitmap.
	 */
	private int mActivePointerId = INVALID_POINTER;
	private static final int INVALID_POINTER = -1;

	private OnSelectionClickListener selectionClickListener;
	/**
	 * Tag drawn under the selected child while no pointer is active; mSelectTag_click replaces it
	 * while a pointer is down.
	 */
	private Bitmap mSelectTag;

	/**
	 * Length in milliseconds of each of the two chained selection animations, so a selection
	 * change takes about twice this.
	 */
	private int duration = 300;

	/**
	 * prevAnimated and curAnimated are true while the first and the second animation phase run; a
	 * swipe released while either is set is ignored.
	 */
	private boolean prevAnimated;
	private boolean curAnimated;
	/**
	 * True when the new selection has a higher index than the previous one; it picks the rotation
	 * signs and pivot edges of both phases.
	 */
	private boolean toRight;

	private Camera transformationCamera;
	/**
	 * Tilt in degrees of unselected children, and the end points of both animations.
	 */
	private int maxRotation;
	/**
	 * drawOrder[k] is the index of the child drawn k-th; it is rebuilt by calculateOrder.
	 */
	private Integer[] drawOrder;
	// 当前旋转角度
	private int curRotation = 0;
	// 上一次选中的旋转角度
	private int prevRotation = 0;
	// 选中项的位置
	private int mSelectedPos;
	// 上一次选中项的位置
	private int prevSelection = 0;
	private Bitmap mSelectTag_click;
	private boolean isPressed;

	public GalleryView(Context context) {
		super(context);
		initValues();
	}

	public GalleryView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initValues();
	}

	public GalleryView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initValues();
	}

	/**
	 * Shared set-up for every constructor. mSelectedPos starts at 3, but onChildViewAdded
	 * overwrites it as children arrive. Registering this view as its own hierarchy listener keeps
	 * drawOrder and the selection in step with added and removed children.
	 */
	private void initValues() {
		maxRotation = 20;
		transformationCamera = new Camera();
		setStaticTransformationsEnabled(false);
		// Without this flag, getChildDrawingOrder is not consulted, so the selected child would
		// not be drawn on top.
		setChildrenDrawingOrderEnabled(true);
		mSelectedPos = 3;
		ViewConfiguration configuration = ViewConfiguration.get(getContext());

		// Minimum X travel in pixels before a move counts as a drag.
		mTouchSlop = configuration.getScaledTouchSlop();

		setOnHierarchyChangeListener(this);
		try (InputStream normal = getResources().openRawResource(R.drawable.select_normal);
				InputStream click = getResources().openRawResource(R.drawable.select_click)) {
			mSelectTag = BitmapFactory.decodeStream(normal);

			mSelectTag_click = BitmapFactory.decodeStream(click);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// Cached for onLayout, which sizes the row from these values rather than from its l and r
		// arguments.
		mWidth = w;
		mHeight = h;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// Each child is measured against this view's own specs; the first child's measured width
		// then drives the step computed in onLayout.
		measureChildren(widthMeasureSpec, heightMeasureSpec);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int childCount = getChildCount();
		int mPaddingLeft = getPaddingLeft();
		int mPaddingRight = getPaddingRight();
		int mPaddingBottom = getPaddingBottom();
		int mPaddingTop = getPaddingTop();

		int widthSpace = 0;
		int leftOffset = 0;
		// 第一个child的宽度
		if (childCount > 0) {
			// The step is the free width shared by the remaining children; a lone child uses no
			// step, so the divisor is at least one.
			widthSpace = (mWidth - getChildAt(0).getMeasuredWidth())
					/ Math.max(childCount - 1, 1);
			// 第一个child旋转minRotation后需要vertical
			// padding的餘宽
			float minRotation = maxRotation;
			// Step limit derived from the first child's width once tilted by maxRotation:
			// cos(20°)·w minus 20dp. Example: w = 300px at density 3 gives 300·0.94 − 60 ≈ 221px.
			// If the free-width step is larger than this, it is replaced by a fixed 70dp.
			int narrowSpace = (int) (getChildAt(0).getMeasuredWidth()
					* Math.cos(minRotation * Math.PI / 180)
					- (int) 20F * getResources().getDisplayMetrics().density);
			if (widthSpace > narrowSpace) {
				widthSpace = (int) (70F * getResources().getDisplayMetrics().density);
			}
			// Total row width; leftOffset centres the row within the padded width. Example: 5
			// children, step 195 and first width 300 give 195·4 + 300 = 1080, so a 1080px view
			// with no padding gets offset 0. A negative offset shifts the row left.
			int expectedWidth = widthSpace * (childCount - 1) + getChildAt(0).getMeasuredWidth();
			//剩余宽度
			leftOffset = ((mWidth - mPaddingLeft - mPaddingRight - expectedWidth) >> 1);
		}
		// layout
		for (int i = 0; i < childCount; i++) {
			View child = getChildAt(i);
			if (child.getVisibility() != View.GONE) {
				int w = widthSpace;
				// The height leaves room below the child for the tag bitmap, which drawChild draws
				// at the child's bottom edge.
				int h = Math.min(mHeight - mPaddingTop - mPaddingBottom-mSelectTag.getHeight(),
						child.getMeasuredHeight());
				// Children step right by widthSpace and overlap when the step is narrower than
				// they are; each right edge is clamped to the inner right border.
				int childRight = Math.min(mWidth - mPaddingRight, leftOffset
						+ mPaddingLeft + w * i + child.getMeasuredWidth());
				child.layout(leftOffset + mPaddingLeft + w * i,
						getPaddingTop(), childRight, getPaddingTop() + h);
				Log.d("layout",
						(w * i + mPaddingLeft) + "," + getPaddingTop()
								+ "," + childRight + "," + h);
			}
		}
	}

	@Override
	protected int getChildDrawingOrder(int childCount, int currentIndex) {
		// Built here only if no child event has built the order yet.
		if (drawOrder == null)
			calculateOrder();
		return drawOrder[currentIndex];
	}

	/**
	 * Keeps the same down/move/up state as onTouchEvent but returns true for every event, so
	 * touches go to this view's onTouchEvent instead of to the children.
	 */
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		Log.d("event", "onInterceptTouchEvent:" + ev);
		int action = ev.getAction();

		if ((action == MotionEvent.ACTION_MOVE) && (mIsBeingDragged)) {
			return true;
		}
		switch (action & MotionEvent.ACTION_MASK) {
		case MotionEvent.ACTION_DOWN: {
			float x = ev.getX();
			mLastMotionX = x;
			mActivePointerId = ev.getPointerId(0);
			initOrResetVelocityTracker();
			mVelocityTracker.addMovement(ev);
			break;
		}

		case MotionEvent.ACTION_MOVE:
			final int activePointerId = mActivePointerId;
			if (activePointerId == INVALID_POINTER) {
				break;
			}

			final int pointerIndex = ev.findPointerIndex(activePointerId);
			final float x = ev.getX(pointerIndex);
			final int xDiff = (int) Math.abs(x - mLastMotionX);
			// Crossing the touch slop starts a drag and moves the reference X to the current
			// position.
			if (xDiff > mTouchSlop) {
				mIsBeingDragged = true;
				mLastMotionX = x;
				initVelocityTrackerIfNotExists();
				mVelocityTracker.addMovement(ev);
			}
			break;
		case MotionEvent.ACTION_CANCEL:
		case MotionEvent.ACTION_UP:
			Log.d("event", "onInterceptTouchEvent:" + ev);
			mIsBeingDragged = false;
			mActivePointerId = INVALID_POINTER;
			recycleVelocityTracker();
			break;
		case MotionEvent.ACTION_POINTER_UP:
			onSecondaryPointerUp(ev);
			break;
		}
		return true;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		initVelocityTrackerIfNotExists();
		mVelocityTracker.addMovement(ev);
		final int action = ev.getAction();

		Log.d("event", "onTouchEvent:" + ev);

		switch (action & MotionEvent.ACTION_MASK) {
		case MotionEvent.ACTION_DOWN: {
			mLastMotionX = ev.getX();
			mActivePointerId = ev.getPointerId(0);
			invalidate();
			break;
		}
		case MotionEvent.ACTION_POINTER_DOWN: {
			final int index = ev.getActionIndex();
			final float x = ev.getX(index);
			mLastMotionX = x;
			mActivePointerId = ev.getPointerId(index);
			break;
		}
		case MotionEvent.ACTION_MOVE:
			// mLastMotionX is not moved here, so the release is measured from where the pointer
			// went down or was last taken over.
			final int pointerIndex = ev.findPointerIndex(mActivePointerId);
			final float x = ev.getX(pointerIndex);
			final int xDiff = (int) Math.abs(x - mLastMotionX);
			if (xDiff > mTouchSlop) {
				mIsBeingDragged = true;
				initVelocityTrackerIfNotExists();
				mVelocityTracker.addMovement(ev);
			}

			break;
		case MotionEvent.ACTION_UP:

			Log.d("event", "onTouchEvent:" + mIsBeingDragged);
			if (mIsBeingDragged) {
				final int activePointerIndex = ev
						.findPointerIndex(mActivePointerId);
				final float x1 = ev.getX(activePointerIndex);
				// Only the direction decides, not the distance: a release right of the reference X
				// selects the previous child, a release left of it selects the next one.
				// setSelectionPos ignores steps past either end, and the swipe is dropped while an
				// animation is still running.
				if (x1 != mLastMotionX) {
					if (prevAnimated || curAnimated) {

					} else {
						// 根据滑动方向来设定选中项
						if (x1 > mLastMotionX) {
							setSelectionPos(mSelectedPos - 1);
						} else {
							setSelectionPos(mSelectedPos + 1);
						}
						invalidate();
					}

				}
				mIsBeingDragged = false;

			} else {
				// A release without a drag counts as a tap. It is reported only when it lands
				// inside the selected child's untransformed layout bounds.
				if (inChild((int) ev.getX(), (int) ev.getY()))
					this.performItemClick();
			}
			// Clearing the pointer makes drawChild switch back to the unpressed tag on the next
			// draw.
			mActivePointerId = INVALID_POINTER;
			recycleVelocityTracker();
			invalidate();
			break;
		case MotionEvent.ACTION_CANCEL:
			mIsBeingDragged = false;
			mActivePointerId = INVALID_POINTER;
			invalidate();
			break;
		case MotionEvent.ACTION_POINTER_UP:
			onSecondaryPointerUp(ev);
			// onSecondaryPointerUp may have moved tracking to another pointer, so the reference X
			// is re-read from the active one.
			mLastMotionX = ev
					.getX(ev.findPointerIndex(mActivePointerId));
			break;
		}
		return true;
	}

	/**
	 * Hit test on the selected child's layout rectangle, with left and top inclusive and right and
	 * bottom exclusive; the Y-axis rotation applied when drawing is not taken into account.
	 */
	private boolean inChild(int x, int y) {
		final int childCount = getChildCount();
		if (childCount > 0) {
			final int xmax = getChildAt(mSelectedPos).getRight();
			final int xmin = getChildAt(mSelectedPos).getLeft();
			final int ymax = getChildAt(mSelectedPos).getBottom();
			final int ymin = getChildAt(mSelectedPos).getTop();
			if (y < ymax && y >= ymin && x >= xmin && x < xmax)
				return true;
		}
		return false;
	}

	/**
	 * Starts each gesture with an empty tracker, obtaining one from the pool if none is held.
	 */
	private void initOrResetVelocityTracker() {
		if (mVelocityTracker == null) {
			mVelocityTracker = VelocityTracker.obtain();
		} else {
			mVelocityTracker.clear();
		}
	}

	private void initVelocityTrackerIfNotExists() {
		if (mVelocityTracker == null) {
			mVelocityTracker = VelocityTracker.obtain();
		}
	}

	/**
	 * Returns the tracker to the framework pool and drops the reference, so the next gesture
	 * obtains a fresh one.
	 */
	private void recycleVelocityTracker() {
		if (mVelocityTracker != null) {
			mVelocityTracker.recycle();
			mVelocityTracker = null;
		}
	}

	/**
	 * Reads the lifted pointer's index from the action bits. If it was the followed pointer,
	 * tracking moves to index 1 when index 0 lifted and to index 0 otherwise, and the reference X
	 * and velocity samples restart from that pointer.
	 */
	private void onSecondaryPointerUp(final MotionEvent ev) {
		final int pointerIndex = (ev.getAction() & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
		final int pointerId = ev.getPointerId(pointerIndex);
		if (pointerId == mActivePointerId) {
			final int newPointerIndex = pointerIndex == 0 ? 1 : 0;
			mLastMotionX = ev.getX(newPointerIndex);
			mActivePointerId = ev.getPointerId(newPointerIndex);
			if (mVelocityTracker != null) {
				mVelocityTracker.clear();
			}
		}
	}

	/**
	 * Draws one child through its own matrix inside save/restore, so no transform carries over to
	 * the next child. The selected child also gets the tag bitmap centred under its bottom edge;
	 * because the tag is drawn before restore, it tilts with the child. The pressed variant is
	 * centred using the normal tag's width.
	 */
	@Override
	protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
		getTransformationMatrix(child);
		canvas.save();
		canvas.concat(mMatrix);
		boolean retvalue = super.drawChild(canvas, child, drawingTime);
		int index = indexOfChild(child);
		if (index == mSelectedPos) {
			if (mActivePointerId == INVALID_POINTER) {
				canvas.drawBitmap(mSelectTag, child.getLeft() + child.getWidth()
						/ 2 - mSelectTag.getWidth() / 2, child.getBottom(),
						null);
			} else {
				canvas.drawBitmap(mSelectTag_click, child.getLeft() + child.getWidth()
						/ 2 - mSelectTag.getWidth() / 2, child.getBottom(),
						null);
			}

		}
		canvas.restore();
		return retvalue;
	}

	/**
	 * Picks a rotation and a vertical pivot line for the child. Unselected children get
	 * −maxRotation on the right and +maxRotation on the left, while the resting selected child
	 * keeps the identity matrix. During the first phase the old selection turns by prevRotation
	 * and the new one keeps its sibling pose; during the second phase the new selection turns by
	 * curRotation toward 0.
	 */
	void getTransformationMatrix(View view) {

		final int widths = view.getWidth();
		final int heights = view.getHeight();
		// The reset ensures that a child taking no branch below, the resting selected child, is
		// drawn untransformed.
		mMatrix.reset();

		int index = indexOfChild(view);
		if (curAnimated && index == mSelectedPos) {
			// Second phase: the new selection pivots on the edge matching the sibling pose it
			// comes from (the right edge when moving right), so the turn starts where the first
			// phase left it.
			rotatedByCamera(curRotation);
			if (toRight) {
				mMatrix.preTranslate(-widths, -heights / 2F);
				mMatrix.postTranslate(widths, heights / 2F);
			} else {
				mMatrix.preTranslate(0, -heights / 2F);
				mMatrix.postTranslate(0, heights / 2F);
			}
			mMatrix.preTranslate(-(view.getLeft() - getPaddingLeft()), 0);
			mMatrix.postTranslate((view.getLeft() - getPaddingLeft()), 0);

		} else if (prevAnimated) {
			// First phase: the old selection turns from 0 toward its new side, pivoting on its
			// left edge when moving right because it is becoming a left sibling.
			if (index == prevSelection) {
				rotatedByCamera(prevRotation);
				if (!toRight) {
					mMatrix.preTranslate(-widths, -heights / 2F);
					mMatrix.postTranslate(widths, heights / 2F);
				} else {
					mMatrix.preTranslate(0, -heights / 2F);
					mMatrix.postTranslate(0, heights / 2F);
				}
				mMatrix.preTranslate(-(view.getLeft() - getPaddingLeft()), 0);
				mMatrix.postTranslate((view.getLeft() - getPaddingLeft()), 0);
				return;
			} else if (index == mSelectedPos) {
				if (!toRight)
					rotatedByCamera(maxRotation);
				else
					rotatedByCamera(-maxRotation);
				if (toRight) {
					transformRightSibling(view);
				} else {
					transformLeftSibling(view);
				}
				return;
			}
		}

		// Resting pose for every other child, also used for children that do not move during
		// either phase.
		if (index != mSelectedPos) {
			boolean right = index > mSelectedPos;
			int angle;
			if (maxRotation == 0)
				angle = 0;
			else
				angle = right ? -maxRotation : maxRotation;
			rotatedByCamera(angle);

			if (right) {
				transformRightSibling(view);
			} else {
				transformLeftSibling(view);
			}
		}

	}

	/**
	 * Pivots on the vertical line through the child's right edge less the left padding, at half
	 * height: the result is T(L+w, h/2)·R·T(−L−w, −h/2), where L = left − paddingLeft.
	 */
	private void transformRightSibling(View view) {

		final int widths = view.getWidth();
		final int heights = view.getHeight();
		mMatrix.preTranslate(-widths, -heights / 2F);
		mMatrix.postTranslate(widths, heights / 2F);
		mMatrix.preTranslate(-(view.getLeft() - getPaddingLeft()), 0);
		mMatrix.postTranslate((view.getLeft() - getPaddingLeft()), 0);
	}

	/**
	 * Same as transformRightSibling but pivoting on the left edge: T(L, h/2)·R·T(−L, −h/2).
	 */
	private void transformLeftSibling(View view) {

		final int heights = view.getHeight();
		mMatrix.preTranslate(0, -heights / 2F);
		mMatrix.postTranslate(0, heights / 2F);
		mMatrix.preTranslate(-(view.getLeft() - getPaddingLeft()), 0);
		mMatrix.postTranslate((view.getLeft() - getPaddingLeft()), 0);

	}

	/**
	 * Overwrites mMatrix with a pure Y-axis rotation, so it must run before any pre or post
	 * translation. Save and restore leave the camera unrotated for the next call.
	 */
	private void rotatedByCamera(int angle) {
		transformationCamera.save();
		transformationCamera.rotateY(angle);
		transformationCamera.getMatrix(mMatrix);
		transformationCamera.restore();
	}

	public void setSelectionClickListener(
			OnSelectionClickListener selectionClickListener) {
		this.selectionClickListener = selectionClickListener;
	}

	/**
	 * Moves each child after the selection to the front, one at a time. Children on the right are
	 * drawn first in reverse order, then the left ones in index order, and the selected child
	 * last, on top. Example with 5 children and selection 2: [0,1,2,3,4] → [3,0,1,2,4] →
	 * [4,3,0,1,2]. When the selection is the last index, the identity order remains.
	 */
	private void calculateOrder() {

		int childCount = getChildCount();
		L.i("count", "childcount:" + childCount + "," + mSelectedPos);
		drawOrder = new Integer[childCount];
		for (int i = 0; i < drawOrder.length; i++)
			drawOrder[i] = i;

		for (int i = mSelectedPos + 1; i < drawOrder.length; i++) {
			int temp = drawOrder[i];
			for (int j = i - 1; j >= 0; j--) {
				drawOrder[j + 1] = drawOrder[j];
			}
			drawOrder[0] = temp;
		}

		StringBuilder sb = new StringBuilder();
		sb.append("[");
		for (int i = 0; i < drawOrder.length; i++) {
			if (i == drawOrder.length - 1)
				sb.append(drawOrder[i]);
			else
				sb.append(drawOrder[i] + ",");
		}
		sb.append("]");
		Log.d("order", "sp:" + mSelectedPos + "," + sb.toString());
	}

	@Override
	public void onChildViewAdded(View parent, View child) {
		// Each added child becomes the selection, so after inflation the last child is selected.
		mSelectedPos = getChildCount() - 1;
		calculateOrder();
	}

	@Override
	public void onChildViewRemoved(View parent, View child) {
		// Runs on a later pass of the message queue, after the removal call has returned. With no
		// children left, the selection and order stay as they were.
		post(new Runnable() {

			@Override
			public void run() {
				int count = getChildCount();
				if (count > 0) {
					mSelectedPos = getChildCount() - 1;
					calculateOrder();
				}
			}

		});

	}

	/**
	 * Accepts only a different index within 0..childCount−1; anything else is ignored.
	 */
	private void setSelectionPos(int selectionPos) {
		if (selectionPos != mSelectedPos && selectionPos < getChildCount()
				&& selectionPos >= 0) {
			this.prevSelection = mSelectedPos;
			this.mSelectedPos = selectionPos;
			playAnim();
		}

	}

	private void performItemClick() {
		if (selectionClickListener != null)
			selectionClickListener.onSelectionClick(mSelectedPos);
	}

	private void playAnim() {

		// Two chained animators of duration ms each. prevAnim turns the old selection from 0 to
		// ±maxRotation; its end listener then reorders drawing and starts curAnim, which turns the
		// new selection from ∓maxRotation to 0. Example, moving right with maxRotation 20:
		// prevRotation goes 0→20, then curRotation goes −20→0.
		toRight = mSelectedPos > prevSelection;
		ValueAnimator prevAnim = ValueAnimator
				.ofInt(0, toRight ? maxRotation : -maxRotation);

		final ValueAnimator curAnim = ValueAnimator.ofInt(
				toRight ? -maxRotation : maxRotation, 0);

		prevAnim.setDuration(duration);
		curAnim.setDuration(duration);

		prevAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				prevRotation = (Integer) animation.getAnimatedValue();
				invalidate();
			}
		});

		prevAnim.addListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationEnd(Animator animation) {
				// Reordering only at this point keeps the old selection drawn on top during the
				// first phase.
				calculateOrder();
				curAnim.start();
				prevAnimated = false;
			}

			@Override
			public void onAnimationStart(Animator animation) {
				prevAnimated = true;
			}

		});

		curAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				curRotation = (Integer) animation.getAnimatedValue();
				invalidate();
			}
		});

		curAnim.addListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationEnd(Animator animation) {
				curAnimated = false;
			}

			@Override
			public void onAnimationStart(Animator animation) {
				curAnimated = true;
			}

		});

		prevAnim.start();
	}

	/**
	 * Receives the index of the selected child when it is tapped.
	 */
	public static interface OnSelectionClickListener {
		public void onSelectionClick(int selection);
	}

}
