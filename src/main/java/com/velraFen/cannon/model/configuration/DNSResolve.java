/*
 * Plain serializable bean mapping one domain to one IP address, both as Strings; a domain with
 * several addresses takes several entries.
 */
package com.velraFen.cannon.model.configuration;

import java.io.Serializable;

/**
 * A static DNS answer: domain resolves to ip.
 */
public class DNSResolve implements Serializable {
    private String domain;
    private String ip;

    public String getDomain() {
        return domain;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }
}
