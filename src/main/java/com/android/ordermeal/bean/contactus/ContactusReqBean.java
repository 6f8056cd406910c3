/*
 * Request body of five @Expose strings, set only through setters. With JsonUtils' Gson, each
 * non-null field becomes a JSON property of the same name, and unset fields are left out.
 */
package com.android.ordermeal.bean.contactus;

import com.bean.BaseRequestBean;
import com.google.gson.annotations.Expose;

public class ContactusReqBean extends BaseRequestBean {

	@Expose
	private String type;
	@Expose
	private String telphone;
	@Expose
	private String brandCode;
	@Expose
	private String context;
	@Expose
	private String title;

	public void setType(String type) {
		this.type = type;
	}

	public void setTelphone(String telphone) {
		this.telphone = telphone;
	}

	public void setBrandCode(String brandCode) {
		this.brandCode = brandCode;
	}

	public void setContext(String context) {
		this.context = context;
	}

	public void setTitle(String title) {
		this.title = title;
	}
}
