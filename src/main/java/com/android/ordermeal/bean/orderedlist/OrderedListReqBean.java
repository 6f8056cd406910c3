/*
 * Request type with no fields of its own beyond BaseRequestBean.
 */
package com.android.ordermeal.bean.orderedlist;

import com.bean.BaseRequestBean;

public class OrderedListReqBean extends
    BaseRequestBean{
	private static final long serialVersionUID = 1L;

}
