package com.velraFen.cannon.bean;

import java.io.Serializable;

/**
 * Serializable holder of two String values with plain accessors; both read null until set and are
 * never checked.
 */
public class BoxGuestWifiBean implements Serializable {

    private String containerId;
    private String authServer;

    public String getContainerId() {
	return containerId;
    }

    public void setContainerId(String containerId) {
	this.containerId = containerId;
    }

    public String getAuthServer() {
	return authServer;
    }

    public void setAuthServer(String authServer) {
	this.authServer = authServer;
    }
}
