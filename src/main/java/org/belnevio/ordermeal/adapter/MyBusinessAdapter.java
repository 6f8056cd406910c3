/*
 * Binds a list of MenuTypeItemResBean items to rows showing each item's name, per-person
 * consumption and its distance from the user. The user's coordinates are read once from the
 * "User_Informations" preferences when the adapter is built, so later changes to them are not
 * picked up by an existing adapter. Each row works out its distance again in getView through
 * Utils.getDistance.
 */
package org.belnevio.ordermeal.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.ordermeal.bean.menutype.MenuTypeItemResBean;
import com.j.horizon.R;

import java.util.List;

import org.belnevio.ordermeal.utils.Utils;

public class MyBusinessAdapter extends CommonAdapter {
	private List<MenuTypeItemResBean>mList;
	private ViewHolder holder = null;
	private String currentLatitude = null;
	private String currentLongitude = null;
	private String businessLatitude = null;
	private String businessLongitude = null;
	private final SharedPreferences preferences;
	
	public MyBusinessAdapter(Context c) {
		super(c);
		// Missing coordinates default to "", which getView treats as unknown.
		preferences = c.getSharedPreferences("User_Informations", 0);
		currentLatitude = preferences.getString("latitudes", "");
		currentLongitude = preferences.getString("longitudes", "");
	}

	/**
	 * The list is kept by reference. It must be set before the adapter is queried, because
	 * getCount reads it with no null check.
	 */
	public void setData(List<MenuTypeItemResBean> mList) {
		this.mList = mList;
	}
	
	@Override
	public int getCount() {
		return mList.size();
	}

	@Override
	public Object getItem(int position) {
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row ID is simply the position.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// Recycled rows get their ViewHolder back from the tag, which avoids repeated findViewById
		// calls. New rows inflate business_name and store a fresh holder as their tag.
		if(convertView != null){
			holder = (ViewHolder)convertView.getTag();
		}else{
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.business_name, null);
			holder.businessLogo = (ImageView)convertView.findViewById(R.id.businessLogo);
			holder.menuName = (TextView)convertView.findViewById(R.id.menuName);
			holder.price = (TextView)convertView.findViewById(R.id.price);
			holder.address = (TextView)convertView.findViewById(R.id.address);
			convertView.setTag(holder);
		}
		holder.menuName.setText(mList.get(position).getTypeName());
		holder.price.setText("人均:"+mList.get(position).getPersionalConsumption());
		// These fields are overwritten for every row, so they hold only the last bound item's
		// coordinates.
		businessLatitude = mList.get(position).getLatitude();
		businessLongitude = mList.get(position).getLongitude();
		// A distance needs both coordinates of the business.
		if (currentLatitude != null && !currentLatitude.equals("")
				&& businessLatitude != null && !businessLatitude.equals("")
				&& businessLongitude != null && !businessLongitude.equals("")) {
			// Strings are parsed to doubles here. Utils.getDistance returns the text, and "km" is
			// appended to it.
			String d = Utils.getDistance(Double.parseDouble(currentLatitude),
					Double.parseDouble(currentLongitude),
					Double.parseDouble(businessLatitude),
					Double.parseDouble(businessLongitude));
			holder.address.setText(d+"km");
		} else {
			// The text is cleared because a recycled row may still show the previous item's
			// distance.
			holder.address.setText("");
		}
		mList.get(position).getBusinessPic();
		return convertView;
	}
	
	/**
	 * Caches a row's child views; it is stored as the row view's tag.
	 */
	public final class ViewHolder {
		public ImageView businessLogo;// 商家图片
		public TextView menuName;// 菜谱名称
		public TextView price;// 价格
		public TextView address;
	}
}
