/*
 * Serializable holder of five String values with plain getters and setters; each reads null until
 * set and is stored without any format check.
 */
package com.velraFen.cannon.bean;

import java.io.Serializable;

public class LinkUpdateBean implements Serializable {
	/**
	 * Id kept as text.
	 */
	private String id;
	private String localEntryIp;
	private String remoteEntryIp;
	private String remoteServerIp;
	/**
	 * Any text is accepted; no fixed set of protocols is enforced here.
	 */
	private String connectionProtocol;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getLocalEntryIp() {
		return localEntryIp;
	}

	public void setLocalEntryIp(String localEntryIp) {
		this.localEntryIp = localEntryIp;
	}

	public String getRemoteEntryIp() {
		return remoteEntryIp;
	}

	public void setRemoteEntryIp(String remoteEntryIp) {
		this.remoteEntryIp = remoteEntryIp;
	}

	public String getRemoteServerIp() {
		return remoteServerIp;
	}

	public void setRemoteServerIp(String remoteServerIp) {
		this.remoteServerIp = remoteServerIp;
	}

	public String getConnectionProtocol() {
		return connectionProtocol;
	}

	public void setConnectionProtocol(String connectionProtocol) {
		this.connectionProtocol = connectionProtocol;
	}
}
