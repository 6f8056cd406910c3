/*
 * Write-only pair of usernames. The setter setfUserName keeps the field's lowercase-f spelling,
 * and the JSON key follows the field name fUserName.
 */
package com.bean;

import com.google.gson.annotations.Expose;

/**
 * Body of /other/getmatchingDegree.
 */
public class MatchDegreeReqBean extends BaseRequestBean {

	@Expose
	private String fUserName;
	@Expose
	private String username;

	public void setfUserName(String fUserName) {
		this.fUserName = fUserName;
	}

	public void setUsername(String username) {
		this.username = username;
	}
}
