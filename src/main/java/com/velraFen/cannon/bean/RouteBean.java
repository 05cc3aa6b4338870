/*
 * Holds one static route: the destination ip and netmask and the nextHop gateway, all as text. Two
 * routes to the same network with different nextHop values are therefore separate routes.
 */
package com.velraFen.cannon.bean;

import java.io.Serializable;

/**
 * Static route; ip, netmask and nextHop together identify it.
 */
public class RouteBean implements Serializable {

    private String ip;
    private String netmask;
    private String nextHop;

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

    public String getNextHop() {
        return nextHop;
    }

    public void setNextHop(String nextHop) {
        this.nextHop = nextHop;
    }
}
