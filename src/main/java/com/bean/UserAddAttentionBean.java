package com.bean;

import com.google.gson.annotations.Expose;

/**
 * Body of the follow / block calls: who (username) acts on whom (fusername).
 */
public class UserAddAttentionBean extends BaseRequestBean {

	/**
	 * The lower-case fusername is the JSON key here. Other beans spell this key differently.
	 */
	@Expose
	private String fusername;
	@Expose
	private String username;

	public void setFusername(String fusername) {
		this.fusername = fusername;
	}

	public void setUsername(String username) {
		this.username = username;
	}
}
