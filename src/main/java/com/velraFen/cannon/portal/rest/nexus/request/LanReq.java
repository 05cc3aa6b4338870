/*
 * Holds one LAN interface's name, mode, status, VLAN list text and native VLAN number. The only
 * constructor takes all five values, so an instance cannot be built empty, and the setters allow
 * changes afterwards.
 */
package com.velraFen.cannon.portal.rest.nexus.request;

public class LanReq {

    private String ifName;

    private String ifMode;

    private String ifStatus;

    /**
     * A single String rather than a collection; no format is parsed or checked here.
     */
    private String vlanList;

    private Integer nativeVlan;



    /**
     * Stores every argument as given, with no validation; any of them may be null.
     */
    public LanReq(String ifName, String ifMode, String ifStatus, String vlanList, Integer nativeVlan) {
        this.ifName = ifName;
        this.ifMode = ifMode;
        this.ifStatus = ifStatus;
        this.vlanList = vlanList;
        this.nativeVlan = nativeVlan;
    }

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

    public String getIfStatus() {
        return ifStatus;
    }

    public void setIfStatus(String ifStatus) {
        this.ifStatus = ifStatus;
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
