/*
 * Describes one forwarding rule with Integer ports, unlike PortForwardingReq, which keeps its
 * ports as strings. Its field and constructor order also differ from that class.
 */
package com.velraFen.cannon.portal.rest.pylon.request;

/**
 * One single port forwarding rule.
 */
public class SinglePortForwardingReq {

    private String protocol;

    /**
     * Both ports are Integers, so they can be null; nothing here checks the 0 to 65535 range.
     */
    private Integer externalPort;

    private String internalIp;

    private Integer internalPort;

    /**
     * externalIp comes last here but second in PortForwardingReq, so code that converts between
     * the two classes must map fields by name, not by position.
     */
    private String externalIp;

    /**
     * Argument order is protocol, externalPort, internalIp, internalPort, externalIp.
     */
    public SinglePortForwardingReq(String protocol, Integer externalPort, String internalIp, Integer internalPort, String externalIp) {
        this.protocol = protocol;
        this.externalPort = externalPort;
        this.internalIp = internalIp;
        this.internalPort = internalPort;
        this.externalIp = externalIp;
    }

    public String getProtocol() {
        return protocol;
    }

    public void setProtocol(String protocol) {
        this.protocol = protocol;
    }

    public Integer getExternalPort() {
        return externalPort;
    }

    public void setExternalPort(Integer externalPort) {
        this.externalPort = externalPort;
    }

    public String getInternalIp() {
        return internalIp;
    }

    public void setInternalIp(String internalIp) {
        this.internalIp = internalIp;
    }

    public Integer getInternalPort() {
        return internalPort;
    }

    public void setInternalPort(Integer internalPort) {
        this.internalPort = internalPort;
    }

    public String getExternalIp() {
        return externalIp;
    }

    public void setExternalIp(String externalIp) {
        this.externalIp = externalIp;
    }
}
