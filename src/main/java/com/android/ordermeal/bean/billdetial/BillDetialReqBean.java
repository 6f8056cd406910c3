package com.android.ordermeal.bean.billdetial;

import com.bean.BaseRequestBean;
import com.google.gson.annotations.Expose;

/**
 * Request for one bill's details, identified by billId.
 */
public class BillDetialReqBean extends
    BaseRequestBean{
	private static final long serialVersionUID = 1L;
	/**
	 * Carried as a string, so the format is whatever the server issues.
	 */
	@Expose
	public String billId;

	/**
	 * @return the billId
	 */
	public String getBillId() {
		return billId;
	}

	/**
	 * @param billId the billId to set
	 */
	public void setBillId(String billId) {
		this.billId = billId;
	}

}
