/*
 * Carries the fields of one source-address translation rule: the original source CIDR, a
 * destination CIDR, a protocol, a destination port, an interface type and a target source address.
 * Every field is a String, and nothing is parsed or checked here. An instance is either built
 * empty and filled through the setters, or built at once by the six-argument constructor.
 */
package com.velraFen.cannon.portal.rest.pylon.request;

/**
 * SNAT Component Request Type
 *
 */
public class SNATReq {

    private String originalSrcCidr;

    private String dstCidr;

    private String protocol;

    /**
     * The port is kept as text like the other fields, so a caller that needs a number must parse
     * it.
     */
    private String dstPort;

    private String ifType;

    private String targetSrcIp;

    /**
     * Leaves every field null until the setters run.
     */
    public SNATReq() {

    }

    public SNATReq(String originalSrcCidr, String dstCidr, String protocol, String dstPort, String ifType, String targetSrcIp) {

        this.originalSrcCidr = originalSrcCidr;
        this.dstCidr = dstCidr;
        this.protocol = protocol;
        this.dstPort = dstPort;
        this.ifType = ifType;
        this.targetSrcIp = targetSrcIp;
    }

    public String getOriginalSrcCidr() {
        return originalSrcCidr;
    }

    public void setOriginalSrcCidr(String originalSrcCidr) {
        this.originalSrcCidr = originalSrcCidr;
    }

    public String getDstCidr() {
        return dstCidr;
    }

    public void setDstCidr(String dstCidr) {
        this.dstCidr = dstCidr;
    }

    public String getProtocol() {
        return protocol;
    }

    public void setProtocol(String protocol) {
        this.protocol = protocol;
    }

    public String getDstPort() {
        return dstPort;
    }

    public void setDstPort(String dstPort) {
        this.dstPort = dstPort;
    }

    public String getIfType() {
        return ifType;
    }

    public void setIfType(String ifType) {
        this.ifType = ifType;
    }

    public String getTargetSrcIp() {
        return targetSrcIp;
    }

    public void setTargetSrcIp(String targetSrcIp) {
        this.targetSrcIp = targetSrcIp;
    }
}
