/*
 * One VLAN: an Integer ID and the list of its addresses, each a VlanIP with its own optional DHCP
 * settings.
 */
package com.velraFen.cannon.model.configuration;

import java.io.Serializable;
import java.util.List;

public class Vlan implements Serializable {
    private Integer vlan_id;
    private List<VlanIP> ip;

    public Integer getVlan_id() {
        return vlan_id;
    }

    public void setVlan_id(Integer vlan_id) {
        this.vlan_id = vlan_id;
    }

    public List<VlanIP> getIp() {
        return ip;
    }

    public void setIp(List<VlanIP> ip) {
        this.ip = ip;
    }
}
