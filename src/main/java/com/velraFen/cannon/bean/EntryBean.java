/*
 * Serializable holder of three String values with plain accessors that check nothing.
 */
package com.velraFen.cannon.bean;

import java.io.Serializable;

public class EntryBean implements Serializable {
	private String entryIp;
	/**
	 * Stored as a single string; nothing here parses it into separate values.
	 */
	private String operators;
	private String protocol;

	public String getEntryIp() {
		return entryIp;
	}

	public void setEntryIp(String entryIp) {
		this.entryIp = entryIp;
	}

	public String getOperators() {
		return operators;
	}

	public void setOperators(String operators) {
		this.operators = operators;
	}

	public String getProtocol() {
		return protocol;
	}

	public void setProtocol(String protocol) {
		this.protocol = protocol;
	}
}
