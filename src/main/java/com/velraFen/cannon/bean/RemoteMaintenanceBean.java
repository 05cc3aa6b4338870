package com.velraFen.cannon.bean;

import java.io.Serializable;

/**
 * Turns remote maintenance on (with its server) or off.
 */
public class RemoteMaintenanceBean implements Serializable {

    /**
     * Must not be null: the command unboxes it.
     */
    private Boolean supportRemote;
    /**
     * Only needed when supportRemote is true; turning maintenance off needs neither server field.
     */
    private String serverIp;
    /**
     * Boxed, so a missing port stays null rather than 0.
     */
    private Integer serverPort;

    public Boolean getSupportRemote() {
        return supportRemote;
    }

    public void setSupportRemote(Boolean supportRemote) {
        this.supportRemote = supportRemote;
    }

    public String getServerIp() {
        return serverIp;
    }

    public void setServerIp(String serverIp) {
        this.serverIp = serverIp;
    }

    public Integer getServerPort() {
        return serverPort;
    }

    public void setServerPort(Integer serverPort) {
        this.serverPort = serverPort;
    }
}
