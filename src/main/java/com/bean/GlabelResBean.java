package com.bean;

import com.google.gson.annotations.Expose;

import java.util.List;

/**
 * @ClassName: GlabelResBean
 */
public class GlabelResBean extends ResponseBean {
	
	/**
	 * Can be null when the reply has no list.
	 */
	@Expose
	List<GlabelInfoBean> myglabelList;
	
	/**
	 * @return the myglabelList
	 */
	public List<GlabelInfoBean> getMyglabelList() {
		return myglabelList;
	}

	/**
	 * @param myglabelList the myglabelList to set
	 */
	public void setMyglabelList(List<GlabelInfoBean> myglabelList) {
		this.myglabelList = myglabelList;
	}


}
