/*
 * Read-only profile of eight @Expose strings that Gson fills from a reply, on top of what
 * ResponseBean adds. Each has a getter and none has a setter. birthday, sex and path stay raw
 * strings, so callers format or parse them themselves.
 */
package com.bean;

import com.google.gson.annotations.Expose;

/**
 * A user's profile; also the reply class of /user/update.
 */
public class UserInfoBean extends ResponseBean {

	@Expose
	private String id;
	@Expose
	private String userName;
	@Expose
	private String password;
	@Expose
	private String realName;
	@Expose
	private String birthday;
	@Expose
	private String sex;
	@Expose
	private String note;
	@Expose
	private String path;

	public String getId() {
		return id;
	}

	public String getUserName() {
		return userName;
	}

	public String getPassword() {
		return password;
	}

	public String getRealName() {
		return realName;
	}

	public String getBirthday() {
		return birthday;
	}

	public String getSex() {
		return sex;
	}

	public String getNote() {
		return note;
	}

	public String getPath() {
		return path;
	}
}
