/*
 * Holds one ARP entry as three strings, the IP, the MAC and the interface name, filled by the
 * constructor and changed afterwards only through the setters.
 */
package com.velraFen.cannon.portal.rest.pylon.request;

/**
 * One ARP entry of the box.
 */
public class BoxArpReq {

    private String ip;

    private String mac;

    private String networkInterface;

    /**
     * The argument order is ip, mac, networkInterface; all three are Strings, so the compiler does
     * not catch a swap.
     */
    public BoxArpReq(String ip, String mac, String networkInterface) {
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
