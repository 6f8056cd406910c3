package com.oblaria.bean;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

/**
 * @ClassName: GlabelInfoBean
 */
public class GlabelInfoBean implements Serializable {
	
	@Expose
	private String gnumber;// 我的好友备注名称.
	@Expose
	private String autolid;// 给好友设置标签时候返回的标签ID.
	@Expose
	private String optlid; // 好友对应的标签ID.
	@Expose
	private String id;
	@Expose
	private String label;

	/**
	 * @return the gnumber
	 */
	public String getGnumber() {
		return gnumber;
	}

	/**
	 * @param gnumber
	 *            the gnumber to set
	 */
	public void setGnumber(String gnumber) {
		this.gnumber = gnumber;
	}

	/**
	 * @return the autolid
	 */
	public String getAutolid() {
		return autolid;
	}

	/**
	 * @param autolid
	 *            the autolid to set
	 */
	public void setAutolid(String autolid) {
		this.autolid = autolid;
	}

	/**
	 * @return the optlid
	 */
	public String getOptlid() {
		return optlid;
	}

	/**
	 * @param optlid
	 *            the optlid to set
	 */
	public void setOptlid(String optlid) {
		this.optlid = optlid;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getLabel() {
		return label;
	}
}
