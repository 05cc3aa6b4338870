/*
 * Serializable holder of four String values with plain accessors; each reads null until set.
 */
package com.velraFen.cannon.bean;

import java.io.Serializable;

public class LinkBgpBean implements Serializable {
	/**
	 * The id is text, so ids compare as strings, not numbers.
	 */
	private String id;
	/**
	 * Kept as a String, whereas BoxBGPGroupBean keeps remoteAs as an Integer, so moving a value
	 * between the two needs a conversion.
	 */
	private String bgpRemoteAs;
	private String connectionPriority;
	private String networkPriority;
	
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getBgpRemoteAs() {
		return bgpRemoteAs;
	}
	public void setBgpRemoteAs(String bgpRemoteAs) {
		this.bgpRemoteAs = bgpRemoteAs;
	}
	public String getConnectionPriority() {
		return connectionPriority;
	}
	public void setConnectionPriority(String connectionPriority) {
		this.connectionPriority = connectionPriority;
	}
	public String getNetworkPriority() {
		return networkPriority;
	}
	public void setNetworkPriority(String networkPriority) {
		this.networkPriority = networkPriority;
	}
}
