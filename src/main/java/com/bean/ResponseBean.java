/*
 * Common reply fields that typed responses such as UserInfoResBean and VersionInfoResBean extend:
 * a status code and message, a session id, a user name and an identify code. Gson fills each
 * exposed field from the matching key and leaves it null when the key is absent.
 */
package com.bean;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class ResponseBean implements Serializable
{
    private static final long serialVersionUID = 1L;
    
    @Expose
    private String identifycode;
    
    @Expose
    private String username;
    
    /**
     * A boxed Integer, so it is null when the reply omits the code; unboxing it without a null
     * check throws.
     */
    @Expose
    private Integer retCode;
    
    @Expose
    private String sessionid;

    @Expose
    private String retMessage;

    
    public String getIdentifycode() {
        return identifycode;
    }
    public void setIdentifycode(String identifycode) {
        this.identifycode = identifycode;
    }
    public String getUsername() {
        return username;
    }
    public void setUsername(String username) {
        this.username = username;
    }
    public Integer getRetCode() {
        return retCode;
    }
    public void setRetCode(Integer retCode) {
        this.retCode = retCode;
    }
    public String getSessionid() {
        return sessionid;
    }
    public void setSessionid(String sessionid) {
        this.sessionid = sessionid;
    }
    public String getRetMessage() {
        return retMessage;
    }
    public void setRetMessage(String retMessage) {
        this.retMessage = retMessage;
    }

}
