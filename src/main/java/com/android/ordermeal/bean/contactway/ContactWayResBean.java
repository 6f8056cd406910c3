/*
 * Response type adding no fields beyond those of BaseResponseBean.
 */
package com.android.ordermeal.bean.contactway;

import com.bean.BaseResponseBean;

public class ContactWayResBean extends
    BaseResponseBean{
	private static final long serialVersionUID = 1L;

}
