package com.velraFen.cannon.bean;

import java.io.Serializable;

/**
 * One security rule. Ports are kept as text and passed to the command as sent; the sync
 * command writes these field names into its JSON file.
 */
public class ACLBean implements Serializable {

    /**
     * Renaming any field here changes a key in the sync command's JSON file, so the command must
     * change with it.
     */
    private String srcCidr;
    private String srcPort;
    private String dstCidr;
    private String dstPort;
    private String protocol;
    /**
     * Plain text; this bean checks no set of allowed actions.
     */
    private String action;

    public String getSrcCidr() {
        return srcCidr;
    }

    public void setSrcCidr(String srcCidr) {
        this.srcCidr = srcCidr;
    }

    public String getSrcPort() {
        return srcPort;
    }

    public void setSrcPort(String srcPort) {
        this.srcPort = srcPort;
    }

    public String getDstCidr() {
        return dstCidr;
    }

    public void setDstCidr(String dstCidr) {
        this.dstCidr = dstCidr;
    }

    public String getDstPort() {
        return dstPort;
    }

    public void setDstPort(String dstPort) {
        this.dstPort = dstPort;
    }

    public String getProtocol() {
        return protocol;
    }

    public void setProtocol(String protocol) {
        this.protocol = protocol;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }
}
