/*
 * Adds only a serialVersionUID to BaseResponseBean; all response data is inherited.
 */
package com.android.ordermeal.bean.submitorder;

import com.bean.BaseResponseBean;

public class SubmitOrderResBean extends BaseResponseBean{

	private static final long serialVersionUID = 1L;
		
}
