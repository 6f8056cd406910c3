/*
 * Read-only option of five strings, filled only by deserialization. order is text and starts at 1,
 * so it must be parsed and reduced by one before use as a list index; for example, order "2"
 * becomes index 1.
 */
package com.oblaria.bean;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

/**
 * An option of a question; order is 1-based.
 */
public class QuesCmquestionoptionBean implements Serializable {

	@Expose
	private String number;
	@Expose
	private String order;
	@Expose
	private String olabel;
	@Expose
	private String answer;
	@Expose
	private String answerpicpath;

	public String getNumber() {
		return number;
	}

	public String getOrder() {
		return order;
	}

	public String getOlabel() {
		return olabel;
	}

	public String getAnswer() {
		return answer;
	}

	public String getAnswerpicpath() {
		return answerpicpath;
	}
}
