/*
 * One ranking row that Gson fills from a reply. Every field is a String, num and score included,
 * so any numeric use must parse them first.
 */
package com.oblaria.bean;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

/**
 * A row of the points ranking.
 */
public class ScoreBean implements Serializable {

	@Expose
	private String username;
	@Expose
	private String num;
	@Expose
	private String score;
	/**
	 * Passed on exactly as received; no URL is built from it here.
	 */
	@Expose
	private String path;
	@Expose
	private String realname;
	@Expose
	private String billboardstate;

	public String getUsername() {
		return username;
	}

	public String getNum() {
		return num;
	}

	public String getScore() {
		return score;
	}

	public String getPath() {
		return path;
	}

	public String getRealname() {
		return realname;
	}

	public String getBillboardstate() {
		return billboardstate;
	}
}
