/*
 * Response carrying a list of user info entries on top of BaseResponseBean.
 */
package com.android.ordermeal.bean.orderedlist;

import com.bean.BaseResponseBean;
import com.bean.UserInfoResBean;
import com.google.gson.annotations.Expose;

import java.util.List;

public class OrderedListResBean extends
    BaseResponseBean{
	private static final long serialVersionUID = 1L;
	
	/**
	 * This is null, not empty, when the parsed JSON omits the key, because Gson leaves absent
	 * fields at their default.
	 */
	@Expose
    public List<UserInfoResBean> list;

    /**
     * @return the list
     */
    public List<UserInfoResBean> getList() {
        return list;
    }

    /**
     * @param list the list to set
     */
    public void setList(List<UserInfoResBean> list) {
        this.list = list;
    }

}
