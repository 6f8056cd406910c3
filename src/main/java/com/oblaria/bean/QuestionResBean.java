/*
 * Server reply for one question round. Gson fills the exposed fields: a group id, the questions,
 * and the challenge answers. Getters hand them back as they are, so any of them is null when the
 * reply lacks it.
 */
package com.oblaria.bean;

import com.bean.ResponseBean;
import com.google.gson.annotations.Expose;

import java.util.List;

/**
 * Reply of /question/getQuestionList: a round of questions.
 */
public class QuestionResBean extends ResponseBean {

	@Expose
	private String groupid;
	@Expose
	private List<QuesCmquestionBean> quesList;
	@Expose
	private List<ChallengeAnswer> challengeAnswer;

	public String getGroupid() {
		return groupid;
	}

	public List<QuesCmquestionBean> getQuesList() {
		return quesList;
	}

	public List<ChallengeAnswer> getChallengeAnswer() {
		return challengeAnswer;
	}
}
