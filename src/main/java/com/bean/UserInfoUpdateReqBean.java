package com.bean;

import com.google.gson.annotations.Expose;

/**
 * Body of /user/update: sets one property of user id.
 */
public class UserInfoUpdateReqBean extends BaseRequestBean {

	/**
	 * Sets one property per call. For example, propertyname "realName" with value "Li" changes
	 * only that field.
	 */
	@Expose
	private String id;
	@Expose
	private String propertyname;
	@Expose
	private String value;

	public void setId(String id) {
		this.id = id;
	}

	public void setPropertyname(String propertyname) {
		this.propertyname = propertyname;
	}

	public void setValue(String value) {
		this.value = value;
	}
}
