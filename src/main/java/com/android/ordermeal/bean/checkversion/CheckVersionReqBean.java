/*
 * Request body of five strings, each marked @Expose, so a Gson built to skip unannotated fields,
 * like the one in JsonUtils, writes every one that is non-null.
 */
package com.android.ordermeal.bean.checkversion;

import com.bean.BaseRequestBean;
import com.google.gson.annotations.Expose;

public class CheckVersionReqBean extends BaseRequestBean {

	@Expose
	private String businessID;
	@Expose
	private String channelCode;
	@Expose
	private String display;
	@Expose
	private String versionCode;
	/**
	 * The only field with a getter, so a caller can read it back after setting it or after Gson
	 * fills it.
	 */
	@Expose
	private String mustUpdate;

	public void setBusinessID(String businessID) {
		this.businessID = businessID;
	}

	public void setChannelCode(String channelCode) {
		this.channelCode = channelCode;
	}

	public void setDisplay(String display) {
		this.display = display;
	}

	public void setVersionCode(String versionCode) {
		this.versionCode = versionCode;
	}

	public String getMustUpdate() {
		return mustUpdate;
	}

	public void setMustUpdate(String mustUpdate) {
		this.mustUpdate = mustUpdate;
	}
}
