package com.oblaria.bean;

import com.bean.ResponseBean;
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
	List<GlabelInfoBean> glabelList;
	
	/**
	 * @return the glabelList
	 */
	public List<GlabelInfoBean> getGlabelList() {
		return glabelList;
	}

	/**
	 * @param glabelList the glabelList to set
	 */
	public void setGlabelList(List<GlabelInfoBean> glabelList) {
		this.glabelList = glabelList;
	}


}
