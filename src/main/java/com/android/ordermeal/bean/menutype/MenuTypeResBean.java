/*
 * Response carrying a list of menu type items on top of BaseResponseBean; the list is public and
 * is also reachable through a getter and setter.
 */
package com.android.ordermeal.bean.menutype;

import com.bean.BaseResponseBean;
import com.google.gson.annotations.Expose;

import java.util.List;

public class MenuTypeResBean extends
    BaseResponseBean{
	private static final long serialVersionUID = 1L;
	@Expose
	public List<MenuTypeItemResBean> list;

	/**
	 * @return the list
	 */
	public List<MenuTypeItemResBean> getList() {
		return list;
	}

	/**
	 * @param list the list to set
	 */
	public void setList(List<MenuTypeItemResBean> list) {
		this.list = list;
	}
	
	

}
