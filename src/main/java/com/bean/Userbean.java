/*
 * Request body whose single exposed username is fixed by the constructor and has no setter.
 */
package com.bean;

import com.google.gson.annotations.Expose;

/**
 * Body of /question/getMyGlabel.
 */
public class Userbean extends BaseRequestBean {

	@Expose
	private String username;

	public Userbean(String username) {
		this.username = username;
	}
}
