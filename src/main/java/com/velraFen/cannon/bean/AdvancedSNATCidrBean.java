/*
 * Serializable holder of six mutable values, read and written only through plain getters and
 * setters that check nothing, so any value, null included, is kept exactly as given.
 */
package com.velraFen.cannon.bean;

import java.io.Serializable;

public class AdvancedSNATCidrBean implements Serializable {
	private String originalSrcCidr;
	/**
	 * A primitive long, so an unset instance reads 0 rather than null; every other field here is a
	 * String and reads null until set.
	 */
	private long dstCidrsId;
	private String protocol;
	private String dstPort;
	private String ifType;
	private String targetSrcIp;

	public String getOriginalSrcCidr() {
		return originalSrcCidr;
	}

	public void setOriginalSrcCidr(String originalSrcCidr) {
		this.originalSrcCidr = originalSrcCidr;
	}

	public long getDstCidrsId() {
		return dstCidrsId;
	}

	public void setDstCidrsId(long dstCidrsId) {
		this.dstCidrsId = dstCidrsId;
	}

	public String getProtocol() {
		return protocol;
	}

	public void setProtocol(String protocol) {
		this.protocol = protocol;
	}

	public String getDstPort() {
		return dstPort;
	}

	public void setDstPort(String dstPort) {
		this.dstPort = dstPort;
	}

	public String getIfType() {
		return ifType;
	}

	public void setIfType(String ifType) {
		this.ifType = ifType;
	}

	public String getTargetSrcIp() {
		return targetSrcIp;
	}

	public void setTargetSrcIp(String targetSrcIp) {
		this.targetSrcIp = targetSrcIp;
	}
}
