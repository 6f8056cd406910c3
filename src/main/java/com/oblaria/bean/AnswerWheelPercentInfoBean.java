/*
 * Getter and setter record of one wheel slice: three strings describing the option and its share,
 * plus an int color.
 */
package com.oblaria.bean;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

/**
 * One option of a result wheel; color is a colour resource id.
 */
public class AnswerWheelPercentInfoBean implements Serializable {

	@Expose
	private String answer;
	@Expose
	private String order;
	@Expose
	private String answerPercent;
	/**
	 * An int rather than a string, so it is 0 when never set or absent from the JSON.
	 */
	@Expose
	private int color;

	public String getAnswer() {
		return answer;
	}

	public void setAnswer(String answer) {
		this.answer = answer;
	}

	public String getOrder() {
		return order;
	}

	public void setOrder(String order) {
		this.order = order;
	}

	public String getAnswerPercent() {
		return answerPercent;
	}

	public void setAnswerPercent(String answerPercent) {
		this.answerPercent = answerPercent;
	}

	public int getColor() {
		return color;
	}

	public void setColor(int color) {
		this.color = color;
	}
}
