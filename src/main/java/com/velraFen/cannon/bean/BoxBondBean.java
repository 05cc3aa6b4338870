/*
 * Serializable holder of five values with plain getters and setters that do no validation.
 */
package com.velraFen.cannon.bean;

import java.io.Serializable;

public class BoxBondBean implements Serializable {

    /**
     * Primitive long, so it reads 0 until set, while the String fields read null.
     */
    private long boxId;
    private String bondName;
    private String bondMode;
    /**
     * Kept as a String, not a boolean, so whatever text the caller sets is stored unchanged.
     */
    private String enableLACP;
    /**
     * One String for the whole list; nothing here splits or parses it.
     */
    private String lanList;

    public long getBoxId() {
	return boxId;
    }

    public void setBoxId(long boxId) {
	this.boxId = boxId;
    }

    public String getBondName() {
	return bondName;
    }

    public void setBondName(String bondName) {
	this.bondName = bondName;
    }

    public String getBondMode() {
	return bondMode;
    }

    public void setBondMode(String bondMode) {
	this.bondMode = bondMode;
    }

    public String getEnableLACP() {
	return enableLACP;
    }

    public void setEnableLACP(String enableLACP) {
	this.enableLACP = enableLACP;
    }

    public String getLanList() {
	return lanList;
    }

    public void setLanList(String lanList) {
	this.lanList = lanList;
    }
}
