/*
 * Holds one CIDR string of a SNAT CIDR collection from the portal's answer.
 */
package com.velraFen.cannon.portal.rest.pylon.response;

public class SNATCidrCollectionItemRes {

    private String cidr;

    public String getCidr() {
        return cidr;
    }

    public void setCidr(String cidr) {
        this.cidr = cidr;
    }
}
