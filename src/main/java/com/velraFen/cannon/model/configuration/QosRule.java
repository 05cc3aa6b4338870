/*
 * Describes one QoS rule: traffic matched by a source CIDR, a destination CIDR, a protocol and a
 * destination port gets a bandwidth limit and a guaranteed bandwidth. It is plain data; these
 * rules sit in Configuration's qos_rule list beside the single QosGlobal object.
 */
package com.velraFen.cannon.model.configuration;

import java.io.Serializable;

public class QosRule implements Serializable {
    private String src_cidr;
    private String dst_cidr;
    private String protocol;
    /**
     * A String rather than a number, so it holds whatever port notation the sender uses.
     */
    private String dst_port;
    /**
     * Longs, so each value can be missing (null) and large values fit beyond the int range.
     */
    private Long limit_bandwidth;
    private Long guarantee_bandwidth;

    public String getSrc_cidr() {
        return src_cidr;
    }

    public void setSrc_cidr(String src_cidr) {
        this.src_cidr = src_cidr;
    }

    public String getDst_cidr() {
        return dst_cidr;
    }

    public void setDst_cidr(String dst_cidr) {
        this.dst_cidr = dst_cidr;
    }

    public String getProtocol() {
        return protocol;
    }

    public void setProtocol(String protocol) {
        this.protocol = protocol;
    }

    public String getDst_port() {
        return dst_port;
    }

    public void setDst_port(String dst_port) {
        this.dst_port = dst_port;
    }

    public Long getLimit_bandwidth() {
        return limit_bandwidth;
    }

    public void setLimit_bandwidth(Long limit_bandwidth) {
        this.limit_bandwidth = limit_bandwidth;
    }

    public Long getGuarantee_bandwidth() {
        return guarantee_bandwidth;
    }

    public void setGuarantee_bandwidth(Long guarantee_bandwidth) {
        this.guarantee_bandwidth = guarantee_bandwidth;
    }
}
