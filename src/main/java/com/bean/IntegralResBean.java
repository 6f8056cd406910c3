/*
 * Response bean with one Gson-exposed Integral string, set through a constructor or the setter;
 * the no-argument constructor leaves it null.
 */
package com.bean;

import com.google.gson.annotations.Expose;

public class IntegralResBean extends ResponseBean {

	@Expose
	private String Integral;

	public IntegralResBean(String integral) {
		super();
		Integral = integral;
	}

	public IntegralResBean() {
		super();
	}

	public String getIntegral() {
		return Integral;
	}

	public void setIntegral(String integral) {
		Integral = integral;
	}

}
