/*
 * Holds one domain string of a SNAT domain collection from the portal's answer.
 */
package com.velraFen.cannon.portal.rest.pylon.response;

public class SNATDomainCollectionItemRes {

    private String domain;

    public String getDomain() {
        return domain;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }
}
