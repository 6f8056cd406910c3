package com.oblaria.bean;

import com.bean.BaseRequestBean;
import com.google.gson.annotations.Expose;

/**
 * A photo of the album; also the body of /photoController/delUserPhone.
 */
public class PhoneInfoBean extends BaseRequestBean {

	/**
	 * For delUserPhone only id needs setting. The unset path and createdate stay null, and Gson
	 * omits them.
	 */
	@Expose
	private String id;
	@Expose
	private String path;
	@Expose
	private String createdate;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getPath() {
		return path;
	}

	public String getCreatedate() {
		return createdate;
	}
}
