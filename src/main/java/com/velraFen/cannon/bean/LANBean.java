/*
 * Serializable holder of four values with plain getters and setters that do no validation.
 */
package com.velraFen.cannon.bean;

import java.io.Serializable;

public class LANBean implements Serializable {

    private String ifName;
    private String ifMode;
    /**
     * The whole list is one String; nothing here parses it or checks it against nativeVlan.
     */
    private String vlanList;
    /**
     * An Integer, so null means unset rather than 0.
     */
    private Integer nativeVlan;

    public String getIfName() {
	return ifName;
    }

    public void setIfName(String ifName) {
	this.ifName = ifName;
    }

    public String getIfMode() {
	return ifMode;
    }

    public void setIfMode(String ifMode) {
	this.ifMode = ifMode;
    }

    public String getVlanList() {
	return vlanList;
    }

    public void setVlanList(String vlanList) {
	this.vlanList = vlanList;
    }

    public Integer getNativeVlan() {
	return nativeVlan;
    }

    public void setNativeVlan(Integer nativeVlan) {
	this.nativeVlan = nativeVlan;
    }
}
