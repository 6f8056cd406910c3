/*
 * Wraps one list of option shares; its only accessor is a getter, so the list comes from
 * deserialization.
 */
package com.oblaria.bean;

import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.List;

/**
 * Option shares of one question.
 */
public class AnswerPercentListInfoBean implements Serializable {

	@Expose
	private List<AnswerPercentInfoBean> answerPercentList;

	public List<AnswerPercentInfoBean> getAnswerPercentList() {
		return answerPercentList;
	}
}
