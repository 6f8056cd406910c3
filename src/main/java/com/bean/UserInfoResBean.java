/*
 * Adds one UserInfoBean to the status fields inherited from ResponseBean.
 */
package com.bean;

import com.google.gson.annotations.Expose;

public class UserInfoResBean extends ResponseBean
{
    private static final long serialVersionUID = 1L;
    
    @Expose
    private UserInfoBean userInfo;

    public UserInfoBean getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfoBean userInfo) {
        this.userInfo = userInfo;
    }
}
