/*
 * Serializable holder of four String values with plain accessors; each reads null until set.
 */
package com.velraFen.cannon.bean;

import java.io.Serializable;

public class BoxSpanBean implements Serializable {

    /**
     * The list fields are single strings; nothing here splits them or checks that the source and
     * target values agree.
     */
    private String srcLanList;
    private String srcVlanList;
    private String targetLan;
    private String targetVlan;

    public String getSrcLanList() {
	return srcLanList;
    }

    public void setSrcLanList(String srcLanList) {
	this.srcLanList = srcLanList;
    }

    public String getSrcVlanList() {
	return srcVlanList;
    }

    public void setSrcVlanList(String srcVlanList) {
	this.srcVlanList = srcVlanList;
    }

    public String getTargetLan() {
	return targetLan;
    }

    public void setTargetLan(String targetLan) {
	this.targetLan = targetLan;
    }

    public String getTargetVlan() {
	return targetVlan;
    }

    public void setTargetVlan(String targetVlan) {
	this.targetVlan = targetVlan;
    }
}
