/*
 * Mutable record of one NAT translation as four strings: the protocol, the source before and after
 * rewriting, and the destination. There is no no-arg constructor, so callers must supply all four
 * values up front; setters can change them afterwards.
 */
package com.velraFen.cannon.vo;

public class NATStatusVo {

    private String protocol;

    private String originalSrc;

    private String targetSrc;

    private String dst;

    public String getProtocol() {
        return protocol;
    }

    public void setProtocol(String protocol) {
        this.protocol = protocol;
    }

    public String getOriginalSrc() {
        return originalSrc;
    }

    public void setOriginalSrc(String originalSrc) {
        this.originalSrc = originalSrc;
    }

    public String getTargetSrc() {
        return targetSrc;
    }

    public void setTargetSrc(String targetSrc) {
        this.targetSrc = targetSrc;
    }

    public String getDst() {
        return dst;
    }

    public void setDst(String dst) {
        this.dst = dst;
    }

    /**
     * Stores the arguments as given and checks none of them, so any may be null.
     */
    public NATStatusVo(String protocol, String originalSrc, String targetSrc, String dst) {

        this.protocol = protocol;
        this.originalSrc = originalSrc;
        this.targetSrc = targetSrc;
        this.dst = dst;
    }

}
