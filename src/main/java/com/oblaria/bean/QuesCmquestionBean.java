/*
 * Read-only pairing of a question record with its options, both filled by deserialization; either
 * is left null when the JSON lacks it.
 */
package com.oblaria.bean;

import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.List;

/**
 * A question with its options.
 */
public class QuesCmquestionBean implements Serializable {

	@Expose
	private CmquestionEntity cmquestion;
	@Expose
	private List<QuesCmquestionoptionBean> questionoptionList;

	public CmquestionEntity getCmquestion() {
		return cmquestion;
	}

	public List<QuesCmquestionoptionBean> getQuestionoptionList() {
		return questionoptionList;
	}
}
