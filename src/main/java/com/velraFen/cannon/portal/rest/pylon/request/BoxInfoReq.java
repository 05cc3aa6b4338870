/*
 * Gathers the box's interface state into one flat object that PylonServiceIF hands to put with the
 * path "/info" for a full report, and to patch with "/entries" for the entry IPs alone. The fields
 * come in three groups with the same suffixes, for the first WAN, the second WAN and the mobile
 * link. After them come the WAN count, the two version strings, mobile support, the LAN list and
 * the three entry IPs. The class only stores values: it does no parsing and no range checks, and
 * it keeps no rule tying one field to another.
 */
package com.velraFen.cannon.portal.rest.pylon.request;

import com.velraFen.cannon.portal.rest.nexus.request.LanReq;

import java.util.List;

/**
 * The box's WAN, mobile and LAN state for the portal. Every field is boxed and starts null; Gson
 * leaves null fields out of the JSON.
 */
public class BoxInfoReq {

    /**
     * The first-WAN group holds the address, mask, gateway, operator, running and probe status,
     * link type and PPPoE login, all as plain strings with no format checks here.
     */
    private String wan1IP;

    private String wan1Netmask;

    private String wan1GW;

    private String wan1Operators;

    private String wan1RunningStatus;

    private String wan1ProbeStatus;

    private String wan1Type;

    private String wan1PppoeAccount;

    /**
     * Set only for a PPPoE WAN, in plain form; keep it out of logs.
     */
    private String wan1PppoePassword;

    /**
     * The second-WAN group matches the wan1 group field for field, so a field added to or renamed
     * in one group usually needs the same change in the other.
     */
    private String wan2IP;

    private String wan2Netmask;

    private String wan2GW;

    private String wan2Operators;

    private String wan2RunningStatus;

    private String wan2ProbeStatus;

    private String wan2Type;

    private String wan2PppoeAccount;

    /**
     * This is plain text like wan1PppoePassword, so the same care about logging applies.
     */
    private String wan2PppoePassword;

    /**
     * The mobile-link group has the address, gateway, operator and status fields a WAN has, plus
     * mobileAdditional, but no PPPoE login.
     */
    private String mobileIP;

    private String mobileNetmask;

    private String mobileGW;

    private String mobileOperators;

    /**
     * This is the only Integer in the mobile group; nothing in this class sets it from other
     * fields or checks its range.
     */
    private Integer mobileAdditional;

    private String mobileRunningStatus;

    private String mobileProbeStatus;

    private String mobileType;

    /**
     * Boxed like the other fields, so a field that is not set stays null and Gson leaves it out.
     */
    private Integer wanCount;

    /**
     * The software and hardware version strings are sent as given; nothing here compares or parses
     * them.
     */
    private String softwareVersion;

    private String hardwareVersion;

    /**
     * Because this is a boxed Boolean, the report can carry true, false or, when the field is
     * never set, no value at all.
     */
    private Boolean supportMobile;

    /**
     * The LAN entries use LanReq from the nexus request package, so a change to that class also
     * changes the shape of this report.
     */
    private List<LanReq> lanStatus;

    /**
     * The entry IPs are sent on their own by updateEntriesStatus; the other fields stay null then.
     */
    private String masterEntryIp;

    /**
     * This is sent with masterEntryIp in the same entries update.
     */
    private String backupEntryIp;

    /**
     * This is the third entry IP, sent with the master and backup entry IPs.
     */
    private String mobileEntryIp;

    public String getWan1IP() {
        return wan1IP;
    }

    public void setWan1IP(String wan1IP) {
        this.wan1IP = wan1IP;
    }

    public String getWan1Netmask() {
        return wan1Netmask;
    }

    public void setWan1Netmask(String wan1Netmask) {
        this.wan1Netmask = wan1Netmask;
    }

    public String getWan1GW() {
        return wan1GW;
    }

    public void setWan1GW(String wan1GW) {
        this.wan1GW = wan1GW;
    }

    public String getWan1Operators() {
        return wan1Operators;
    }

    public void setWan1Operators(String wan1Operators) {
        this.wan1Operators = wan1Operators;
    }

    public String getWan1RunningStatus() {
        return wan1RunningStatus;
    }

    public void setWan1RunningStatus(String wan1RunningStatus) {
        this.wan1RunningStatus = wan1RunningStatus;
    }

    public String getWan1ProbeStatus() {
        return wan1ProbeStatus;
    }

    public void setWan1ProbeStatus(String wan1ProbeStatus) {
        this.wan1ProbeStatus = wan1ProbeStatus;
    }

    public String getWan1Type() {
        return wan1Type;
    }

    public void setWan1Type(String wan1Type) {
        this.wan1Type = wan1Type;
    }

    public String getWan1PppoeAccount() {
        return wan1PppoeAccount;
    }

    public void setWan1PppoeAccount(String wan1PppoeAccount) {
        this.wan1PppoeAccount = wan1PppoeAccount;
    }

    public String getWan1PppoePassword() {
        return wan1PppoePassword;
    }

    /**
     * The password is stored and returned unchanged, because the class does no masking.
     */
    public void setWan1PppoePassword(String wan1PppoePassword) {
        this.wan1PppoePassword = wan1PppoePassword;
    }

    public String getWan2IP() {
        return wan2IP;
    }

    public void setWan2IP(String wan2IP) {
        this.wan2IP = wan2IP;
    }

    public String getWan2Netmask() {
        return wan2Netmask;
    }

    public void setWan2Netmask(String wan2Netmask) {
        this.wan2Netmask = wan2Netmask;
    }

    public String getWan2GW() {
        return wan2GW;
    }

    public void setWan2GW(String wan2GW) {
        this.wan2GW = wan2GW;
    }

    public String getWan2Operators() {
        return wan2Operators;
    }

    public void setWan2Operators(String wan2Operators) {
        this.wan2Operators = wan2Operators;
    }

    public String getWan2RunningStatus() {
        return wan2RunningStatus;
    }

    public void setWan2RunningStatus(String wan2RunningStatus) {
        this.wan2RunningStatus = wan2RunningStatus;
    }

    public String getWan2ProbeStatus() {
        return wan2ProbeStatus;
    }

    public void setWan2ProbeStatus(String wan2ProbeStatus) {
        this.wan2ProbeStatus = wan2ProbeStatus;
    }

    public String getWan2Type() {
        return wan2Type;
    }

    public void setWan2Type(String wan2Type) {
        this.wan2Type = wan2Type;
    }

    public String getWan2PppoeAccount() {
        return wan2PppoeAccount;
    }

    public void setWan2PppoeAccount(String wan2PppoeAccount) {
        this.wan2PppoeAccount = wan2PppoeAccount;
    }

    public String getWan2PppoePassword() {
        return wan2PppoePassword;
    }

    public void setWan2PppoePassword(String wan2PppoePassword) {
        this.wan2PppoePassword = wan2PppoePassword;
    }

    public String getMobileIP() {
        return mobileIP;
    }

    public void setMobileIP(String mobileIP) {
        this.mobileIP = mobileIP;
    }

    public String getMobileNetmask() {
        return mobileNetmask;
    }

    public void setMobileNetmask(String mobileNetmask) {
        this.mobileNetmask = mobileNetmask;
    }

    public String getMobileGW() {
        return mobileGW;
    }

    public void setMobileGW(String mobileGW) {
        this.mobileGW = mobileGW;
    }

    public String getMobileOperators() {
        return mobileOperators;
    }

    public void setMobileOperators(String mobileOperators) {
        this.mobileOperators = mobileOperators;
    }

    public Integer getMobileAdditional() {
        return mobileAdditional;
    }

    public void setMobileAdditional(Integer mobileAdditional) {
        this.mobileAdditional = mobileAdditional;
    }

    public String getMobileRunningStatus() {
        return mobileRunningStatus;
    }

    public void setMobileRunningStatus(String mobileRunningStatus) {
        this.mobileRunningStatus = mobileRunningStatus;
    }

    public String getMobileProbeStatus() {
        return mobileProbeStatus;
    }

    public void setMobileProbeStatus(String mobileProbeStatus) {
        this.mobileProbeStatus = mobileProbeStatus;
    }

    public String getMobileType() {
        return mobileType;
    }

    public void setMobileType(String mobileType) {
        this.mobileType = mobileType;
    }

    public Integer getWanCount() {
        return wanCount;
    }

    /**
     * This setter accepts null to clear the count; nothing here checks the count against how many
     * WAN groups are filled.
     */
    public void setWanCount(Integer wanCount) {
        this.wanCount = wanCount;
    }

    public String getSoftwareVersion() {
        return softwareVersion;
    }

    public void setSoftwareVersion(String softwareVersion) {
        this.softwareVersion = softwareVersion;
    }

    public String getHardwareVersion() {
        return hardwareVersion;
    }

    public void setHardwareVersion(String hardwareVersion) {
        this.hardwareVersion = hardwareVersion;
    }

    public Boolean getSupportMobile() {
        return supportMobile;
    }

    public void setSupportMobile(Boolean supportMobile) {
        this.supportMobile = supportMobile;
    }

    /**
     * This returns the stored list itself, not a copy, so a caller that adds to it changes what is
     * sent.
     */
    public List<LanReq> getLanStatus() {
        return lanStatus;
    }

    /**
     * This stores the caller's list without copying it, so later changes the caller makes to that
     * list show up when this object is sent.
     */
    public void setLanStatus(List<LanReq> lanStatus) {
        this.lanStatus = lanStatus;
    }

    public String getMasterEntryIp() {
        return masterEntryIp;
    }

    public void setMasterEntryIp(String masterEntryIp) {
        this.masterEntryIp = masterEntryIp;
    }

    public String getBackupEntryIp() {
        return backupEntryIp;
    }

    public void setBackupEntryIp(String backupEntryIp) {
        this.backupEntryIp = backupEntryIp;
    }

    public String getMobileEntryIp() {
        return mobileEntryIp;
    }

    public void setMobileEntryIp(String mobileEntryIp) {
        this.mobileEntryIp = mobileEntryIp;
    }
}
