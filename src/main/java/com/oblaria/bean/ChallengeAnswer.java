/*
 * Read-only pair of strings, question number and answer, filled only by deserialization.
 */
package com.oblaria.bean;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

/**
 * The challenger's answer to question number.
 */
public class ChallengeAnswer implements Serializable {

	@Expose
	private String number;
	@Expose
	private String answer;

	public String getNumber() {
		return number;
	}

	public String getAnswer() {
		return answer;
	}
}
