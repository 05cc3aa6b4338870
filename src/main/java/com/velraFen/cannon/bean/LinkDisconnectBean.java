/*
 * Carries only the tunnel id; it is text, so any form of id passes through unchanged.
 */
package com.velraFen.cannon.bean;

import java.io.Serializable;

/**
 * Names the tunnel to disconnect.
 */
public class LinkDisconnectBean implements Serializable {

    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
