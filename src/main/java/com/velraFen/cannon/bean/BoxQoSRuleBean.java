/*
 * Holds one QoS rule: traffic is matched by source and destination CIDR, protocol and destination
 * port, and is given a bandwidth limit and a guaranteed bandwidth. The match fields are nullable
 * text, while the two bandwidths are primitives.
 */
package com.velraFen.cannon.bean;

import java.io.Serializable;

/**
 * QoS rule; removal matches on the two CIDRs, protocol and port only.
 * Bandwidths are primitive long, so an unset value reads as 0.
 */
public class BoxQoSRuleBean implements Serializable {

    private String srcCidr;
    private String dstCidr;
    private String protocol;
    private String dstPort;
    /**
     * No unit is fixed in this class; a rule built without setting it carries 0, which cannot be
     * told apart from an explicit 0.
     */
    private long limitBandwidth;
    /**
     * Same default of 0 as limitBandwidth; nothing here compares the two values.
     */
    private long guaranteeBandwidth;

    public String getSrcCidr() {
        return srcCidr;
    }

    public void setSrcCidr(String srcCidr) {
        this.srcCidr = srcCidr;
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

    public long getLimitBandwidth() {
        return limitBandwidth;
    }

    public void setLimitBandwidth(long limitBandwidth) {
        this.limitBandwidth = limitBandwidth;
    }

    public long getGuaranteeBandwidth() {
        return guaranteeBandwidth;
    }

    public void setGuaranteeBandwidth(long guaranteeBandwidth) {
        this.guaranteeBandwidth = guaranteeBandwidth;
    }
}
