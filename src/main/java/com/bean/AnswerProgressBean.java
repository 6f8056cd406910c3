package com.bean;

import com.google.gson.annotations.Expose;

/**
 * @ClassName: AnswerProgressBean
 */
public class AnswerProgressBean {
	/** 答案的名称 **/
	@Expose
	private String pqtidname;
	/** 答案的选择的比例 **/
	@Expose
	private String pqtidAnswerProgress;

	/**
	 * @return the pqtidname
	 */
	public String getPqtidname() {
		// Can be null when the reply lacks this field.
		return pqtidname;
	}

	/**
	 * @param pqtidname
	 *            the pqtidname to set
	 */
	public void setPqtidname(String pqtidname) {
		this.pqtidname = pqtidname;
	}

	/**
	 * @return the pqtidAnswerProgress
	 */
	public String getPqtidAnswerProgress() {
		// Kept as a string, so callers must parse it themselves before doing any arithmetic on it.
		return pqtidAnswerProgress;
	}

	/**
	 * @param pqtidAnswerProgress
	 *            the pqtidAnswerProgress to set
	 */
	public void setPqtidAnswerProgress(String pqtidAnswerProgress) {
		this.pqtidAnswerProgress = pqtidAnswerProgress;
	}

}
