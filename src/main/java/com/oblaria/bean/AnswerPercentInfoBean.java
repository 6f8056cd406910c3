package com.oblaria.bean;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

/**
 * Share of users (fraction 0..1) who chose option answer (1-based).
 */
public class AnswerPercentInfoBean implements Serializable {

	@Expose
	private String answer;
	/**
	 * A fraction as a string. For example, "0.25" shows as 25% once multiplied by 100.
	 */
	@Expose
	private String answerPercent;

	public String getAnswer() {
		return answer;
	}

	public String getAnswerPercent() {
		return answerPercent;
	}
}
