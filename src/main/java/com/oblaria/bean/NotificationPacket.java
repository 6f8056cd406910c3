/*
 * Read-only notification filled by deserialization: five exposed strings, each with a getter and
 * no setter. matchingdegree is kept as text, so any numeric use needs parsing.
 */
package com.oblaria.bean;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

/**
 * A notification, JSON inside <notification>.
 */
public class NotificationPacket implements Serializable {

	@Expose
	private String type;
	@Expose
	private String iconPath;
	@Expose
	private String userName;
	@Expose
	private String message;
	@Expose
	private String matchingdegree;

	public String getType() {
		return type;
	}

	public String getIconPath() {
		return iconPath;
	}

	public String getUserName() {
		return userName;
	}

	public String getMessage() {
		return message;
	}

	public String getMatchingdegree() {
		return matchingdegree;
	}
}
