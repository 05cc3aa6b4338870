/*
 * Serializable holder of one long value that reads 0 until set.
 */
package com.velraFen.cannon.bean;

import java.io.Serializable;

public class VlanBean implements Serializable {

    private long vlanId;

    public long getVlanId() {
	return vlanId;
    }

    public void setVlanId(long vlanId) {
	this.vlanId = vlanId;
    }
}
