/*
 * Write-only request body naming two users, both @Expose, so each non-null value is written under
 * its field name.
 */
package com.bean;

import com.google.gson.annotations.Expose;

/**
 * Body of /user/getMyFrendsMatching.
 */
public class FriendMatchingInfoBean extends BaseRequestBean {

	@Expose
	private String username;
	@Expose
	private String fuserName;

	public void setUsername(String username) {
		this.username = username;
	}

	public void setFuserName(String fuserName) {
		this.fuserName = fuserName;
	}
}
