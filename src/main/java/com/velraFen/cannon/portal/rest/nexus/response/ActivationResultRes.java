/*
 * Extends CommonResultRes with the data an activation call returns: an OAuth password, the box id,
 * up and down speeds, primary and backup PylonInfoRes entries, and six OpenVPN credential strings.
 * The fields are plain storage with getter/setter pairs and no logic or cross-field checks.
 */
package com.velraFen.cannon.portal.rest.nexus.response;

public class ActivationResultRes extends CommonResultRes {

    private String oauthPassword;

    /**
     * boxId, speedUp and speedDown are primitive longs, so an instance whose setters were never
     * called reports 0 for them, never null.
     */
    private long boxId;

    private long speedUp;

    private long speedDown;

    /**
     * commonPylon and backupPylon are independent references; either can be null when not set.
     */
    private PylonInfoRes commonPylon;

    private PylonInfoRes backupPylon;

    /**
     * The six OpenVPN values are kept and returned exactly as set, with no parsing or format check
     * in this class.
     */
    private String openVPNCaCrt;
    private String openVPNServerDhPem;
    private String openVPNServerCrt;
    private String openVPNServerKey;
    private String openVPNClientCrt;
    private String openVPNClientKey;

    public String getOauthPassword() {
        return oauthPassword;
    }

    public void setOauthPassword(String oauthPassword) {
        this.oauthPassword = oauthPassword;
    }

    public long getBoxId() {
        return boxId;
    }

    public void setBoxId(long boxId) {
        this.boxId = boxId;
    }

    public long getSpeedUp() {
        return speedUp;
    }

    public void setSpeedUp(long speedUp) {
        this.speedUp = speedUp;
    }

    public long getSpeedDown() {
        return speedDown;
    }

    public void setSpeedDown(long speedDown) {
        this.speedDown = speedDown;
    }

    public PylonInfoRes getCommonPylon() {
        return commonPylon;
    }

    public void setCommonPylon(PylonInfoRes commonPylon) {
        this.commonPylon = commonPylon;
    }

    public PylonInfoRes getBackupPylon() {
        return backupPylon;
    }

    public void setBackupPylon(PylonInfoRes backupPylon) {
        this.backupPylon = backupPylon;
    }

    public String getOpenVPNCaCrt() {
        return openVPNCaCrt;
    }

    public void setOpenVPNCaCrt(String openVPNCaCrt) {
        this.openVPNCaCrt = openVPNCaCrt;
    }

    public String getOpenVPNServerDhPem() {
        return openVPNServerDhPem;
    }

    public void setOpenVPNServerDhPem(String openVPNServerDhPem) {
        this.openVPNServerDhPem = openVPNServerDhPem;
    }

    public String getOpenVPNServerCrt() {
        return openVPNServerCrt;
    }

    public void setOpenVPNServerCrt(String openVPNServerCrt) {
        this.openVPNServerCrt = openVPNServerCrt;
    }

    public String getOpenVPNServerKey() {
        return openVPNServerKey;
    }

    public void setOpenVPNServerKey(String openVPNServerKey) {
        this.openVPNServerKey = openVPNServerKey;
    }

    public String getOpenVPNClientCrt() {
        return openVPNClientCrt;
    }

    public void setOpenVPNClientCrt(String openVPNClientCrt) {
        this.openVPNClientCrt = openVPNClientCrt;
    }

    public String getOpenVPNClientKey() {
        return openVPNClientKey;
    }

    public void setOpenVPNClientKey(String openVPNClientKey) {
        this.openVPNClientKey = openVPNClientKey;
    }
}
