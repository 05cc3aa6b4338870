package com.velraFen.cannon.model.configuration;

import java.io.Serializable;

/**
 * A fixed DHCP lease: the MAC always gets this IP.
 */
public class VlanIpDhcpBinding implements Serializable {
    /**
     * No format is checked here, so MAC case and separators pass through as sent.
     */
    private String mac;
    private String ip;

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }
}
