package com.android.ordermeal.bean.menulist;

import com.bean.BaseResponseBean;
import com.android.ordermeal.bean.contactway.ContactWayReqBean;
import com.google.gson.annotations.Expose;

import java.util.List;

/**
 * Menu response with categories, a note and contact entries.
 */
public class MenuResBean extends
    BaseResponseBean{
	private static final long serialVersionUID = 1L;
	
	@Expose
	public List<ContactWayReqBean> businessTelList; 

    /**
     * The menu's categories; null when the payload has none.
     */
    @Expose
	public List<MenuCategoryListResBean> list;
	
	@Expose
	public String note;

	/**
	 * @return the businessTelList
	 */
	public List<ContactWayReqBean> getBusinessTelList() {
		return businessTelList;
	}

	/**
	 * @param businessTelList the businessTelList to set
	 */
	public void setBusinessTelList(List<ContactWayReqBean> businessTelList) {
		this.businessTelList = businessTelList;
	}

	/**
	 * @return the list
	 */
	public List<MenuCategoryListResBean> getList() {
		return list;
	}

	/**
	 * @param list the list to set
	 */
	public void setList(List<MenuCategoryListResBean> list) {
		this.list = list;
	}

	/**
	 * @return the note
	 */
	public String getNote() {
		return note;
	}

	/**
	 * @param note the note to set
	 */
	public void setNote(String note) {
		this.note = note;
	}

}
