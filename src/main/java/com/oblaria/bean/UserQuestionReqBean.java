/*
 * Request body naming a user and a question group id. It has setters only and is filled before the
 * bean is serialized.
 */
package com.oblaria.bean;

import com.bean.BaseRequestBean;
import com.google.gson.annotations.Expose;

/**
 * Body of /question/getChallengeDetail.
 */
public class UserQuestionReqBean extends BaseRequestBean {

	@Expose
	private String username;
	@Expose
	private String groupid;

	public void setUsername(String username) {
		this.username = username;
	}

	public void setGroupid(String groupid) {
		this.groupid = groupid;
	}
}
