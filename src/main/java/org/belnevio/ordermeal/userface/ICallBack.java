/*
 * Receives a parsed reply together with the business code of its request.
 */
package org.belnevio.ordermeal.userface;

import com.bean.BaseResponseBean;

/**
 * 接口返回后的回调
 */
public interface ICallBack {
	public void updateUI(BaseResponseBean resultBean, int businessCode);
}
