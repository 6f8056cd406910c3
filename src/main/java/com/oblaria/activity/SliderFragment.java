/*
 * Builds the banner view and wires selection and click listeners to the adapter, then requests the
 * carousel list. The reply fills the adapter, refreshes it and starts the auto scroll. A selection
 * updates both the dot indicator and the title text from the adapter's item. A click passes the
 * tapped item to the web page screen under the extra "test".
 */
package com.oblaria.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.bean.AsyncTaskUtil;
import com.bean.ICallBack;
import com.bean.RequestBean;
import com.j.horizon.R;
import com.oblaria.bean.CarouseldiagramListBean;
import com.selrelio.adapter.BannerAdapter;

import org.belnevio.ordermeal.view.GuideGalleryHome;
import org.belnevio.ordermeal.view.PositionView;

/**
 * HomeActivity's top banner: the carousel items of /carouseldiagram/infos/A1002 in a gallery that
 * advances by itself, with the item's title and a dot per item; a tap opens the item's page.
 */
public class SliderFragment extends Fragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.slider_fragment, container, false);
		final GuideGalleryHome gallery = (GuideGalleryHome) view.findViewById(R.id.guide_gallery);
		final PositionView pointView = (PositionView) view.findViewById(R.id.indicator);
		final TextView txtName = (TextView) view.findViewById(R.id.txt_name);
		final BannerAdapter adapter = new BannerAdapter(getActivity(), pointView, txtName);
		gallery.setAdapter(adapter);
		gallery.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View v, int position, long id) {
				// The count is read on each selection, so the dots follow the list size after
				// setList.
				pointView.setPosition(adapter.getCount(), position);
				txtName.setText(adapter.getItem(position).getTitle());
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
		gallery.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
				// The item goes as a Serializable extra, which CarouseldiagramBean implements.
				startActivity(new Intent(getActivity(), AdWebviewActivity.class).putExtra("test", adapter.getItem(position)));
			}
		});
		// The request runs on every onCreateView, so recreating the view fetches the list again.
		RequestBean rb = new RequestBean();
		rb.setMethodname("/carouseldiagram/infos/A1002");
		AsyncTaskUtil.getInstance().executeInterface(getActivity(), HomeActivity.class, rb, null, new ICallBack() {
			@Override
			public void updateUI(Object resbean) {
				adapter.setList(((CarouseldiagramListBean) resbean).getCarouseldiagramList());
				adapter.notifyDataSetChanged();
				// Auto scroll is started only here, once items are in the adapter.
				gallery.startScroll();
			}
		}, false, CarouseldiagramListBean.class);
		return view;
	}
}
