/*
 * Backs a gallery of carousel images, building each cell as a full-size ImageView and loading the
 * entry's image URL into it.
 */
package com.selrelio.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import com.oblaria.bean.CarouseldiagramBean;
import com.selrelio.util.ImageUtils;

public class CarouseAdapter extends ArrayAdapter<CarouseldiagramBean> {
	public CarouseAdapter(Context context) {
		// The resource id is 0 because getView builds its own views and never inflates one.
		super(context, 0);
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		ImageView img;
		if (convertView == null) {
			img = new ImageView(getContext());
			img.setScaleType(ImageView.ScaleType.FIT_XY);
			android.widget.Gallery.LayoutParams layoutParams = new android.widget.Gallery.LayoutParams(
					android.widget.Gallery.LayoutParams.MATCH_PARENT,
					android.widget.Gallery.LayoutParams.MATCH_PARENT);
			img.setLayoutParams(layoutParams);
			// This later call wins over FIT_XY, so images are center-cropped.
			img.setScaleType(ImageView.ScaleType.CENTER_CROP);
		} else {
			// A recycled cell is the ImageView itself, so it can be cast directly.
			img = (ImageView) convertView;
		}
		ImageUtils.loadLogo(getItem(position).getImage(), img);
		return img;
	}
}
