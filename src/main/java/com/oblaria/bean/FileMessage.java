/*
 * The constructor sets all five fields, and the class has no setters or getters. Its values leave
 * it only by serialization, such as Gson's toJson.
 */
package com.oblaria.bean;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

/**
 * A sent chat file, written as JSON inside <msg-file>.
 */
public class FileMessage implements Serializable {

	@Expose
	private String remotePath;
	@Expose
	private String localPath;
	@Expose
	private String size;
	@Expose
	private String text;
	@Expose
	private boolean sent;

	public FileMessage(String remotePath, String localPath, String size, String text, boolean sent) {
		this.remotePath = remotePath;
		this.localPath = localPath;
		this.size = size;
		this.text = text;
		this.sent = sent;
	}
}
