/*
 * Request type that adds no fields beyond what BaseRequestBean declares.
 */
package com.android.ordermeal.bean.menutype;

import com.bean.BaseRequestBean;

public class MenuTypeReqBean extends
    BaseRequestBean{
	private static final long serialVersionUID = 1L;

}
