/*
 * Reply read through getters only. It holds two lists filled by Gson, one of label entries and one
 * of per-question option shares, plus conformityIndex kept as a string.
 */
package com.oblaria.bean;

import com.bean.ResponseBean;
import com.google.gson.annotations.Expose;

import java.util.List;

/**
 * Reply of /question/answer.
 */
public class AnswerMathResBean extends ResponseBean {

	@Expose
	private List<GlabelInfoBean> glabelList;
	@Expose
	private List<AnswerPercentListInfoBean> apList;
	@Expose
	private String conformityIndex;

	public List<GlabelInfoBean> getGlabelList() {
		return glabelList;
	}

	public List<AnswerPercentListInfoBean> getApList() {
		return apList;
	}

	public String getConformityIndex() {
		return conformityIndex;
	}
}
