package com.android.ordermeal.bean.checkversion;

import com.bean.BaseResponseBean;
import com.google.gson.annotations.Expose;

/**
 * Version check response; every field is a string, including the version code and the update flag.
 */
public class CheckVersionResBean extends
    BaseResponseBean{
	private static final long serialVersionUID = 1L;
	@Expose
	public String versionContext;
	/**
	 * A string, so comparing it to an installed version needs an explicit parse, since string
	 * order differs from number order: "10" sorts before "9".
	 */
	@Expose
	public String versionCode;
	
	@Expose 
    private String serverDate;
    /**
     * Kept as raw text, so its true/false meaning depends on the exact value the server sends.
     */
    @Expose 
    private String mustUpdate;
    /**
     * May be null when no update is offered.
     */
    @Expose 
    private String downloadUrl;
    
    
    
    /**
     * @return the versionContext
     */
    public String getVersionContext() {
        return versionContext;
    }
    /**
     * @param versionContext the versionContext to set
     */
    public void setVersionContext(String versionContext) {
        this.versionContext = versionContext;
    }
    /**
     * @return the versionCode
     */
    public String getVersionCode() {
        return versionCode;
    }
    /**
     * @param versionCode the versionCode to set
     */
    public void setVersionCode(String versionCode) {
        this.versionCode = versionCode;
    }
    /**
     * @return the serverDate
     */
    public String getServerDate() {
        return serverDate;
    }
    /**
     * @param serverDate the serverDate to set
     */
    public void setServerDate(String serverDate) {
        this.serverDate = serverDate;
    }
    /**
     * @return the mustUpdate
     */
    public String getMustUpdate() {
        return mustUpdate;
    }
    /**
     * @param mustUpdate the mustUpdate to set
     */
    public void setMustUpdate(String mustUpdate) {
        this.mustUpdate = mustUpdate;
    }
    /**
     * @return the downloadUrl
     */
    public String getDownloadUrl() {
        return downloadUrl;
    }
    /**
     * @param downloadUrl the downloadUrl to set
     */
    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }
}
