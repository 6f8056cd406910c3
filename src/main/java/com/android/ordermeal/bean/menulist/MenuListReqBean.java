package com.android.ordermeal.bean.menulist;

import com.bean.BaseRequestBean;
import com.google.gson.annotations.Expose;

/**
 * Menu list request keyed by hotelId.
 */
public class MenuListReqBean extends
    BaseRequestBean{
	private static final long serialVersionUID = 1L;
	/**
	 * Null leaves the key unset in the payload.
	 */
	@Expose
	public String hotelId;

	/**
	 * @return the hotelId
	 */
	public String getHotelId() {
		return hotelId;
	}

	/**
	 * @param hotelId the hotelId to set
	 */
	public void setHotelId(String hotelId) {
		this.hotelId = hotelId;
	}
	
	

}
