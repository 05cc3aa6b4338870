/*
 * Describes one port range bound to a protocol and to an internal and an external IP address. The
 * constructor fixes all five values at once, and setters can change them later. Nothing here
 * checks that startPort is at most endPort.
 */
package com.velraFen.cannon.vo;

public class RangePortVo {

    private String protocol;

    private int startPort;

    private String internalIp;

    private String externalIp;

    private int endPort;

    /**
     * The parameter order differs from the field order: callers pass protocol, start port, end
     * port, internal IP, external IP, in that order. Swapping the two int arguments would silently
     * invert the range.
     */
    public RangePortVo(String protocol, int startPort, int endPort, String internalIp, String externalIp) {
        this.protocol = protocol;
        this.startPort = startPort;
        this.endPort = endPort;
        this.internalIp = internalIp;
        this.externalIp = externalIp;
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
