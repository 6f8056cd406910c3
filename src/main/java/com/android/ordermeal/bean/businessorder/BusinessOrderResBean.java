/*
 * Response carrying two lists on top of BaseResponseBean: business order entries in list, and menu
 * type items held as reasonList.
 */
package com.android.ordermeal.bean.businessorder;

import com.bean.BaseResponseBean;
import com.android.ordermeal.bean.menutype.MenuTypeItemResBean;
import com.google.gson.annotations.Expose;

import java.util.List;

public class BusinessOrderResBean extends
    BaseResponseBean{
	private static final long serialVersionUID = 1L;
	@Expose
	public List<BusinessOrderListResBean> list;

	/**
	 * Reuses the menu type item shape for reasons; like list, it stays null when the JSON lacks
	 * this key.
	 */
	@Expose
	public List<MenuTypeItemResBean> reasonList;

	/**
	 * @return the list
	 */
	public List<BusinessOrderListResBean> getList() {
		return list;
	}

	/**
	 * @param list the list to set
	 */
	public void setList(List<BusinessOrderListResBean> list) {
		this.list = list;
	}

	public List<MenuTypeItemResBean> getReasonList() {
		return reasonList;
	}

	public void setReasonList(List<MenuTypeItemResBean> reasonList) {
		this.reasonList = reasonList;
	}
}
