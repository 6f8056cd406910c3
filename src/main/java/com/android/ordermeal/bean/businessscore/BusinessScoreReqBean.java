/*
 * Request carrying one business name string on top of BaseRequestBean; it is reachable as a public
 * field or through a plain getter and setter.
 */
package com.android.ordermeal.bean.businessscore;

import com.bean.BaseRequestBean;
import com.google.gson.annotations.Expose;

public class BusinessScoreReqBean extends
    BaseRequestBean{
	private static final long serialVersionUID = 1L;
	@Expose
	public String businessName;

	/**
	 * @return the businessName
	 */
	public String getBusinessName() {
		return businessName;
	}

	/**
	 * @param businessName the businessName to set
	 */
	public void setBusinessName(String businessName) {
		this.businessName = businessName;
	}

}
