/*
 * Request that carries one menu type string on top of BaseRequestBean; the field is public and is
 * also reachable through a plain getter and setter.
 */
package com.android.ordermeal.bean.addmenutype;

import com.bean.BaseRequestBean;
import com.google.gson.annotations.Expose;

public class AddMenuTypeReqBean extends
    BaseRequestBean{
	private static final long serialVersionUID = 1L;
	@Expose
	public String menuType;
	/**
     * @return the menuType
     */
    public String getMenuType() {
        return menuType;
    }
    /**
     * @param menuType the menuType to set
     */
    public void setMenuType(String menuType) {
        this.menuType = menuType;
    }
	
	
}
