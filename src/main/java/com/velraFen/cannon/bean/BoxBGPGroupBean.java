/*
 * Serializable holder of three values with plain accessors that check nothing.
 */
package com.velraFen.cannon.bean;

import java.io.Serializable;

public class BoxBGPGroupBean implements Serializable {

    private String groupName;
    /**
     * Integer rather than int, so null marks an unset value instead of 0.
     */
    private Integer remoteAs;
    private String key;

    public String getGroupName() {
	return groupName;
    }

    public void setGroupName(String groupName) {
	this.groupName = groupName;
    }

    public Integer getRemoteAs() {
	return remoteAs;
    }

    public void setRemoteAs(Integer remoteAs) {
	this.remoteAs = remoteAs;
    }

    public String getKey() {
	return key;
    }

    public void setKey(String key) {
	this.key = key;
    }
}
