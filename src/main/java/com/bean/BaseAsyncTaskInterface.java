/*
 * Contract for starting a request task with one or two callbacks and for opening a page after a
 * response; AsyncTaskUtil implements it.
 */
package com.bean;

import android.content.Context;
import android.os.Bundle;

/**
 * @ClassName: BaseAsyncTaskInterface
 */
public interface BaseAsyncTaskInterface {
	void executeInterface(Context con, Class<?> cls,RequestBean reqbean, Bundle bundle, ICallBack callback, 
			ICallBack failCallback,Boolean isShowProgress,Class<?> classbean);
	void executeInterface(Context con, Class<?> cls,RequestBean reqbean, Bundle bundle, 
			ICallBack callback, Boolean isShowProgress, Class<?> classbean);
	void startActivity(Context mContext, Class<?> tClass,Object resbean, Bundle bundle);
}
