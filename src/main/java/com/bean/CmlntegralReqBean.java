package com.bean;

import com.google.gson.annotations.Expose;

/**
 * @ClassName: CmlntegralReqBean
 */
public class CmlntegralReqBean extends RequestBean {
	@Expose
	private Cmlntegralinfobean bean;

	/**
	 * @return the bean
	 */
	public Cmlntegralinfobean getBean() {
		return bean;
	}

	/**
	 * @param bean
	 *            the bean to set
	 */
	public void setBean(Cmlntegralinfobean bean) {
		this.bean = bean;
	}
}
