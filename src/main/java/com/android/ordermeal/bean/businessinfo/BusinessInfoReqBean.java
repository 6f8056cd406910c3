/*
 * Request carrying one business identifier string on top of BaseRequestBean; it is exposed both as
 * a public field and through a getter and setter.
 */
package com.android.ordermeal.bean.businessinfo;

import com.bean.BaseRequestBean;
import com.google.gson.annotations.Expose;

public class BusinessInfoReqBean extends
    BaseRequestBean{
	private static final long serialVersionUID = 1L;
	@Expose
	public String businessId;

	/**
	 * @return the businessId
	 */
	public String getBusinessId() {
		return businessId;
	}

	/**
	 * @param businessId the businessId to set
	 */
	public void setBusinessId(String businessId) {
		this.businessId = businessId;
	}
	
	

}
