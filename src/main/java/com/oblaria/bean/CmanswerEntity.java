/*
 * Answer record built with setters and sent as JSON. Only answer can be read back; olable, number
 * and username are write-only, and olable keeps its spelling as the JSON key.
 */
package com.oblaria.bean;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

/**
 * One given answer: option order of question number.
 */
public class CmanswerEntity implements Serializable {

	@Expose
	private String answer;
	@Expose
	private String olable;
	@Expose
	private String number;
	@Expose
	private String username;

	public String getAnswer() {
		return answer;
	}

	public void setAnswer(String answer) {
		this.answer = answer;
	}

	public void setOlable(String olable) {
		this.olable = olable;
	}

	public void setNumber(String number) {
		this.number = number;
	}

	public void setUsername(String username) {
		this.username = username;
	}
}
