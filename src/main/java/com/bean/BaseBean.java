/*
 * Serializable base bean carrying a Gson-exposed int businessCode that stays -1 until it is set.
 */
package com.bean;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class BaseBean implements Serializable {

	private static final long serialVersionUID = 1L;
	
	//Response
	@Expose
	protected int businessCode = -1;


    public int getBusinessCode() {
        return businessCode;
    }


    public void setBusinessCode(int businessCode) {
        this.businessCode = businessCode;
    }
    
}
