package com.android.ordermeal.bean.businessorder;

import com.bean.BaseRequestBean;

/**
 * Request for business orders; autoReq is the only field of its own.
 */
public class BusinessOrderReqBean extends
    BaseRequestBean{
	private static final long serialVersionUID = 1L;
	private String autoReq;


	/**
	 * @return the autoReq
	 */
	public String getAutoReq() {
		return autoReq;
	}

	/**
	 * @param autoReq the autoReq to set
	 */
	public void setAutoReq(String autoReq) {
		this.autoReq = autoReq;
	}

}
