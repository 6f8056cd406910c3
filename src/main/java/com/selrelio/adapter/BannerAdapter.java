/*
 * Feeds a banner gallery from a list of carousel entries, set with setList, and loads each entry's
 * image into a recycled cell. Positions wrap around the list with a modulo, so an index past the
 * end still maps to an entry. An entry without an image URL shows defBmp, which comes from
 * MyAdapter.
 */
package com.selrelio.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.TextView;

import com.oblaria.bean.CarouseldiagramBean;
import com.j.horizon.R;
import com.selrelio.util.ImageUtils;

import java.util.List;

import org.belnevio.ordermeal.view.PositionView;

public class BannerAdapter extends MyAdapter {

	private List<CarouseldiagramBean> imageUrls;

	public BannerAdapter(Context con, PositionView pointView, TextView txt_name) {
		super(con, pointView, txt_name);
	}
	/**
	 * Nothing is refreshed here, so the caller has to trigger a redraw after swapping the list.
	 */
	public void setList(List<CarouseldiagramBean> imageUrls) {
		this.imageUrls = imageUrls;
	}


	@Override
	public int getCount() {
		return imageUrls != null ? imageUrls.size() : 0;
	}

	@Override
	public CarouseldiagramBean getItem(int position) {
		// Any index outside 0..size-1, or an empty or null list, gives null instead of an
		// exception.
		return imageUrls != null && imageUrls.size() > 0 && position >= 0
				&& position < imageUrls.size() ? imageUrls.get(position)
				: null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Tag holder;
		if (convertView == null) {
			holder = new Tag();
			convertView = LayoutInflater.from(context).inflate(R.layout.item_for_shop_banner, null);
			Gallery.LayoutParams params = new Gallery.LayoutParams(Gallery.LayoutParams.MATCH_PARENT,
					Gallery.LayoutParams.MATCH_PARENT);

			convertView.setLayoutParams(params);
			holder.imageView = (ImageView) convertView
					.findViewById(R.id.banner_img_iv);
			convertView.setTag(holder);
		} else {
			holder = (Tag) convertView.getTag();
		}
		// getCount is 0 for a null list, so getView is only reached once a list has been set.
		if (imageUrls.size() > 0) {

			// The modulo wraps the index; with 3 entries, position 7 shows entry 1.
			CarouseldiagramBean item = imageUrls.get(position
					% imageUrls.size());
			String imgUrl = item.getImage();

			if (null != imgUrl) {
				ImageUtils.loadLogo(imgUrl, holder.imageView);
			} else {
				holder.imageView.setImageBitmap(defBmp);
			}
		}

		return convertView;
	}

	class Tag {
		ImageView imageView;
	}

}
