/*
 * Serializable holder of six String values with plain getters and setters that check nothing; each
 * reads null until set.
 */
package com.velraFen.cannon.bean;

import java.io.Serializable;

public class SNATBean implements Serializable {
    private String originalSrcCidr;
    /**
     * A single String, while AdvancedSNATCidrBean holds a long dstCidrsId in this place.
     */
    private String dstCidr;
    private String protocol;
    /**
     * Kept as text, so it can hold any string and is never parsed or range-checked here.
     */
    private String dstPort;
    /**
     * Any string is accepted; no fixed set of values is enforced.
     */
    private String ifType;
    private String targetSrcIp;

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
