/*
 * Request bean adding one Gson-exposed password string to the businessCode, flag and userName
 * fields inherited from BaseRequestBean.
 */
package com.android.ordermeal.bean.updatepassword;

import com.bean.BaseRequestBean;
import com.google.gson.annotations.Expose;

public class UpdatePassWordReqBean extends BaseRequestBean {

	private static final long serialVersionUID = 1L;
	@Expose
	public String password;
	public String getPassword() {
		return password;
	}
	public void setPassword(String password) {
		this.password = password;
	}
	
	
}
