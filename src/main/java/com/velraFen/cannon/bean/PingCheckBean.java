package com.velraFen.cannon.bean;

import java.io.Serializable;

/**
 * Ping target, and the address or interface to send from.
 */
public class PingCheckBean implements Serializable {

    private String host;
    /**
     * One field serves both forms, so nothing here tells an address from an interface name.
     */
    private String source;

    public String getHost() {
        return host;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }
}
