package com.selrelio.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.j.horizon.R;
import com.selrelio.util.ImageUtils;

import java.util.List;

/**
 * Pages of images loaded from URLs. With the infinite loop on, the page count is unbounded and
 * page n shows image n % size. Each page carries its page position under the tag R.id.about.
 */
public class ImagePagerAdapter extends PagerAdapter {

	private List<String> mUrls;
	private boolean mInfiniteLoop;
	private View.OnClickListener mOnClickListener;

	public ImagePagerAdapter(Context context, List<String> urls) {
		mUrls = urls;
	}

	public ImagePagerAdapter setInfiniteLoop(boolean infiniteLoop) {
		mInfiniteLoop = infiniteLoop;
		return this;
	}

	public ImagePagerAdapter setOnClickListener(View.OnClickListener onClickListener) {
		mOnClickListener = onClickListener;
		return this;
	}

	public int getRealCount() {
		return mUrls.size();
	}

	@Override
	public int getCount() {
		// With the loop on, callers map a page to its image with position % getRealCount().
		return mInfiniteLoop ? Integer.MAX_VALUE : mUrls.size();
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		ImageView view = new ImageView(container.getContext());
		view.setScaleType(ImageView.ScaleType.CENTER_CROP);
		// The tag holds the page position, not the image index: with 4 images, page 9 shows image
		// 1.
		view.setTag(R.id.about, position);
		view.setOnClickListener(mOnClickListener);
		// An empty url list makes this modulo divide by zero.
		ImageUtils.loadLogo(mUrls.get(position % mUrls.size()), view);
		container.addView(view);
		return view;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}
}
