/*
 * Sign-up request data that the caller sets field by field before the bean is serialized. Each
 * field is @Expose, so Gson includes it. The bean has only plain getters and setters, so nothing
 * is checked or converted before sending.
 */
package com.oblaria.bean;

import com.bean.BaseRequestBean;
import com.google.gson.annotations.Expose;

/**
 * Sign-up data (sent in the query string of /registerController.do).
 */
public class RegisterInfoReqBean extends BaseRequestBean {

	@Expose
	private String password;
	@Expose
	private String realName;
	/**
	 * Kept as free text; no date format is enforced here.
	 */
	@Expose
	private String birthday;
	@Expose
	private String sex;
	@Expose
	private String invite;

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getRealName() {
		return realName;
	}

	public void setRealName(String realName) {
		this.realName = realName;
	}

	public String getBirthday() {
		return birthday;
	}

	public void setBirthday(String birthday) {
		this.birthday = birthday;
	}

	public String getSex() {
		return sex;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public String getInvite() {
		return invite;
	}

	public void setInvite(String invite) {
		this.invite = invite;
	}
}
