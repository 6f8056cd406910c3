/*
 * Read-only question record of three strings. number arrives as a string, so it must be parsed
 * before any numeric use.
 */
package com.oblaria.bean;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

/**
 * A question: number, text and type (qtid).
 */
public class CmquestionEntity implements Serializable {

	@Expose
	private String number;
	@Expose
	private String content;
	@Expose
	private String qtid;

	public String getNumber() {
		return number;
	}

	public String getContent() {
		return content;
	}

	public String getQtid() {
		return qtid;
	}
}
