/*
 * Describes one lease by its expiry, MAC, IP and host name, which are set together through the
 * only constructor, since there is no no-argument one.
 */
package com.velraFen.cannon.portal.rest.pylon.request;

import java.util.Date;

/**
 * One DHCP lease of a VLAN IP.
 */
public class DHCPHostReq {

    /**
     * Because this is a java.util.Date, its JSON form depends on the date settings of the
     * serializer in use, not on this class.
     */
    private Date expirationTime;

    private String mac;

    private String ip;

    private String host;

    /**
     * The argument order is expirationTime, mac, ip, host; the last three are Strings, so swapping
     * them still compiles.
     */
    public DHCPHostReq(Date expirationTime, String mac, String ip, String host) {
        this.expirationTime = expirationTime;
        this.mac = mac;
        this.ip = ip;
        this.host = host;
    }

    public Date getExpirationTime() {
        return expirationTime;
    }

    public void setExpirationTime(Date expirationTime) {
        this.expirationTime = expirationTime;
    }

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

    public String getHost() {
        return host;
    }

    public void setHost(String host) {
        this.host = host;
    }
}
