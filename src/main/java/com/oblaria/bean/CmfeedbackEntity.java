/*
 * Write-only request body of username and feedback content, each written under its field name when
 * non-null.
 */
package com.oblaria.bean;

import com.bean.BaseRequestBean;
import com.google.gson.annotations.Expose;

/**
 * Body of /feedback/save.
 */
public class CmfeedbackEntity extends BaseRequestBean {

	@Expose
	private String username;
	@Expose
	private String content;

	public void setUsername(String username) {
		this.username = username;
	}

	public void setContent(String content) {
		this.content = content;
	}
}
