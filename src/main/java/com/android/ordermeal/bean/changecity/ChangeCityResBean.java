/*
 * Response that combines a list of menu type items with one nested menu response object, both on
 * top of BaseResponseBean.
 */
package com.android.ordermeal.bean.changecity;

import com.bean.BaseResponseBean;
import com.android.ordermeal.bean.menulist.MenuResBean;
import com.android.ordermeal.bean.menutype.MenuTypeItemResBean;
import com.google.gson.annotations.Expose;

import java.util.List;

public class ChangeCityResBean extends
    BaseResponseBean{
	private static final long serialVersionUID = 1L;
	@Expose
	public List<MenuTypeItemResBean> list;
	
	/**
	 * Unlike list, this field is private, so other classes read and replace it only through
	 * getMenuBean and setMenuBean; Gson still fills it from JSON by reflection.
	 */
	@Expose
    private MenuResBean menuBean;

    /**
     * @return the menuBean
     */
    public MenuResBean getMenuBean() {
        return menuBean;
    }

    /**
     * @param menuBean the menuBean to set
     */
    public void setMenuBean(MenuResBean menuBean) {
        this.menuBean = menuBean;
    }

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
