package com.bean;

import com.google.gson.annotations.Expose;

/**
 * 指的是  Uploading files.
 * 上传文件返回结果的实体类.
 * @ClassName: CmeternalfileResBean
 */
public class CmeternalfileResBean extends ResponseBean {

	@Expose
	private CmeternalfileInfoBean cmeternalfile;

	/**
	 * @return the cmeternalfile
	 */
	public CmeternalfileInfoBean getCmeternalfile() {
		return cmeternalfile;
	}

	/**
	 * @param cmeternalfile
	 *            the cmeternalfile to set
	 */
	public void setCmeternalfile(CmeternalfileInfoBean cmeternalfile) {
		this.cmeternalfile = cmeternalfile;
	}
}
