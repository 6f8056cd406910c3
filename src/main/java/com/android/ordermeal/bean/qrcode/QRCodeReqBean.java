/*
 * Request type that declares nothing beyond what BaseRequestBean provides.
 */
package com.android.ordermeal.bean.qrcode;

import com.bean.BaseRequestBean;

public class QRCodeReqBean extends
    BaseRequestBean{
	private static final long serialVersionUID = 1L;

}
