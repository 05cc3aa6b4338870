/*
 * Wraps one CIDR string, so the network list in BGP holds objects rather than plain strings.
 */
package com.velraFen.cannon.model.configuration;

import java.io.Serializable;

/**
 * A network announced by BGP.
 */
public class BGPCIDR implements Serializable {
    private String cidr;

    public String getCidr() {
        return cidr;
    }

    public void setCidr(String cidr) {
        this.cidr = cidr;
    }
}
