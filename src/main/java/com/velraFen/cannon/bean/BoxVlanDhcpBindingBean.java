package com.velraFen.cannon.bean;

import java.io.Serializable;

/**
 * Fixed DHCP lease of one MAC to one IP within a VLAN.
 */
public class BoxVlanDhcpBindingBean implements Serializable {

    /**
     * Primitive long, so a message without vlanId reads as VLAN 0, not null.
     */
    private long vlanId;
    private String ip;
    /**
     * MAC as text; no format is enforced here.
     */
    private String mac;

    public long getVlanId() {
        return vlanId;
    }

    public void setVlanId(long vlanId) {
        this.vlanId = vlanId;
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
}
