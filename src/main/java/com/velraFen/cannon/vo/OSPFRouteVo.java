package com.velraFen.cannon.vo;

/**
 * One route from 7xcli_list_ospf_route; netmask is dotted, converted from the prefix length.
 */
public class OSPFRouteVo {

    private String ip;
    private String netmask;
    private String nextHop;

    public OSPFRouteVo(String ip, String netmask, String nextHop) {
        this.ip = ip;
        this.netmask = netmask;
        this.nextHop = nextHop;
    }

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
