/*
 * Request type that adds no fields beyond what BaseRequestBean declares.
 */
package com.android.ordermeal.bean.billlist;

import com.bean.BaseRequestBean;

public class BillListReqBean extends
    BaseRequestBean{
	private static final long serialVersionUID = 1L;

}
