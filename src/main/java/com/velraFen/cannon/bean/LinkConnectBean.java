/*
 * Serializable holder of three String values with plain accessors that check nothing.
 */
package com.velraFen.cannon.bean;

import java.io.Serializable;

public class LinkConnectBean implements Serializable {
	/**
	 * Id kept as text; each field reads null until set.
	 */
	private String id;
	private String localVpnIp;
	private String remoteVpnIp;
	
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getLocalVpnIp() {
		return localVpnIp;
	}
	public void setLocalVpnIp(String localVpnIp) {
		this.localVpnIp = localVpnIp;
	}
	public String getRemoteVpnIp() {
		return remoteVpnIp;
	}
	public void setRemoteVpnIp(String remoteVpnIp) {
		this.remoteVpnIp = remoteVpnIp;
	}
}
