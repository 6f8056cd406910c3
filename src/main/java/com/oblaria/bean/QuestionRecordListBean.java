/*
 * Server reply carrying a list of challenge result rows, which Gson fills through the exposed
 * field and getChallengeresult returns unchanged.
 */
package com.oblaria.bean;

import com.bean.ResponseBean;
import com.google.gson.annotations.Expose;

import java.util.List;

/**
 * Reply listing challenge results.
 */
public class QuestionRecordListBean extends ResponseBean {

	@Expose
	private List<QuestionRecordBean> challengeresult;

	public List<QuestionRecordBean> getChallengeresult() {
		return challengeresult;
	}
}
