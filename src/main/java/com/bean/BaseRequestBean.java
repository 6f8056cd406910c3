/*
 * Serializable base for request beans, carrying Gson-exposed businessCode, flag and userName
 * strings. Unlike BaseBean, businessCode here is a String. flag has a setter but no getter in this
 * class.
 */
package com.bean;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class BaseRequestBean implements Serializable {
	
	private static final long serialVersionUID = 1L;

	@Expose
	private String businessCode;
	@Expose
	private String flag;
	@Expose
	private String userName;

	public String getBusinessCode() {
		return businessCode;
	}

	public void setBusinessCode(String businessCode) {
		this.businessCode = businessCode;
	}

	public void setFlag(String flag) {
		this.flag = flag;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}
}
