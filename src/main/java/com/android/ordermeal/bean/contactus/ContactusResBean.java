/*
 * Response type that declares nothing beyond what BaseResponseBean provides.
 */
package com.android.ordermeal.bean.contactus;

import com.bean.BaseResponseBean;

public class ContactusResBean extends
    BaseResponseBean{
	private static final long serialVersionUID = 1L;

}
