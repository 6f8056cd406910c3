/*
 * Declares two async operations: opening an activity with a request bean and bundle, and
 * requesting data that is returned to a callback.
 */
package com.oblaria.activity;

import android.content.Context;
import android.os.Bundle;

import com.bean.BaseBean;
import com.bean.ICallBack;
import com.bean.RequestBean;

public interface AsyncTaskInterface {
    public void startActivity(Context context, Class<?> clazz, BaseBean reqBean, Bundle bundle);

    public void requestData(Context context, RequestBean requestBean, ICallBack callback);
}
