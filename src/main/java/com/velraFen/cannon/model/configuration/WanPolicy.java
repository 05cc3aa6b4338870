/*
 * Plain bean holding one source CIDR, as a String, for a WAN's policy list.
 */
package com.velraFen.cannon.model.configuration;

import java.io.Serializable;

public class WanPolicy implements Serializable {
    private String src_cidr;

    public String getSrc_cidr() {
        return src_cidr;
    }

    public void setSrc_cidr(String src_cidr) {
        this.src_cidr = src_cidr;
    }
}
