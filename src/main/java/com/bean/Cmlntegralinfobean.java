/*
 * Write-only request body: username and rtype are set by setters and, being @Expose, appear in the
 * JSON when non-null.
 */
package com.bean;

import com.google.gson.annotations.Expose;

/**
 * Body of /lntegral/setIntegralAction and /lntegral/getMyIntegral.
 */
public class Cmlntegralinfobean extends BaseRequestBean {

	@Expose
	private String username;
	@Expose
	private String rtype;

	public void setUsername(String username) {
		this.username = username;
	}

	public void setRtype(String rtype) {
		this.rtype = rtype;
	}
}
