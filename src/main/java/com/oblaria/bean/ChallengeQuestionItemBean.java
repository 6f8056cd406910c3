/*
 * Read-only question entry holding its text, type id and option list, plus myanswer and
 * friendanswer strings so both sides of one question can be compared.
 */
package com.oblaria.bean;

import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.List;

/**
 * One question of a challenge with both answers.
 */
public class ChallengeQuestionItemBean implements Serializable {

	@Expose
	private String content;
	@Expose
	private String qtid;
	@Expose
	private List<QuesCmquestionoptionBean> optionList;
	@Expose
	private String myanswer;
	@Expose
	private String friendanswer;

	public String getContent() {
		return content;
	}

	public String getQtid() {
		return qtid;
	}

	public List<QuesCmquestionoptionBean> getOptionList() {
		return optionList;
	}

	public String getMyanswer() {
		return myanswer;
	}

	public String getFriendanswer() {
		return friendanswer;
	}
}
