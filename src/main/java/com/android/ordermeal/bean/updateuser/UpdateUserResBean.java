/*
 * Adds only a serialVersionUID to BaseResponseBean; all response data is inherited.
 */
package com.android.ordermeal.bean.updateuser;

import com.bean.BaseResponseBean;

public class UpdateUserResBean extends BaseResponseBean {

	private static final long serialVersionUID = 1L;

}
