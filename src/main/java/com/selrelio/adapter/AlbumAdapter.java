/*
 * Binds a list of photos to a GridView as square thumbnails, each with a delete button shown only
 * in deletable mode. The list can be appended to, prepended to or replaced, and every change
 * refreshes the grid. A delete tap sends a request to delUserPhone, and only the success callback
 * removes the photo locally. Images load through the shared ImageLoader at a fixed decode size
 * with a transparent placeholder.
 */
package com.selrelio.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Toast;

import com.bean.AsyncTaskUtil;
import com.bean.ICallBack;
import com.bean.RequestBean;
import com.bean.ResponseBean;
import com.oblaria.bean.PhoneInfoBean;
import com.oblaria.bean.PhoneInfoResBean;
import com.j.horizon.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.selrelio.util.PreferenceUtils;

import java.util.ArrayList;
import java.util.List;

import org.belnevio.ordermeal.utils.HttpConnManager;

public class AlbumAdapter extends BaseAdapter implements View.OnClickListener {

	Context mContext;
	boolean deletable;
	List<PhoneInfoBean> phoneList;
	/**
	 * A transparent image stands in while loading, on failure and for an empty URI, so grid cells
	 * stay blank rather than showing a stock icon.
	 */
	private DisplayImageOptions option = new DisplayImageOptions.Builder()
	.cacheInMemory(true).cacheOnDisk(true).
	showImageForEmptyUri(R.drawable.transparent).
	showImageOnFail(R.drawable.transparent).
	showImageOnLoading(R.drawable.transparent).build();

	public AlbumAdapter(Context context, PhoneInfoResBean resBean) {
		super();
		this.mContext = context;
		phoneList = resBean.getPhoneList();
	}

	/**
	 * The given list is kept as it is, so later adds, clears and removals change the caller's list
	 * as well.
	 */
	public AlbumAdapter(Context context, List<PhoneInfoBean> beans) {
		super();
		this.mContext = context;
		phoneList = beans;
	}

	public void setDeletable(boolean deletable) {
		// The grid redraws only when the mode actually changes.
		if (this.deletable != deletable) {
			this.deletable = deletable;
			this.notifyDataSetChanged();
		}
	}

	public void addData(List<PhoneInfoBean> data){
		if (phoneList == null)
			phoneList = new ArrayList<PhoneInfoBean>();
		phoneList.addAll(data);
		notifyDataSetChanged();
	}

	/**
	 * A new list is built from data followed by the old items; old [a, b] plus data [c] gives [c,
	 * a, b]. Any list handed to the constructor is no longer touched afterwards.
	 */
	public void addDataAtFront(List<PhoneInfoBean> data){
		List<PhoneInfoBean> old = phoneList;
		phoneList = new ArrayList<PhoneInfoBean>();
		phoneList.addAll(data);
		if (old != null)
			phoneList.addAll(old);
		notifyDataSetChanged();
	}

	public void replaceData(List<PhoneInfoBean> data){
		if (phoneList == null)
			phoneList = new ArrayList<PhoneInfoBean>();
		// The list is cleared in place, so a list passed to the constructor is emptied as well.
		phoneList.clear();
		phoneList.addAll(data);
		notifyDataSetChanged();
	}
	public List<PhoneInfoBean> getPhoneList() {
		return phoneList;
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so the grid shows no cells.
		return phoneList == null ? 0 : phoneList.size();
	}

	@Override
	public Object getItem(int position) {
		return phoneList == null ? null : phoneList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * When loading finishes, the bitmap goes onto the ImageView given here, whatever view the
	 * loader reports.
	 */
	public static class AdapterImageLoadingListener extends SimpleImageLoadingListener{
		ImageView imageView;
		public AdapterImageLoadingListener(ImageView imageView) {
			this.imageView = imageView;
		}

		@Override
		public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
			imageView.setImageBitmap(loadedImage);
		}
	}

	class ImageRunnable implements Runnable{
		String path;
		Tag tag;

		public ImageRunnable(String path, Tag tag) {
			this.path = path;
			this.tag = tag;
		}

		@Override
		public void run() {
			// The image is requested at 100x100 and placed on the holder's ImageView through the
			// listener above.
			ImageLoader.getInstance().loadImage(path, new ImageSize(100, 100), new AdapterImageLoadingListener(tag.imageView));
		}

	}



	/**
	 * When an ImageSize is given, it is reported as the view size, so the loader decodes to that
	 * fixed size instead of the measured one.
	 */
	public static class SizeImageViewWare extends ImageViewAware{

		private ImageSize imageSize;

		public SizeImageViewWare(ImageView imageView, boolean checkActualViewSize, ImageSize imageSize) {
			super(imageView, checkActualViewSize);
			this.imageSize = imageSize;
		}

		public SizeImageViewWare(ImageView imageView, boolean checkActualViewSize) {
			super(imageView, checkActualViewSize);
		}

		public SizeImageViewWare(ImageView imageView) {
			this(imageView, true);
		}

		@Override
		public int getWidth() {
			return imageSize != null ? imageSize.getWidth() : super.getWidth();
		}

		@Override
		public int getHeight() {
			return imageSize != null ? imageSize.getHeight() : super.getHeight();
		}
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		Tag tag;
		if (convertView == null) {
			tag = new Tag();
			convertView = View.inflate(mContext, R.layout.grid_item, null);
			tag.imageView = (ImageView) convertView
					.findViewById(R.id.imageView);
			tag.deleteView = (ImageButton) convertView
					.findViewById(R.id.deleteButton);
			tag.deleteView.setOnClickListener(this);
			DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
			if (parent instanceof GridView) {
				// Each cell is a square one third of the leftover width; on a 1080 px screen with
				// 15 px spacing, that is (1080 - 30) / 3 = 350 px.
				int width = (dm.widthPixels - ((GridView) parent)
						.getHorizontalSpacing() * 2) / 3;
				AbsListView.LayoutParams params = new AbsListView.LayoutParams(width, width);
				convertView.setLayoutParams(params);
			} else
				throw new RuntimeException(
						"this is a gridview adapter,but you supply a "
								+ parent.getClass().getSimpleName());
			convertView.setTag(tag);
		} else {
			tag = (Tag) convertView.getTag();
		}
		if (deletable) {
			tag.deleteView.setVisibility(View.VISIBLE);
		} else {
			// INVISIBLE keeps the button's space, so the layout does not shift when the mode
			// changes.
			tag.deleteView.setVisibility(View.INVISIBLE);
		}
		// The row index rides on the button so that onClick knows which photo was tapped; it is
		// refreshed on every bind because cells are recycled.
		tag.deleteView.setTag(position);
		String path = HttpConnManager.URL_BASE + phoneList.get(position).getPath();


		// Thumbnails are decoded at 128x128 whatever the cell size is.
		ImageViewAware imageViewWare = new SizeImageViewWare(tag.imageView, true, new ImageSize(128, 128));
		ImageLoader.getInstance().displayImage(path, imageViewWare, option);
		return convertView;
	}

	@Override
	public void onClick(View v) {
		// The photo is captured when the click happens. The removal runs later, in the callback, of
		// that same photo, wherever it stands by then.
		final int location = (Integer) v.getTag();
		final PhoneInfoBean photo = phoneList.get(location);
		RequestBean rb = new RequestBean();
		rb.setMethodname("/photoController/delUserPhone");
		PreferenceUtils.getPrefString(mContext,
				"account", "");
		PhoneInfoBean bean = new PhoneInfoBean();
		// Only the photo id is sent to the server.
		bean.setId(phoneList.get(location).getId());
		rb.setBsrqBean(bean);
		AsyncTaskUtil.getInstance().executeInterface(mContext,
				mContext.getClass(), rb, null, new ICallBack() {
					@Override
					public void updateUI(Object resbean) {
						Toast.makeText(mContext, "删除成功", Toast.LENGTH_SHORT)
							.show();
						// Removal is by object, so the list stays unchanged if the request never
						// succeeds.
						phoneList.remove(photo);
						notifyDataSetChanged();
					}
				}, true, ResponseBean.class);

	}

	class Tag {

		ImageView imageView;

		ImageButton deleteView;
	}

}
