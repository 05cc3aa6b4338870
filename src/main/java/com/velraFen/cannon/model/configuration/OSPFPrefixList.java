/*
 * One line of a named prefix list: lines that share a name form one list, ordered by seq, and each
 * applies its action string to cidr.
 */
package com.velraFen.cannon.model.configuration;

import java.io.Serializable;

public class OSPFPrefixList implements Serializable {
    private String name;
    /**
     * An Integer, so a missing sequence number stays null rather than 0.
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
