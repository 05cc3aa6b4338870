/*
 * Holds one port forwarding rule: traffic reaching externalIp on externalPort over protocol goes
 * to internalPort on internalIp. Unlike SinglePortBean, the ports are strings, so an unset port is
 * null rather than 0.
 */
package com.velraFen.cannon.bean;

import java.io.Serializable;

/**
 * Port forwarding rule. Ports are text, as the command takes them.
 */
public class PortForwardingBean implements Serializable {

    private String protocol;
    private String externalIp;
    /**
     * Any text is stored as given; nothing in this class checks that it is a number in the 0 to
     * 65535 range.
     */
    private String externalPort;
    private String internalIp;
    private String internalPort;

    public String getProtocol() {
        return protocol;
    }

    public void setProtocol(String protocol) {
        this.protocol = protocol;
    }

    public String getExternalIp() {
        return externalIp;
    }

    public void setExternalIp(String externalIp) {
        this.externalIp = externalIp;
    }

    public String getExternalPort() {
        return externalPort;
    }

    public void setExternalPort(String externalPort) {
        this.externalPort = externalPort;
    }

    public String getInternalIp() {
        return internalIp;
    }

    public void setInternalIp(String internalIp) {
        this.internalIp = internalIp;
    }

    public String getInternalPort() {
        return internalPort;
    }

    public void setInternalPort(String internalPort) {
        this.internalPort = internalPort;
    }
}
