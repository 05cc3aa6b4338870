/*
 * Describes one entry of an OSPF prefix list: the list name, the entry's sequence number, an
 * action, and the CIDR it matches.
 */
package com.velraFen.cannon.bean;

import java.io.Serializable;

/**
 * OSPF prefix list entry, identified by name, seq, action and cidr.
 */
public class OSPFPrefixListBean implements Serializable {

    private String name;
    /**
     * Boxed Integer, so an unset seq stays null rather than reading as 0; any caller that unboxes
     * it needs a value.
     */
    private Integer seq;
    private String action;
    private String cidr;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Integer getSeq() {
        return seq;
    }

    public void setSeq(Integer seq) {
        this.seq = seq;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getCidr() {
        return cidr;
    }

    public void setCidr(String cidr) {
        this.cidr = cidr;
    }
}
