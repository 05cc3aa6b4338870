/*
 * Describes how one LAN interface, named by interface_name, carries VLANs: a mode String, the list
 * of VLAN IDs it carries and an optional native VLAN. All fields are plain values stored as given.
 */
package com.velraFen.cannon.model.configuration;

import java.io.Serializable;
import java.util.List;

/**
 * One LAN interface with its mode and VLANs; native_vlan must be set for the nvid1 and nvid2
 * modes.
 */
public class Lan implements Serializable {
    private String interface_name;
    private String mode;
    private List<Integer> vlan;
    /**
     * An Integer, so it can stay null for modes that need no native VLAN.
     */
    private Integer native_vlan;

    public String getInterface_name() {
        return interface_name;
    }

    public void setInterface_name(String interface_name) {
        this.interface_name = interface_name;
    }

    public String getMode() {
        return mode;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public List<Integer> getVlan() {
        return vlan;
    }

    public void setVlan(List<Integer> vlan) {
        this.vlan = vlan;
    }

    public Integer getNative_vlan() {
        return native_vlan;
    }

    public void setNative_vlan(Integer native_vlan) {
        this.native_vlan = native_vlan;
    }
}
