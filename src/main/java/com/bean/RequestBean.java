/*
 * Serializable envelope for one server call: the caller sets methodname to an endpoint path such
 * as "/user/getShareInviteCode" and bsrqBean to the payload, as RequestBeanUtils does before
 * handing it to AsyncTaskUtil.executeInterface. Every field carries @Expose, so a Gson instance
 * built to skip unannotated fields still writes them.
 */
package com.bean;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class RequestBean implements Serializable
{
    /**
     * Public as well as reachable through its accessors, so callers may set it directly.
     */
    @Expose
    public String filePath;

    public String getFilePath()
    {
        return filePath;
    }

    public void setFilePath(String filePath)
    {
        this.filePath = filePath;
    }

    /** 
       * 刷新状态
       */
    @Expose
    private String refreshstate;

    /** 
       * 刷新编号
       */
    @Expose
    public String refreshid;

    /** 
       * 接口名称
       */
    @Expose
    private String methodname;

    /** 
       * 接口实体内容
       */
    @Expose
    private BaseRequestBean bsrqBean;

    /** 
       * @return refreshstate
       */
    public String getRefreshstate()
    {
        return refreshstate;
    }

    /** 
       * @param 对refreshstate进行赋值
       */
    public void setRefreshstate(String refreshstate)
    {
        this.refreshstate = refreshstate;
    }

    /** 
       * @return refreshid
       */
    public String getRefreshid()
    {
        return refreshid;
    }

    /** 
       * @param 对refreshid进行赋值
       */
    public void setRefreshid(String refreshid)
    {
        this.refreshid = refreshid;
    }

    /** 
       * @return methodname
       */
    public String getMethodname()
    {
        return methodname;
    }

    /** 
       * @param 对methodname进行赋值
       */
    public void setMethodname(String methodname)
    {
        this.methodname = methodname;
    }

    /** 
       * @return bsrqBean
       */
    public BaseRequestBean getBsrqBean()
    {
        return bsrqBean;
    }

    /** 
       * @param 对bsrqBean进行赋值
       */
    public void setBsrqBean(BaseRequestBean bsrqBean)
    {
        // The payload is kept by reference, so changes made to the passed object after this call
        // still show in the request.
        this.bsrqBean = bsrqBean;
    }
}
