/*
 * Request body assembled with setters from the answer list qb, a group id and two usernames. Only
 * qb has a getter, and it returns the same list that was set, not a copy.
 */
package com.oblaria.bean;

import com.bean.BaseRequestBean;
import com.google.gson.annotations.Expose;

import java.util.List;

/**
 * Body of /question/answer.
 */
public class QuesAnswerResBean extends BaseRequestBean {

	@Expose
	private List<CmanswerEntity> qb;
	@Expose
	private String groupid;
	@Expose
	private String username;
	@Expose
	private String fusername;

	public List<CmanswerEntity> getQb() {
		return qb;
	}

	public void setQb(List<CmanswerEntity> qb) {
		this.qb = qb;
	}

	public void setGroupid(String groupid) {
		this.groupid = groupid;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public void setFusername(String fusername) {
		this.fusername = fusername;
	}
}
