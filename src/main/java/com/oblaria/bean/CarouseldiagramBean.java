/*
 * Read-only banner item with image, title and remark strings. Being Serializable lets the slider
 * pass it as an intent extra.
 */
package com.oblaria.bean;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

/**
 * A carousel picture with its page.
 */
public class CarouseldiagramBean implements Serializable {

	@Expose
	private String image;
	@Expose
	private String title;
	@Expose
	private String remark;

	public String getImage() {
		return image;
	}

	public String getTitle() {
		return title;
	}

	public String getRemark() {
		return remark;
	}
}
