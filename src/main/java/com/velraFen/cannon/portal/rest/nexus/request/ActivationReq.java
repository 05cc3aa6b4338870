/*
 * A mutable request bean for device activation. It holds account credentials, an encryption public
 * key, serial and version strings, mobile support, a WAN count, and lists of SNAT and LAN entries.
 * Every field is read and written only through its getter/setter pair. The two lists start as
 * empty LinkedLists, so a caller can add entries without first calling a setter.
 */
package com.velraFen.cannon.portal.rest.nexus.request;

import com.velraFen.cannon.portal.rest.pylon.request.SNATReq;

import java.util.LinkedList;
import java.util.List;

public class ActivationReq {

    private String account;

    private String password;

    private String encryptPublicKey;

    private String sn;

    private String softwareVersion;

    private String hardwareVersion;

    /**
     * supportMobile and wanCount are boxed types, so they stay null until set instead of
     * defaulting to false or 0.
     */
    private Boolean supportMobile;

    private Integer wanCount;

    /**
     * Starts empty rather than null; setSnatList can still replace it with any list, including
     * null.
     */
    private List<SNATReq> snatList = new LinkedList<>();

    private List<LanReq> lanList = new LinkedList<>();

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getEncryptPublicKey() {
        return encryptPublicKey;
    }

    public void setEncryptPublicKey(String encryptPublicKey) {
        this.encryptPublicKey = encryptPublicKey;
    }

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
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

    public Integer getWanCount() {
        return wanCount;
    }

    public void setWanCount(Integer wanCount) {
        this.wanCount = wanCount;
    }

    /**
     * Returns the stored list itself, so entries a caller adds through it become part of this
     * request.
     */
    public List<LanReq> getLanList() {
        return lanList;
    }

    public void setLanList(List<LanReq> lanList) {
        this.lanList = lanList;
    }

    public List<SNATReq> getSnatList() {
        return snatList;
    }

    public void setSnatList(List<SNATReq> snatList) {
        this.snatList = snatList;
    }
}
