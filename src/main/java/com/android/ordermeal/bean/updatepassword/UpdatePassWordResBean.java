/*
 * Adds only a serialVersionUID to BaseResponseBean; all response data is inherited.
 */
package com.android.ordermeal.bean.updatepassword;

import com.bean.BaseResponseBean;

public class UpdatePassWordResBean extends BaseResponseBean {

	private static final long serialVersionUID = 1L;
	
}
