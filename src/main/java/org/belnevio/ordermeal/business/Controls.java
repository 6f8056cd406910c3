/*
 * Starts an activity of the stored class from the stored context. Both methods use
 * FLAG_ACTIVITY_REORDER_TO_FRONT, so an existing instance is brought forward instead of being
 * stacked again. LoginToProgress can also attach a response bean and a caller bundle.
 */
package org.belnevio.ordermeal.business;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.bean.BaseResponseBean;

/**
 * 界面跳转的控制
 *
 */
public class Controls {
	private Class<?> mClass = null;
	private Context mContext = null;
	private Intent intent = null;
	public Controls(Context con,Class<?> cls) {
		this.mClass = cls;
		this.mContext = con;
	}

	public void toNextActivity() {
		intent = new Intent(mContext,mClass);
		intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
		mContext.startActivity(intent);
	}
	
	
	/**
	 *  跳转到目标界面
	 * @param normalRetData 跳转时传递的数据
	 * @param bundleData 跳转时附带的数据
	 */
	public void LoginToProgress(BaseResponseBean normalRetData, Bundle bundleData) {
		intent = new Intent(mContext,mClass);
		// If only the bean is given, it goes into a new bundle. If both are given, the bean is
		// written into the caller's own bundle under "ResponseData". If only the bundle is given,
		// it is passed as is. If neither is given, no extras are added.
		if(bundleData == null && normalRetData != null){
			Bundle menuBundle = new Bundle();
			menuBundle.putSerializable("ResponseData", normalRetData);
			intent.putExtras(menuBundle);
		}else if(bundleData != null && normalRetData != null){
			bundleData.putSerializable("ResponseData", normalRetData);
			intent.putExtras(bundleData);
		}else if(bundleData != null && normalRetData == null){
			intent.putExtras(bundleData);
		}
		
		// setFlags replaces any flags already on the intent.
		intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
		mContext.startActivity(intent);
	}
}
