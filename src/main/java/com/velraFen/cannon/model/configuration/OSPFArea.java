/*
 * Pairs one network, as a CIDR String, with the OSPF area it is announced in; the area is a String
 * too.
 */
package com.velraFen.cannon.model.configuration;

import java.io.Serializable;

/**
 * A network announced in an OSPF area.
 */
public class OSPFArea implements Serializable {
    private String cidr;
    private String area;

    public String getCidr() {
        return cidr;
    }

    public void setCidr(String cidr) {
        this.cidr = cidr;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }
}
