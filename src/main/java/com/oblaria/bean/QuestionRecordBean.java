/*
 * Read-only record of four strings from JSON: group id, path, the friend's real name and the match
 * degree, each with a getter and no setter.
 */
package com.oblaria.bean;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

/**
 * A finished challenge with a friend.
 */
public class QuestionRecordBean implements Serializable {

	@Expose
	private String groupid;
	@Expose
	private String path;
	@Expose
	private String realname;
	@Expose
	private String matchingdegree;

	public String getGroupid() {
		return groupid;
	}

	public String getPath() {
		return path;
	}

	public String getRealname() {
		return realname;
	}

	public String getMatchingdegree() {
		return matchingdegree;
	}
}
