/*
 * A user row as it arrives in list replies: the user name, the display name, a note, a picture
 * path, an answer percent and a state. Gson fills the fields through @Expose. Callers can also set
 * most of the fields, except state.
 */
package com.oblaria.bean;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

/**
 * A user as listed (follows, recommendations, blacklist).
 */
public class UserAttentionInfoBean implements Serializable {

	@Expose
	private String fusername;
	@Expose
	private String realname;
	@Expose
	private String note;
	@Expose
	private String path;
	/**
	 * Held as text, not a number; callers must parse it before doing any arithmetic.
	 */
	@Expose
	private String answerPercent;
	/**
	 * There is no setter, so state comes only from deserialized replies.
	 */
	@Expose
	private String state;

	public String getFusername() {
		return fusername;
	}

	public void setFusername(String fusername) {
		this.fusername = fusername;
	}

	public String getRealname() {
		return realname;
	}

	public void setRealname(String realname) {
		this.realname = realname;
	}

	public String getNote() {
		return note;
	}

	public void setNote(String note) {
		this.note = note;
	}

	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}

	public String getAnswerPercent() {
		return answerPercent;
	}

	public void setAnswerPercent(String answerPercent) {
		this.answerPercent = answerPercent;
	}

	public String getState() {
		return state;
	}
}
