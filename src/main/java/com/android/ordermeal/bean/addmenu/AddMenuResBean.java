/*
 * Response type that adds no fields beyond what BaseResponseBean declares.
 */
package com.android.ordermeal.bean.addmenu;

import com.bean.BaseResponseBean;

public class AddMenuResBean extends
    BaseResponseBean{
	private static final long serialVersionUID = 1L;

}
