/*
 * One static route: the destination ip and its netmask as two separate Strings rather than one
 * CIDR, plus the next_hop, all stored as given without parsing.
 */
package com.velraFen.cannon.model.configuration;

import java.io.Serializable;

public class Route implements Serializable {
    private String ip;
    private String netmask;
    private String next_hop;

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public String getNetmask() {
        return netmask;
    }

    public void setNetmask(String netmask) {
        this.netmask = netmask;
    }

    public String getNext_hop() {
        return next_hop;
    }

    public void setNext_hop(String next_hop) {
        this.next_hop = next_hop;
    }
}
