/*
 * Extends BaseResponseBean with a Gson-exposed list of com.bean.UserInfoResBean entries, read and
 * replaced whole through its getter and setter.
 */
package com.android.ordermeal.bean.register;

import com.bean.BaseResponseBean;
import com.bean.UserInfoResBean;
import com.google.gson.annotations.Expose;

import java.util.List;

public class RegisterResBean extends BaseResponseBean {
	private static final long serialVersionUID = 1L;
	@Expose
	public List<UserInfoResBean> list;
	public List<UserInfoResBean> getList() {
		return list;
	}
	public void setList(List<UserInfoResBean> list) {
		this.list = list;
	}
	
}
