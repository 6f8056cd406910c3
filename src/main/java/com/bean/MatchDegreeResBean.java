/*
 * Response bean adding a single Gson-exposed matchingDegree value to ResponseBean, kept as text;
 * its getter and setter access the field directly.
 */
package com.bean;

import com.google.gson.annotations.Expose;

/**
* @ClassName: MatchDegreeResBean
* @Description: 返回的与标签的吻合度bean
*/
public class MatchDegreeResBean extends ResponseBean {

	private static final long serialVersionUID = 1L;
	
	@Expose
	private String matchingDegree;

	public String getMatchingDegree() {
		return matchingDegree;
	}

	public void setMatchingDegree(String matchingDegree) {
		this.matchingDegree = matchingDegree;
	}

	
	
}
