/*
 * Holds one port-range forwarding request: a protocol, a start and an end port, and an internal
 * and an external address. There is no no-argument constructor, so every instance starts from the
 * five-argument constructor and may be changed later through the setters.
 */
package com.velraFen.cannon.portal.rest.pylon.request;

public class RangePortForwardingReq {

    private String protocol;

    private int startPort;

    private String internalIp;

    private String externalIp;

    private int endPort;

    /**
     * endPort comes last in the argument list, after both addresses, not beside startPort. Values
     * are stored as given, with no check that startPort is at most endPort and no null check.
     */
    public RangePortForwardingReq(String protocol, int startPort, String internalIp, String externalIp, int endPort) {
        this.protocol = protocol;
        this.startPort = startPort;
        this.internalIp = internalIp;
        this.externalIp = externalIp;
        this.endPort = endPort;
    }

    public String getProtocol() {
        return protocol;
    }

    public void setProtocol(String protocol) {
        this.protocol = protocol;
    }

    public int getStartPort() {
        return startPort;
    }

    public void setStartPort(int startPort) {
        this.startPort = startPort;
    }

    public String getInternalIp() {
        return internalIp;
    }

    public void setInternalIp(String internalIp) {
        this.internalIp = internalIp;
    }

    public int getEndPort() {
        return endPort;
    }

    public void setEndPort(int endPort) {
        this.endPort = endPort;
    }

    public String getExternalIp() {
        return externalIp;
    }

    public void setExternalIp(String externalIp) {
        this.externalIp = externalIp;
    }
}
