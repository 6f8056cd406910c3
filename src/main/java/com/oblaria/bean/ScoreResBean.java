/*
 * Ranking reply: Gson fills the exposed score list, and getScorelist returns it as is, or null if
 * the reply lacks it.
 */
package com.oblaria.bean;

import com.bean.ResponseBean;
import com.google.gson.annotations.Expose;

import java.util.List;

/**
 * Reply of the points rankings.
 */
public class ScoreResBean extends ResponseBean {

	@Expose
	private List<ScoreBean> scorelist;

	public List<ScoreBean> getScorelist() {
		return scorelist;
	}
}
