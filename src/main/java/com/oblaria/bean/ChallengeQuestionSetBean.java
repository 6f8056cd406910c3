/*
 * Reply holding one exposed list of challenge questions, read through its getter; Gson leaves it
 * null if the key is missing.
 */
package com.oblaria.bean;

import com.bean.ResponseBean;
import com.google.gson.annotations.Expose;

import java.util.List;

/**
 * Reply of /question/getChallengeDetail.
 */
public class ChallengeQuestionSetBean extends ResponseBean {

	@Expose
	private List<ChallengeQuestionItemBean> challengedetail;

	public List<ChallengeQuestionItemBean> getChallengedetail() {
		return challengedetail;
	}
}
