/*
 * Describes one bond, a named group of LAN interfaces listed by name, with its mode and whether
 * LACP is on. It is a plain bean, and every field starts null.
 */
package com.velraFen.cannon.model.configuration;

import java.io.Serializable;
import java.util.List;

public class Bond implements Serializable {
    private String name;
    private String mode;
    /**
     * A boxed Boolean, so null means the flag was not given, which a reader must tell apart from
     * false.
     */
    private Boolean enable_lacp;
    private List<String> lan;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMode() {
        return mode;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public Boolean getEnable_lacp() {
        return enable_lacp;
    }

    public void setEnable_lacp(Boolean enable_lacp) {
        this.enable_lacp = enable_lacp;
    }

    public List<String> getLan() {
        return lan;
    }

    public void setLan(List<String> lan) {
        this.lan = lan;
    }
}
