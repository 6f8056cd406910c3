/*
 * Response bean adding six Gson-exposed fields to BaseResponseBean: state, real name, telephone,
 * address and business introduction strings, plus a list of ContactWayReqBean entries. Each field
 * is public and has a matching getter and setter that read or replace it directly with no checks,
 * so a null value stays null. When Gson is built to require @Expose, only these annotated fields
 * are serialized or filled.
 */
package com.android.ordermeal.bean.userinfo;

import com.bean.BaseResponseBean;
import com.android.ordermeal.bean.contactway.ContactWayReqBean;
import com.google.gson.annotations.Expose;

import java.util.List;

/**
* @ClassName: UserInfoResBean
* @Description: 获取餐馆信息返回bean
*/

public class UserInfoResBean extends BaseResponseBean {

	private static final long serialVersionUID = 1L;
	@Expose
	public String userState;
	@Expose
	public String userReallName;
	@Expose
	public String userTelephone;
	@Expose
	public String userAddress;
	@Expose
	public String businessIntroduction;
	/**
	 * The element type is ContactWayReqBean, a request-bean class, reused here inside a response.
	 */
	@Expose
	public List<ContactWayReqBean> list;
	
	public String getBusinessIntroduction() {
		return businessIntroduction;
	}
	public void setBusinessIntroduction(String businessIntroduction) {
		this.businessIntroduction = businessIntroduction;
	}
	public String getUserReallName() {
		return userReallName;
	}
	public void setUserReallName(String userReallName) {
		this.userReallName = userReallName;
	}
	public String getUserState() {
		return userState;
	}
	public void setUserState(String userState) {
		this.userState = userState;
	}
	public String getUserTelephone() {
		return userTelephone;
	}
	public void setUserTelephone(String userTelephone) {
		this.userTelephone = userTelephone;
	}
	public List<ContactWayReqBean> getList() {
		return list;
	}
	public void setList(List<ContactWayReqBean> list) {
		this.list = list;
	}
	public String getUserAddress() {
		return userAddress;
	}
	public void setUserAddress(String userAddress) {
		this.userAddress = userAddress;
	}

}
