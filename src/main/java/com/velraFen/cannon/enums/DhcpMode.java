package com.velraFen.cannon.enums;

/**
 * DHCP mode of a VLAN IP pool; the code is the text the portal sends and the command takes.
 */
public enum DhcpMode {
    LOCAL("local"),
    RELAY("relay");

    /**
     * Compared with VlanIpBean.dhcpMode, which holds this code, not the constant name.
     */
    private String code;

    private DhcpMode(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
