package org.belnevio.ordermeal.view;

import android.os.Parcelable;
import android.view.View;

/**
 * Supplies the pages of a MyViewPager: instantiateItem adds page n to the pager and returns its
 * key object, destroyItem removes it.
 */
public abstract class PagerAdapter {

	public abstract int getCount();

	public abstract Object instantiateItem(View container, int position);

	public abstract void destroyItem(View container, int position, Object object);

	public abstract boolean isViewFromObject(View view, Object object);

	public void startUpdate(View container) {
	}

	public void finishUpdate(View container) {
	}

	public int getItemPosition(Object object) {
		// POSITION_UNCHANGED
		return -1;
	}

	public Parcelable saveState() {
		return null;
	}

	public void restoreState(Parcelable state, ClassLoader loader) {
	}
}
