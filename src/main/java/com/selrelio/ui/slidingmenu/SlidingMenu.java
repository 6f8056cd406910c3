package com.selrelio.ui.slidingmenu;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

/**
 * The content with a menu behind it on the left and a secondary menu on the right. Showing a menu
 * moves the content aside until only behindOffset pixels of it show; tapping that edge brings
 * the content back. A swipe on the content opens a menu: from the edge only in touch mode 0,
 * anywhere in 1, never in 2; the secondary menu (swiping left) only in mode 2, left and right.
 * Shadow, fade and scroll scale are not drawn.
 */
public class SlidingMenu extends RelativeLayout {
	private static final int CONTENT = 0, MENU = 1, SECONDARY = 2;
	private final FrameLayout mBehind, mSecondary, mContent;
	private int mShowing = CONTENT;
	private int mMode;
	private int mTouchModeAbove;
	private int mBehindOffset;
	private float mDownX;

	public SlidingMenu(Context context) {
		super(context);
		mBehind = addFrame();
		mSecondary = addFrame();
		// Added last, so the content is drawn above both menus and gets touches first.
		mContent = addFrame();
		showContent();
	}

	private FrameLayout addFrame() {
		FrameLayout frame = new FrameLayout(getContext());
		addView(frame, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		return frame;
	}

	void setContent(View view) {
		mContent.removeAllViews();
		mContent.addView(view);
	}

	void setMenu(View view) {
		mBehind.removeAllViews();
		mBehind.addView(view);
	}

	public void setSecondaryMenu(int res) {
		mSecondary.removeAllViews();
		LayoutInflater.from(getContext()).inflate(res, mSecondary);
	}

	public void setMode(int mode) {
		mMode = mode;
	}

	public void setTouchModeAbove(int touchMode) {
		mTouchModeAbove = touchMode;
	}

	public void setBehindOffset(int offset) {
		// The menu stops offset px short of the right edge and the secondary menu starts offset px
		// from the left, so a strip of the content shows beside either one.
		mBehindOffset = offset;
		((LayoutParams) mBehind.getLayoutParams()).rightMargin = offset;
		((LayoutParams) mSecondary.getLayoutParams()).leftMargin = offset;
		requestLayout();
	}

	public void setShadowWidth(int width) {
	}

	public void setShadowDrawable(int res) {
	}

	public void setSecondaryShadowDrawable(int res) {
	}

	public void setFadeEnabled(boolean enabled) {
	}

	public void setFadeDegree(float degree) {
	}

	public void setBehindScrollScale(float scale) {
	}

	public void showMenu(boolean animate) {
		show(MENU);
	}

	public void showSecondaryMenu() {
		show(SECONDARY);
	}

	public void showContent() {
		show(CONTENT);
	}

	public void toggle() {
		show(mShowing == CONTENT ? MENU : CONTENT);
	}

	private void show(int which) {
		mShowing = which;
		mBehind.setVisibility(which == MENU ? VISIBLE : GONE);
		mSecondary.setVisibility(which == SECONDARY ? VISIBLE : GONE);
		placeContent();
	}

	private void placeContent() {
		// E.g. width 1080 and offset 200: the content moves 880 px right for the menu and 880 px
		// left for the secondary menu.
		int aside = getWidth() - mBehindOffset;
		mContent.setTranslationX(mShowing == MENU ? aside : mShowing == SECONDARY ? -aside : 0);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		// Worked out again after each layout, because getWidth() is 0 until the first pass.
		placeContent();
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		float x = ev.getX();
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			mDownX = x;
			// A tap on the visible strip of content closes the menu, and the content never sees
			// that tap.
			if (mShowing == MENU && x >= getWidth() - mBehindOffset
					|| mShowing == SECONDARY && x <= mBehindOffset) {
				showContent();
				return true;
			}
		} else if (ev.getAction() == MotionEvent.ACTION_MOVE && mShowing == CONTENT) {
			int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
			// Mode 0 counts only the first tenth of the width as the edge, e.g. 108 px of 1080.
			int margin = mTouchModeAbove == 0 ? getWidth() / 10 : getWidth();
			if (mTouchModeAbove != 2 && x - mDownX > slop && mDownX <= margin) {
				showMenu(true);
				return true;
			}
			if (mTouchModeAbove != 2 && mDownX - x > slop && mMode == 2
					&& getWidth() - mDownX <= margin) {
				showSecondaryMenu();
				return true;
			}
		}
		return false;
	}
}
