package com.velraFen.cannon.portal.rest.pylon.request;

/**
 * One port forwarding rule; the ports are kept as the strings the box lists.
 */
public class PortForwardingReq {

    private String protocol;

    /**
     * In SinglePortForwardingReq externalIp is the last constructor argument, not the second.
     */
    private String externalIp;

    /**
     * Ports are Strings here but Integers in SinglePortForwardingReq, so values do not carry over
     * between the two classes unchanged.
     */
    private String externalPort;

    private String internalIp;

    private String internalPort;

    /**
     * Argument order is protocol, externalIp, externalPort, internalIp, internalPort; all are Strings,
     * so a swap compiles silently.
     */
    public PortForwardingReq(String protocol, String externalIp, String externalPort, String internalIp, String internalPort) {
        this.protocol = protocol;
        this.externalIp = externalIp;
        this.externalPort = externalPort;
        this.internalIp = internalIp;
        this.internalPort = internalPort;
    }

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
