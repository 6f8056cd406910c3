/*
 * Request body for user-to-user calls. A caller sets only the fields its call needs, and the rest
 * stay null. There are no getters, so the bean is only written out.
 */
package com.oblaria.bean;

import com.bean.BaseRequestBean;
import com.google.gson.annotations.Expose;

/**
 * Body of the calls made for one user (and a friend).
 */
public class UserReqBean extends BaseRequestBean {

	@Expose
	private String username;
	@Expose
	private String fusername;
	@Expose
	private String challengeid;
	@Expose
	private String inviteeCode;
	/**
	 * The session id travels in the body next to the user fields, not in a header.
	 */
	@Expose
	private String sessionId;

	public void setUsername(String username) {
		this.username = username;
	}

	public void setFusername(String fusername) {
		this.fusername = fusername;
	}

	public void setChallengeid(String challengeid) {
		this.challengeid = challengeid;
	}

	public void setInviteeCode(String inviteeCode) {
		this.inviteeCode = inviteeCode;
	}

	public void setSessionId(String sessionId) {
		this.sessionId = sessionId;
	}
}
