/*
 * Lists the item types carried in a login response and lets the user pick one. The pick opens
 * BusinessInfoActivity, and whatever that screen returns, this screen hands the pick back to its
 * own caller and closes. onCreate fills the list adapter. The click listener stores the chosen
 * item in the datas field and starts the detail screen. onActivityResult then relays the child's
 * result code together with datas. The nested search listener formats a reverse-geocoding result
 * as text and prints it.
 */
package org.belnevio.ordermeal.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.android.ordermeal.bean.login.LoginResBean;
import com.android.ordermeal.bean.menutype.MenuTypeItemResBean;
import com.baidu.mapapi.BMapManager;
import com.baidu.mapapi.search.MKAddrInfo;
import com.baidu.mapapi.search.MKBusLineResult;
import com.baidu.mapapi.search.MKDrivingRouteResult;
import com.baidu.mapapi.search.MKPoiInfo;
import com.baidu.mapapi.search.MKPoiResult;
import com.baidu.mapapi.search.MKSearch;
import com.baidu.mapapi.search.MKSearchListener;
import com.baidu.mapapi.search.MKSuggestionResult;
import com.baidu.mapapi.search.MKTransitRouteResult;
import com.baidu.mapapi.search.MKWalkingRouteResult;
import com.j.horizon.R;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

import org.belnevio.ordermeal.adapter.MyBusinessAdapter;
import org.belnevio.ordermeal.utils.OrderMealsApplication;

/**
 * 切换商家
 *
 */

public class ChangeBusinessActivity extends BaseActivity {
	private ListView common_listview;
	private MyBusinessAdapter adapter;
	private List<MenuTypeItemResBean> list;
	private LoginResBean bean;
	private BMapManager mapManager;
	private MKSearch mMKSearch;
    private Intent datas;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentViewItem(R.layout.common_listview);
		OrderMealsApplication.getInstance().addActivity(this);
		getUserInformation();
		setTitleName("叫外卖");
		btnLeft.setVisibility(View.VISIBLE);
		// The launching intent must carry a LoginResBean under "ResponseData". Its list is kept in
		// a field so the click handler reads the same items that were handed to the adapter.
		bean = (LoginResBean) this.getIntent().getExtras()
				.getSerializable("ResponseData");
		list = bean.getList();
		common_listview = (ListView) findViewById(R.id.common_listview);
		adapter = new MyBusinessAdapter(ChangeBusinessActivity.this);
		adapter.setData(list);
		common_listview.setAdapter(adapter);
		common_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
                // datas is built here, before the child starts, because onActivityResult sends it
                // back as this screen's result. The selected item goes under the same
                // "ResponseData" key this screen was itself started with.
                datas = new Intent();
                Bundle bundle = new Bundle();
                bundle.putSerializable("ResponseData", list.get((int) arg3));
                datas.putExtras(bundle);
				Intent intent = new Intent(ChangeBusinessActivity.this,
						BusinessInfoActivity.class);
				intent.putExtra("bussId",
						list.get((int) arg3).getId());
				intent.putExtra("bussNa",
						list.get((int) arg3).getTypeName());
				intent.putExtra("flag",2);
				// Request code 1 is not checked on return, so any result from the child ends this
				// screen.
				ChangeBusinessActivity.this.startActivityForResult(intent, 1);
			}
		});
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Bitmaps held by the adapter are released each time the screen stops.
		if (adapter != null) {
			adapter.clearBitmap();
		}
	}
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The child's own data intent is dropped, so the caller gets the child's result code
        // paired with the item chosen here. Finishing right away means that returning from the
        // detail screen never shows this list again.
        setResult(resultCode,datas);
        ChangeBusinessActivity.this.finish();
    }

	public class MySearchListener implements MKSearchListener{

		//POI搜索结果回调
		@Override
		public void onGetPoiResult(MKPoiResult result, int type, int error) {

		}

		@Override
		public void onGetDrivingRouteResult(MKDrivingRouteResult result,
				int error) {

		}

		@Override
		public void onGetTransitRouteResult(MKTransitRouteResult result,
				int error) {

		}

		@Override
		public void onGetWalkingRouteResult(MKWalkingRouteResult result,
				int error) {

		}

		@Override
		public void onGetAddrResult(MKAddrInfo result, int error) {
			// For a null result nothing is printed.
			if (result == null) {
				return;
			}
			StringBuffer sb = new StringBuffer();
            sb.append(result.strAddr).append("/n");
			if (result.poiList != null) {
				for (MKPoiInfo info : result.poiList) {
					sb.append("----------------------------------------")
					 .append("/n");
					sb.append("名称：").append(info.name).append("/n");
                    sb.append("地址：").append(info.address).append("/n");
                    // Coordinates arrive as integer millionths of a degree, and dividing by 1E6f
                    // gives degrees; for example, 116400000 becomes 116.4.
                    sb.append("经度：").append(info.pt.getLongitudeE6() / 1E6f).append("/n");
                    sb.append("纬度：").append(info.pt.getLatitudeE6() / 1E6f)
                      .append("/n");
                    sb.append("电话：").append(info.phoneNum).append("/n");
                    sb.append("邮编：").append(info.postCode).append("/n");
                    sb.append("类型：").append(info.ePoiType).append("/n");
				}
			}

			System.out.println(sb.toString());
		}
		@Override
		public void onGetPoiDetailSearchResult(int type, int error) {
		}
		//获取公交详情回调
		@Override
		public void onGetBusDetailResult(MKBusLineResult result, int iError) {
		}	    
	    
		@Override
		public void onGetSuggestionResult(MKSuggestionResult res, int arg1) {
			
		}
	}
}
