/*
 * Serializable holder of a protocol, two addresses and a port range, with plain getters and
 * setters.
 */
package com.velraFen.cannon.bean;

import java.io.Serializable;

public class RangePortBean implements Serializable {
	private String protocol;
	/**
	 * Primitive int, so it reads 0 until set; nothing here checks the value or that startPort is
	 * at most endPort.
	 */
	private int startPort;
	private String externalIp;
	private String internalIp;
	private int endPort;

	public String getProtocol() {
		return protocol;
	}
	public void setProtocol(String protocol) {
		this.protocol = protocol;
	}
	public int getStartPort() {
		return startPort;
	}
	public void setStartPort(int startPort) {
		this.startPort = startPort;
	}
	public String getInternalIp() {
		return internalIp;
	}
	public void setInternalIp(String internalIp) {
		this.internalIp = internalIp;
	}
	public int getEndPort() {
		return endPort;
	}
	public void setEndPort(int endPort) {
		this.endPort = endPort;
	}
	public String getExternalIp() {
		return externalIp;
	}
	public void setExternalIp(String externalIp) {
		this.externalIp = externalIp;
	}
}
