/*
 * Serializable holder of two String values with plain accessors that check nothing.
 */
package com.velraFen.cannon.bean;

import java.io.Serializable;

public class OSPFAreaBean implements Serializable {
	private String area;
	private String cidr;

	public String getArea() {
		return area;
	}

	public void setArea(String area) {
		this.area = area;
	}

	public String getCidr() {
		return cidr;
	}

	public void setCidr(String cidr) {
		this.cidr = cidr;
	}
}
