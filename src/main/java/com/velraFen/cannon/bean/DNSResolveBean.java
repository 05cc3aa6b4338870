/*
 * Pairs a domain with the IP it should resolve to; both are plain text stored as given, with no
 * format check in this class.
 */
package com.velraFen.cannon.bean;

import java.io.Serializable;

/**
 * Static DNS entry; removal uses the domain only.
 */
public class DNSResolveBean implements Serializable {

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
