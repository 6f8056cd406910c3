/*
 * Response type with no fields of its own beyond BaseResponseBean.
 */
package com.android.ordermeal.bean.confirmorder;

import com.bean.BaseResponseBean;

public class ConfirmOrderResBean extends
    BaseResponseBean{
	private static final long serialVersionUID = 1L;

}
