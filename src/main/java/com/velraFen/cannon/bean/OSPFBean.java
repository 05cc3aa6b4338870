/*
 * Serializable holder of three String values with plain accessors; each reads null until set.
 */
package com.velraFen.cannon.bean;

import java.io.Serializable;

public class OSPFBean implements Serializable {
	private String routerId;
	/**
	 * Both redistribute settings are strings, not booleans, so they carry whatever text the caller
	 * sets and are never parsed here.
	 */
	private String redistributeBgp;
	private String redistributeStatic;

	public String getRouterId() {
		return routerId;
	}

	public void setRouterId(String routerId) {
		this.routerId = routerId;
	}

	public String getRedistributeBgp() {
		return redistributeBgp;
	}

	public void setRedistributeBgp(String redistributeBgp) {
		this.redistributeBgp = redistributeBgp;
	}

	public String getRedistributeStatic() {
		return redistributeStatic;
	}

	public void setRedistributeStatic(String redistributeStatic) {
		this.redistributeStatic = redistributeStatic;
	}
}
