/*
 * Holds one exposed path string, filled from JSON and read through its getter.
 */
package com.bean;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

/**
 * The uploaded file in CmeternalfileResBean.
 */
public class CmeternalfileInfoBean implements Serializable {

	@Expose
	private String path;

	public String getPath() {
		return path;
	}
}
