/*
 * Serializable holder of six String values: an id, a role and two pairs of local and remote
 * addresses. Plain getters and setters store whatever is passed, null included, and nothing checks
 * the format or that the values in a pair go together.
 */
package com.velraFen.cannon.bean;

import java.io.Serializable;

public class LinkInitializeBean implements Serializable {
	/**
	 * Text id, compared as a string rather than a number.
	 */
	private String id;
	/**
	 * Any string is accepted; no set of allowed roles is enforced here.
	 */
	private String localRole;
	/**
	 * Each address is stored as given; the internet pair and the sdn pair are independent fields.
	 */
	private String internetLocalConnectionIp;
	private String internetRemoteConnectionIp;
	private String sdnLocalConnectionIp;
	private String sdnRemoteConnectionIp;
	
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getLocalRole() {
		return localRole;
	}
	public void setLocalRole(String localRole) {
		this.localRole = localRole;
	}
	public String getInternetLocalConnectionIp() {
		return internetLocalConnectionIp;
	}
	public void setInternetLocalConnectionIp(String internetLocalConnectionIp) {
		this.internetLocalConnectionIp = internetLocalConnectionIp;
	}
	public String getInternetRemoteConnectionIp() {
		return internetRemoteConnectionIp;
	}
	public void setInternetRemoteConnectionIp(String internetRemoteConnectionIp) {
		this.internetRemoteConnectionIp = internetRemoteConnectionIp;
	}
	public String getSdnLocalConnectionIp() {
		return sdnLocalConnectionIp;
	}
	public void setSdnLocalConnectionIp(String sdnLocalConnectionIp) {
		this.sdnLocalConnectionIp = sdnLocalConnectionIp;
	}
	public String getSdnRemoteConnectionIp() {
		return sdnRemoteConnectionIp;
	}
	public void setSdnRemoteConnectionIp(String sdnRemoteConnectionIp) {
		this.sdnRemoteConnectionIp = sdnRemoteConnectionIp;
	}
}
