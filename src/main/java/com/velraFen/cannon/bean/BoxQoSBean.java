/*
 * Serializable holder of five values with plain getters and setters that do no validation.
 */
package com.velraFen.cannon.bean;

import java.io.Serializable;

public class BoxQoSBean implements Serializable {

    /**
     * A Boolean object, so it has three states: null when unset, then true or false.
     */
    private Boolean enable;
    /**
     * The three limits and the guarantee are kept as strings; nothing here parses them, checks
     * units or compares them to each other.
     */
    private String wan1Limit;
    private String wan2Limit;
    private String mobileLimit;
    private String guarantee;

    public Boolean getEnable() {
	return enable;
    }

    public void setEnable(Boolean enable) {
	this.enable = enable;
    }

    public String getWan1Limit() {
	return wan1Limit;
    }

    public void setWan1Limit(String wan1Limit) {
	this.wan1Limit = wan1Limit;
    }

    public String getWan2Limit() {
	return wan2Limit;
    }

    public void setWan2Limit(String wan2Limit) {
	this.wan2Limit = wan2Limit;
    }

    public String getMobileLimit() {
	return mobileLimit;
    }

    public void setMobileLimit(String mobileLimit) {
	this.mobileLimit = mobileLimit;
    }

    public String getGuarantee() {
	return guarantee;
    }

    public void setGuarantee(String guarantee) {
	this.guarantee = guarantee;
    }
}
