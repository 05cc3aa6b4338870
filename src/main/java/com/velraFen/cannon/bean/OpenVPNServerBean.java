/*
 * Serializable holder of two address and netmask pairs, one labelled tcp and one udp, all kept as
 * Strings with plain accessors.
 */
package com.velraFen.cannon.bean;

import java.io.Serializable;

public class OpenVPNServerBean implements Serializable {

    /**
     * Stored as given; nothing here checks the format.
     */
    private String tcpIp;
    /**
     * No check that a netmask is valid or matches its address.
     */
    private String tcpNetmask;
    private String udpIp;
    private String udpNetmask;

    public String getTcpIp() {
	return tcpIp;
    }

    public void setTcpIp(String tcpIp) {
	this.tcpIp = tcpIp;
    }

    public String getTcpNetmask() {
	return tcpNetmask;
    }

    public void setTcpNetmask(String tcpNetmask) {
	this.tcpNetmask = tcpNetmask;
    }

    public String getUdpIp() {
	return udpIp;
    }

    public void setUdpIp(String udpIp) {
	this.udpIp = udpIp;
    }

    public String getUdpNetmask() {
	return udpNetmask;
    }

    public void setUdpNetmask(String udpNetmask) {
	this.udpNetmask = udpNetmask;
    }
}
