/*
 * Holder for one DHCP host entry: an expiration time, MAC, IP and host name. Fields can be set
 * only through the constructor, since there are no setters; the no-arg constructor leaves every
 * field null.
 */
package com.velraFen.cannon.vo;

import java.util.Date;

public class DHCPHostVo {

    private Date expirationTime;

    private String mac;

    private String ip;

    private String host;

    public DHCPHostVo() {

    }

    public DHCPHostVo(Date expirationTime, String mac, String ip, String host) {
        this.expirationTime = expirationTime;
        this.mac = mac;
        this.ip = ip;
        this.host = host;
    }

    public Date getExpirationTime() {
        return expirationTime;
    }

    public String getMac() {
        return mac;
    }

    public String getIp() {
        return ip;
    }

    public String getHost() {
        return host;
    }

}
