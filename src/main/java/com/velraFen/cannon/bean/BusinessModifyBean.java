/*
 * Serializable holder of two long values with plain accessors and no range checks.
 */
package com.velraFen.cannon.bean;

import java.io.Serializable;

public class BusinessModifyBean implements Serializable {

    /**
     * Primitive longs read 0 until set, so an unset value cannot be told apart from an explicit 0.
     */
    private long speedUp;
    private long speedDown;

    public long getSpeedUp() {
	return speedUp;
    }

    public void setSpeedUp(long speedUp) {
	this.speedUp = speedUp;
    }

    public long getSpeedDown() {
	return speedDown;
    }

    public void setSpeedDown(long speedDown) {
	this.speedDown = speedDown;
    }
}
