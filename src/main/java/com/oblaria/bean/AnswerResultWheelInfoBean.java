/*
 * Mutable record that the app fills through setters as well as from JSON. Its five string and list
 * fields have getters and setters, while index and allNumber are write-only ints that still
 * serialize because they carry @Expose.
 */
package com.oblaria.bean;

import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.List;

/**
 * One answered question as shown in the result wheels.
 */
public class AnswerResultWheelInfoBean implements Serializable {

	@Expose
	private String number;
	@Expose
	private String question;
	@Expose
	private String rightOrder;
	@Expose
	private String qtid;
	@Expose
	private List<AnswerWheelPercentInfoBean> answers;
	/**
	 * Primitive ints default to 0 when the JSON lacks them or no setter is called, unlike the
	 * strings, which default to null.
	 */
	@Expose
	private int index;
	@Expose
	private int allNumber;

	public String getNumber() {
		return number;
	}

	public void setNumber(String number) {
		this.number = number;
	}

	public String getQuestion() {
		return question;
	}

	public void setQuestion(String question) {
		this.question = question;
	}

	public String getRightOrder() {
		return rightOrder;
	}

	public void setRightOrder(String rightOrder) {
		this.rightOrder = rightOrder;
	}

	public String getQtid() {
		return qtid;
	}

	public void setQtid(String qtid) {
		this.qtid = qtid;
	}

	public List<AnswerWheelPercentInfoBean> getAnswers() {
		return answers;
	}

	public void setAnswers(List<AnswerWheelPercentInfoBean> answers) {
		this.answers = answers;
	}

	public void setIndex(int index) {
		this.index = index;
	}

	public void setAllNumber(int allNumber) {
		this.allNumber = allNumber;
	}
}
