/*
 * Reply holding one exposed list of album photos, read through its getter; the list is null when
 * the key is absent.
 */
package com.oblaria.bean;

import com.bean.ResponseBean;
import com.google.gson.annotations.Expose;

import java.util.List;

/**
 * Reply of /photoController/getUserPhone/{state}/{date}.
 */
public class PhoneInfoResBean extends ResponseBean {

	@Expose
	private List<PhoneInfoBean> phoneList;

	public List<PhoneInfoBean> getPhoneList() {
		return phoneList;
	}
}
