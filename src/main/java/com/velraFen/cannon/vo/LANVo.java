/*
 * Mutable holder that pairs an interface name with its mode, a VLAN list kept as one unparsed
 * string, and a native VLAN number. The only constructor takes all four values, so every instance
 * starts populated, and setters can replace any of them later.
 */
package com.velraFen.cannon.vo;

public class LANVo {
    private String ifName;

    private String ifMode;

    private String vlanList;

    /**
     * Boxed Integer, so it can be null when no native VLAN is given.
     */
    private Integer nativeVlan;

    public LANVo(String ifName, String ifMode, String vlanList, Integer nativeVlan) {
        super();
        this.ifName = ifName;
        this.ifMode = ifMode;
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
