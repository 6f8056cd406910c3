/*
 * Adds only a serialVersionUID to BaseResponseBean; all response data is inherited.
 */
package com.android.ordermeal.bean.score;

import com.bean.BaseResponseBean;

public class ScoreResBean extends BaseResponseBean {

	private static final long serialVersionUID = 1L;
}
