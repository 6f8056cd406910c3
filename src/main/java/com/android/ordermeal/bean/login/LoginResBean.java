/*
 * Response extending BaseResponseBean with one exposed list of menu type items, which is read
 * through a getter and has no setter.
 */
package com.android.ordermeal.bean.login;

import com.android.ordermeal.bean.menutype.MenuTypeItemResBean;
import com.bean.BaseResponseBean;
import com.google.gson.annotations.Expose;

import java.util.List;

public class LoginResBean extends BaseResponseBean {

	@Expose
	private List<MenuTypeItemResBean> list;

	public List<MenuTypeItemResBean> getList() {
		return list;
	}
}
