package com.bean;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

/**
 * A version record: code (a number) and the apk path.
 */
public class VersionInfoBean implements Serializable {

	/**
	 * The code is a string, so parse it before comparing versions numerically.
	 */
	@Expose
	private String code;
	@Expose
	private String path;

	public String getCode() {
		return code;
	}

	public String getPath() {
		return path;
	}
}
