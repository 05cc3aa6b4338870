/*
 * Plain serializable bean for one mirroring session. The sources are given as LAN names and VLAN
 * IDs in two lists, and the copy is described by target_lan and target_vlan.
 */
package com.velraFen.cannon.model.configuration;

import java.io.Serializable;
import java.util.List;

/**
 * Port mirroring: traffic of the source LANs and VLANs is copied to the target LAN or VLAN.
 */
public class Span implements Serializable {
    private List<String> src_lan_list;
    private List<Integer> src_vlan_list;
    private String target_lan;
    /**
     * A String, while the source VLANs are Integers, so code comparing them must convert one side.
     */
    private String target_vlan;

    public List<String> getSrc_lan_list() {
        return src_lan_list;
    }

    public void setSrc_lan_list(List<String> src_lan_list) {
        this.src_lan_list = src_lan_list;
    }

    public List<Integer> getSrc_vlan_list() {
        return src_vlan_list;
    }

    public void setSrc_vlan_list(List<Integer> src_vlan_list) {
        this.src_vlan_list = src_vlan_list;
    }

    public String getTarget_lan() {
        return target_lan;
    }

    public void setTarget_lan(String target_lan) {
        this.target_lan = target_lan;
    }

    public String getTarget_vlan() {
        return target_vlan;
    }

    public void setTarget_vlan(String target_vlan) {
        this.target_vlan = target_vlan;
    }
}
