/*
 * Holds the match fields of a source-NAT rule, which are original source CIDR, destination CIDR,
 * protocol and destination port, along with an interface type and the target source IP. All six
 * values are strings, so CIDRs and ports stay unparsed and unvalidated here.
 */
package com.velraFen.cannon.vo;

public class SNATVo {

    private String originalSrcCidr;

    private String dstCidr;

    private String protocol;

    private String dstPort;

    private String ifType;

    private String targetSrcIp;

    /**
     * Leaves all six fields null, so callers fill them through setters.
     */
    public SNATVo() {

    }

    /**
     * Fills the fields in parameter order. The four match fields come first, then ifType, then
     * targetSrcIp, so two adjacent string arguments can be swapped without any compile error.
     */
    public SNATVo(String originalSrcCidr, String dstCidr, String protocol, String dstPort,
            String ifType, String targetSrcIp) {
        super();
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
