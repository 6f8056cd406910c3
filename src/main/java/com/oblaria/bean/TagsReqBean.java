/*
 * Request body pairing a username with a list of label entries. It has setters only, because the
 * bean is written out and never read back here.
 */
package com.oblaria.bean;

import com.bean.BaseRequestBean;
import com.google.gson.annotations.Expose;

import java.util.List;

/**
 * Body of /question/updateLabels.
 */
public class TagsReqBean extends BaseRequestBean {

	@Expose
	private String username;
	@Expose
	private List<GlabelInfoBean> glabelList;

	public void setUsername(String username) {
		this.username = username;
	}

	public void setGlabelList(List<GlabelInfoBean> glabelList) {
		this.glabelList = glabelList;
	}
}
