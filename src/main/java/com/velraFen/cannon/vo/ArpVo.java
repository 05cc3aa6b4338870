package com.velraFen.cannon.vo;

/**
 * One ARP table entry.
 */
public class ArpVo {

    private String ip;
    private String mac;
    private String networkInterface;

    /**
     * Arguments in the column order of 7xcli_get_arp: ip, mac, interface.
     */
    public ArpVo(String ip, String mac, String networkInterface) {
        this.ip = ip;
        this.mac = mac;
        this.networkInterface = networkInterface;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public String getNetworkInterface() {
        return networkInterface;
    }

    public void setNetworkInterface(String networkInterface) {
        this.networkInterface = networkInterface;
    }
}
