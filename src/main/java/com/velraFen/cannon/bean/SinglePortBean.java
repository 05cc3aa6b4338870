/*
 * Holds one single-port forward from externalIp and externalPort to internalIp and internalPort
 * over protocol. It mirrors PortForwardingBean but uses int ports, so each port is exactly one
 * number.
 */
package com.velraFen.cannon.bean;

import java.io.Serializable;

/**
 * Single port forward. Ports are primitive int, so an unset port reads as 0.
 */
public class SinglePortBean implements Serializable {

    private String protocol;
    private String externalIp;
    /**
     * Reads as 0 when never set; nothing here limits it to the 1 to 65535 range.
     */
    private int externalPort;
    private String internalIp;
    /**
     * Same default: a forward with only externalPort 8080 set reads internalPort as 0.
     */
    private int internalPort;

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

    public int getExternalPort() {
        return externalPort;
    }

    public void setExternalPort(int externalPort) {
        this.externalPort = externalPort;
    }

    public String getInternalIp() {
        return internalIp;
    }

    public void setInternalIp(String internalIp) {
        this.internalIp = internalIp;
    }

    public int getInternalPort() {
        return internalPort;
    }

    public void setInternalPort(int internalPort) {
        this.internalPort = internalPort;
    }
}
