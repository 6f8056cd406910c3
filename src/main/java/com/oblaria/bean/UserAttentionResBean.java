/*
 * Reply whose exposed fuserList Gson fills with UserAttentionInfoBean rows; getFuserList returns
 * it unchanged, or null if absent.
 */
package com.oblaria.bean;

import com.bean.ResponseBean;
import com.google.gson.annotations.Expose;

import java.util.List;

/**
 * Reply listing users.
 */
public class UserAttentionResBean extends ResponseBean {

	@Expose
	private List<UserAttentionInfoBean> fuserList;

	public List<UserAttentionInfoBean> getFuserList() {
		return fuserList;
	}
}
