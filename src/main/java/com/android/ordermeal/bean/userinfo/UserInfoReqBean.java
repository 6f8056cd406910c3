/*
 * Request bean with no fields of its own beyond those inherited from BaseRequestBean.
 */
package com.android.ordermeal.bean.userinfo;

import com.bean.BaseRequestBean;

/**
* @ClassName: UserInfoReqBean
* @Description: 获取餐馆信息请求bean
*/

public class UserInfoReqBean extends BaseRequestBean{

	private static final long serialVersionUID = 1L;

}
