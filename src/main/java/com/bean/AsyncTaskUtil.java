/*
 * Lazily created singleton that starts request tasks and opens activities. Each executeInterface
 * call builds a fresh GetInterfaceDataTask, keeps it in mGetInterfaceDataTask (replacing the
 * previous one) and starts it; the task later calls back into startActivity on success when no
 * callback was given.
 */
package com.bean;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
* @ClassName: AsyncTaskUtil
*/
public class AsyncTaskUtil implements BaseAsyncTaskInterface {
	private static AsyncTaskUtil singletonGeneralUtil = null;
	public AlertDialog dialogprogress = null;
	public GetInterfaceDataTask mGetInterfaceDataTask = null;

	// 单例
	public static AsyncTaskUtil getInstance() {
		// The second null check inside the lock keeps two threads that both saw null from creating
		// two instances.
		if (singletonGeneralUtil == null) {
			synchronized (AsyncTaskUtil.class) {
				if (singletonGeneralUtil == null) {
					singletonGeneralUtil = new AsyncTaskUtil();
				}
			}
		}
		return singletonGeneralUtil;
	}

	/**
	 * @Description: 执行接口
	 */
	@Override
	public void executeInterface(Context con, Class<?> cls, RequestBean reqbean,Bundle bundle, 
			ICallBack callback,Boolean isShowProgress, Class<?> clsbean) {
		// This overload passes null as the failure callback, so a failed call only triggers the
		// task's dialogs.
		mGetInterfaceDataTask=new GetInterfaceDataTask(con, cls, bundle, callback, null, reqbean, isShowProgress, clsbean);
		mGetInterfaceDataTask.execute();
	}
	@Override
	public void executeInterface(Context con, Class<?> cls, RequestBean reqbean,Bundle bundle, ICallBack callback, ICallBack failCallback,
			Boolean isShowProgress,Class<?> clsbean) {
		// Same as the other overload but forwards failCallback, which the task calls for any
		// non-success code.
		mGetInterfaceDataTask=new GetInterfaceDataTask(con, cls, bundle, callback, failCallback, reqbean, isShowProgress, clsbean);
		mGetInterfaceDataTask.execute();
	}

	// 跳转页面
	@Override
	public void startActivity(Context mContext, Class<?> tClass,Object resbean, Bundle bundle) {
		// A null target class makes the call do nothing.
		if (tClass != null) {
			Intent intent = new Intent(mContext, tClass);
			// With FLAG_ACTIVITY_SINGLE_TOP, an instance already at the top of the stack receives
			// the intent instead of a new instance being created.
			intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
			if (bundle != null) {
				intent.putExtras(bundle);
			}
			if (resbean != null) {
				// The target activity must read the response under the "ResponseData" key.
				intent.putExtra("ResponseData", (ResponseBean) resbean);
			}
			mContext.startActivity(intent);
		}
	}
}
