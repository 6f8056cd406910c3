/*
 * Response carrying one QR code URL string on top of BaseResponseBean, with a getter and setter.
 */
package com.android.ordermeal.bean.qrcode;

import com.bean.BaseResponseBean;
import com.google.gson.annotations.Expose;

public class QRCodeResBean extends
    BaseResponseBean{
	private static final long serialVersionUID = 1L;
	@Expose
	public String qrUrl;

	public String getQrUrl() {
		return qrUrl;
	}

	public void setQrUrl(String qrUrl) {
		this.qrUrl = qrUrl;
	}

}
