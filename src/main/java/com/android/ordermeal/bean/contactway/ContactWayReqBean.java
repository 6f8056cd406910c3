package com.android.ordermeal.bean.contactway;

import com.bean.BaseRequestBean;
import com.google.gson.annotations.Expose;

/**
 * Contact details bean; it is also reused as the item type of MenuResBean.businessTelList.
 */
public class ContactWayReqBean extends
    BaseRequestBean{
	private static final long serialVersionUID = 1L;
	/**
	 * Private but exposed; serialization reads and writes it directly, not through the accessors.
	 */
	@Expose 
    private String addrState;
    @Expose 
    private String clientId;
    /**
     * Public and exposed, so it can be set either directly or through setId with the same effect.
     */
    @Expose
    public String id;
    
    /**
     * Each instance holds one telephone and one address; a list of instances holds several
     * contacts.
     */
    @Expose
    public String businessTelephone; 
    @Expose
    public String businessAddress; 
    
    /**
     * @return the clientId
     */
    public String getClientId() {
        return clientId;
    }

    /**
     * @param clientId the clientId to set
     */
    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    /**
     * @return the addrState
     */
    public String getAddrState() {
        return addrState;
    }

    /**
     * @param addrState the addrState to set
     */
    public void setAddrState(String addrState) {
        this.addrState = addrState;
    }

    /**
     * @return the id
     */
    public String getId() {
        return id;
    }

    /**
     * @param id the id to set
     */
    public void setId(String id) {
        this.id = id;
    }

    /**
     * @return the businessTelephone
     */
    public String getBusinessTelephone() {
        return businessTelephone;
    }

    /**
     * @param businessTelephone the businessTelephone to set
     */
    public void setBusinessTelephone(String businessTelephone) {
        this.businessTelephone = businessTelephone;
    }

    /**
     * @return the businessAddress
     */
    public String getBusinessAddress() {
        return businessAddress;
    }

    /**
     * @param businessAddress the businessAddress to set
     */
    public void setBusinessAddress(String businessAddress) {
        this.businessAddress = businessAddress;
    }

}
