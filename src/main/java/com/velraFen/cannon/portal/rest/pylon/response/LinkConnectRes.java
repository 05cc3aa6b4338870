/*
 * Describes one link between a local end and a target end, as held in the lists of
 * LinkConnectListRes. It carries an id and a layer; an encryption flag, key and mode; the
 * connection and entry addresses on each side; a LAN CIDR list for each side; the target's LAN
 * address and box Sn; and VLAN and VXLAN ids. It has only the default constructor, so every field
 * starts at null, false or 0 and is filled through the setters.
 */
package com.velraFen.cannon.portal.rest.pylon.response;

import java.util.List;

public class LinkConnectRes {

    private String id;

    private String layer;

    /**
     * Primitive boolean, so an unset value reads as false. The getter is named isEncrypted, the
     * JavaBeans form for booleans, so bean-based mappers see the property as encrypted.
     */
    private boolean encrypted;

    private String encryptKey;

    private String encryptMode;

    private String localConnectionIP;

    private String localEntryIP;

    /**
     * List fields stay null until set. The setters keep the given list reference, so a caller's
     * later edits to that list show here.
     */
    private List<String> localLanCidrList;

    private String targetConnectionIP;

    private String targetEntryIP;

    private List<String> targetLanCidrList;

    private String targetLanIP;

    private String targetBoxSn;

    /**
     * Both ids default to 0 when unset; vlanId is an int while vxlanId is a long.
     */
    private int vlanId;

    private long vxlanId;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public boolean isEncrypted() {
        return encrypted;
    }

    public void setEncrypted(boolean encrypted) {
        this.encrypted = encrypted;
    }

    public String getEncryptKey() {
        return encryptKey;
    }

    public void setEncryptKey(String encryptKey) {
        this.encryptKey = encryptKey;
    }

    public String getEncryptMode() {
        return encryptMode;
    }

    public void setEncryptMode(String encryptMode) {
        this.encryptMode = encryptMode;
    }

    public String getLocalConnectionIP() {
        return localConnectionIP;
    }

    public void setLocalConnectionIP(String localConnectionIP) {
        this.localConnectionIP = localConnectionIP;
    }

    public String getLocalEntryIP() {
        return localEntryIP;
    }

    public void setLocalEntryIP(String localEntryIP) {
        this.localEntryIP = localEntryIP;
    }

    public List<String> getLocalLanCidrList() {
        return localLanCidrList;
    }

    public void setLocalLanCidrList(List<String> localLanCidrList) {
        this.localLanCidrList = localLanCidrList;
    }

    public String getTargetConnectionIP() {
        return targetConnectionIP;
    }

    public void setTargetConnectionIP(String targetConnectionIP) {
        this.targetConnectionIP = targetConnectionIP;
    }

    public String getTargetEntryIP() {
        return targetEntryIP;
    }

    public void setTargetEntryIP(String targetEntryIP) {
        this.targetEntryIP = targetEntryIP;
    }

    public List<String> getTargetLanCidrList() {
        return targetLanCidrList;
    }

    public void setTargetLanCidrList(List<String> targetLanCidrList) {
        this.targetLanCidrList = targetLanCidrList;
    }

    public String getTargetLanIP() {
        return targetLanIP;
    }

    public void setTargetLanIP(String targetLanIP) {
        this.targetLanIP = targetLanIP;
    }

    public String getTargetBoxSn() {
        return targetBoxSn;
    }

    public void setTargetBoxSn(String targetBoxSn) {
        this.targetBoxSn = targetBoxSn;
    }

    public int getVlanId() {
        return vlanId;
    }

    public void setVlanId(int vlanId) {
        this.vlanId = vlanId;
    }

    public long getVxlanId() {
        return vxlanId;
    }

    public void setVxlanId(long vxlanId) {
        this.vxlanId = vxlanId;
    }

    public String getLayer() {
        return layer;
    }

    public void setLayer(String layer) {
        this.layer = layer;
    }
}
