package com.bean;

import java.util.List;

/**
 * @ClassName: AnswerProgressResBean
 */
public class AnswerProgressResBean extends ResponseBean {

	/** 回答问题答案的比例 **/
	private String answerProgress;
	/** 答案的描述相关的信息比如 答案有多个. **/
	private List<AnswerProgressBean> listQusScatter;

	/**
	 * @return the answerProgress
	 */
	public String getAnswerProgress() {
		// Kept as a string; can be null when the field is absent from the reply.
		return answerProgress;
	}

	/**
	 * @param answerProgress
	 *            the answerProgress to set
	 */
	public void setAnswerProgress(String answerProgress) {
		this.answerProgress = answerProgress;
	}

	/**
	 * @return the listQusScatter
	 */
	public List<AnswerProgressBean> getListQusScatter() {
		// Can be null when the reply has no list; callers should check before iterating.
		return listQusScatter;
	}

	/**
	 * @param listQusScatter
	 *            the listQusScatter to set
	 */
	public void setListQusScatter(List<AnswerProgressBean> listQusScatter) {
		this.listQusScatter = listQusScatter;
	}
}
