/*
 * Serializable holder of two values with plain accessors and no validation.
 */
package com.velraFen.cannon.bean;

import java.io.Serializable;

public class BoxBGPBean implements Serializable {

    /**
     * An Integer, so null means never set, which stays distinct from 0.
     */
    private Integer localAs;
    private String routerId;

    public Integer getLocalAs() {
	return localAs;
    }

    public void setLocalAs(Integer localAs) {
	this.localAs = localAs;
    }

    public String getRouterId() {
	return routerId;
    }

    public void setRouterId(String routerId) {
	this.routerId = routerId;
    }
}
