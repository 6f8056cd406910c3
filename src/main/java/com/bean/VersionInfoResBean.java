/*
 * Adds a list of VersionInfoBean entries to the ResponseBean status fields; the list stays null
 * when the reply has no cmversionList.
 */
package com.bean;

import com.google.gson.annotations.Expose;

import java.util.List;

public class VersionInfoResBean extends ResponseBean
{
    @Expose
    private List<VersionInfoBean> cmversionList;

    /** 
       * @return cmversionList
       */
    public List<VersionInfoBean> getCmversionList()
    {
        return cmversionList;
    }

    /** 
       * @param 对cmversionList进行赋值
       */
    public void setCmversionList(List<VersionInfoBean> cmversionList)
    {
        this.cmversionList = cmversionList;
    }
}
