package com.selrelio.ui.slidingmenu;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;

import com.selrelio.app.XXApp;

/**
 * An activity whose content sits in a SlidingMenu, with a menu behind it. Like the other base
 * activities it registers with the application, so that finishAll() closes it.
 */
public class BaseSlidingFragmentActivity extends FragmentActivity implements SlidingActivityBase {
	private SlidingMenu mSlidingMenu;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mSlidingMenu = new SlidingMenu(this);
		// Goes to super, because this class's setContentView puts a layout inside the menu.
		super.setContentView(mSlidingMenu);
		((XXApp) getApplication()).addActivity(this);
	}

	/** The layout becomes the content above the menus. */
	@Override
	public void setContentView(int layoutResID) {
		// Inflated against the menu for its layout params but not attached; setContent attaches
		// it.
		mSlidingMenu.setContent(getLayoutInflater().inflate(layoutResID, mSlidingMenu, false));
	}

	@Override
	public void setBehindContentView(int resId) {
		setBehindContentView(getLayoutInflater().inflate(resId, mSlidingMenu, false));
	}

	@Override
	public void setBehindContentView(View view, ViewGroup.LayoutParams layoutParams) {
		view.setLayoutParams(layoutParams);
		mSlidingMenu.setMenu(view);
	}

	@Override
	public void setBehindContentView(View view) {
		mSlidingMenu.setMenu(view);
	}

	@Override
	public SlidingMenu getSlidingMenu() {
		return mSlidingMenu;
	}

	@Override
	public void toggle() {
		mSlidingMenu.toggle();
	}

	@Override
	public void showContent() {
		mSlidingMenu.showContent();
	}

	@Override
	public void showMenu() {
		// SlidingMenu shows the menu at once, whatever the animate flag says.
		mSlidingMenu.showMenu(true);
	}

	@Override
	public void showSecondaryMenu() {
		mSlidingMenu.showSecondaryMenu();
	}

	/** There is no action bar. */
	@Override
	public void setSlidingActionBarEnabled(boolean b) {
	}
}
