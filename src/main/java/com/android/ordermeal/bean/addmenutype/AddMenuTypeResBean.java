/*
 * Response that carries a list of menu type items on top of BaseResponseBean.
 */
package com.android.ordermeal.bean.addmenutype;

import com.bean.BaseResponseBean;
import com.android.ordermeal.bean.menutype.MenuTypeItemResBean;
import com.google.gson.annotations.Expose;

import java.util.List;

public class AddMenuTypeResBean extends
    BaseResponseBean{
	private static final long serialVersionUID = 1L;
	/**
	 * Gson leaves this null when the parsed JSON has no matching key, so callers should check it
	 * before iterating.
	 */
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
