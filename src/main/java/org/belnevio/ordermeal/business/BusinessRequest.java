package org.belnevio.ordermeal.business;

import android.content.Context;

import com.bean.AsyncTaskUtil;
import com.bean.BaseRequestBean;
import com.bean.BaseResponseBean;
import com.bean.RequestBean;

import org.belnevio.ordermeal.userface.ICallBack;

/**
 * Sends a request that carries a businessCode to "/business" over the app's request path; a
 * reply of retCode 200, parsed into resClass, goes to the callback with that code.
 */
public class BusinessRequest {

	public static void send(Context con, final BaseRequestBean bean, Class<?> resClass,
			final ICallBack callBack) {
		RequestBean rb = new RequestBean();
		rb.setMethodname("/business");
		rb.setBsrqBean(bean);
		AsyncTaskUtil.getInstance().executeInterface(con, null, rb, null, new com.bean.ICallBack() {
			@Override
			public void updateUI(Object resbean) {
				// businessCode must be numeric text, or parseInt throws. The callback gets the
				// code the request carried, so one callback can tell its replies apart.
				callBack.updateUI((BaseResponseBean) resbean, Integer.parseInt(bean.getBusinessCode()));
			}
		}, true, resClass);
	}
}
