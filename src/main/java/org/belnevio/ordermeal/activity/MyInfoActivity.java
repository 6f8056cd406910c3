/*
 * Shows the user's profile in four text fields, fetched with a BusinessRequest. The callback
 * stores the response in bean and fills the views from it. The edit button passes that bean to
 * UpdateMessageActivity, and on any return the profile is requested again so edits appear.
 * getUserInformation runs before getData because the request uses the inherited username.
 */
package org.belnevio.ordermeal.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.bean.BaseResponseBean;
import com.android.ordermeal.bean.userinfo.UserInfoReqBean;
import com.android.ordermeal.bean.userinfo.UserInfoResBean;
import com.j.horizon.R;
import com.umeng.analytics.MobclickAgent;

import org.belnevio.ordermeal.business.BusinessRequest;
import org.belnevio.ordermeal.userface.ICallBack;
import org.belnevio.ordermeal.utils.OrderMealsApplication;

public class MyInfoActivity extends BaseActivity{
	private TextView userName = null;
	private TextView userReallName = null;
	private TextView phone = null;
	private TextView address = null;
	/**
	 * Latest profile response: null until the first reply arrives, and replaced on each reply. It
	 * is the object handed to the edit screen.
	 */
	private UserInfoResBean bean = null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentViewItem(R.layout.myinfo);
		OrderMealsApplication.getInstance().addActivity(this);
		getUserInformation();
		getData();
		init();
		setTitle();
	}
	
	@Override
	public void onResume(){
		super.onResume();
		MobclickAgent.onResume(this);
	}
	
	@Override
	public void onPause(){
		super.onPause();
		MobclickAgent.onPause(this);
	}
	
	private void setTitle(){
		setTitleName("我的信息");
		btnLeft.setVisibility(View.VISIBLE);
		btnRight.setVisibility(View.VISIBLE);
		btnRight.setText("修改");
		btnRight.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(MyInfoActivity.this,UpdateMessageActivity.class);  
				Bundle bundle = new Bundle();  
				bundle.putSerializable("bean",bean);  
				intent.putExtras(bundle);
			    startActivityForResult(intent,0);
			}});
	}
	
	@Override
	protected void onActivityResult(int requestCode,int resultCode,Intent data){
		super.onActivityResult(requestCode, resultCode, data);
		// Refetches regardless of requestCode or resultCode, so a cancelled edit also triggers a
		// reload.
		getData();
	}
	
	ICallBack callBack = new ICallBack() {
		
		@Override
		public void updateUI(BaseResponseBean resultBean, int businessCode) {
			// A null response leaves the views and the stored bean unchanged.
			if (resultBean != null) {
				bean = (UserInfoResBean) resultBean;
				update(bean);
			}
		}
	};
	
	private void getData(){
		// This local bean shadows the field; the field is set only by the callback.
		UserInfoReqBean bean = new UserInfoReqBean();
		bean.setBusinessCode("6");
		bean.setUserName(username);
		bean.setFlag("0");
		BusinessRequest.send(this, bean, UserInfoResBean.class, callBack);
	}
	
	private void init(){
		userName = (TextView)findViewById(R.id.userName);
		userReallName = (TextView)findViewById(R.id.userReallName);
		phone = (TextView)findViewById(R.id.phone);
		address = (TextView)findViewById(R.id.address);
	}
	
	private void update(UserInfoResBean bean){
		// The user-name field shows the inherited username, not a value from the response.
		userName.setText(username);
		userReallName.setText(bean.getUserReallName());
		phone.setText(bean.getUserTelephone());
		address.setText(bean.getUserAddress());
	}
}
