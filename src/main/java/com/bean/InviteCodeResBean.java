/*
 * Response bean with one Gson-exposed sharecode string; its only constructor takes that value, so
 * the class has no no-argument constructor.
 */
package com.bean;

import com.google.gson.annotations.Expose;

public class InviteCodeResBean extends ResponseBean {

	@Expose
	private String sharecode;

	public InviteCodeResBean(String sharecode) {
		super();
		this.sharecode = sharecode;
	}

	public String getSharecode() {
		return sharecode;
	}

	public void setSharecode(String sharecode) {
		this.sharecode = sharecode;
	}

}
