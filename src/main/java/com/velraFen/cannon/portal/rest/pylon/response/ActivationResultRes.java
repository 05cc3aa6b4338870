/*
 * Extends the shared result type with values returned on activation: a password, a box id, and up
 * and down speeds.
 */
package com.velraFen.cannon.portal.rest.pylon.response;

public class ActivationResultRes extends CommonResultRes {

    private String oauthPassword;

    /**
     * Primitive longs default to 0 when never set, so a zero cannot be told apart from an absent
     * value.
     */
    private long boxId;

    private long speedUp;

    private long speedDown;

    public String getOauthPassword() {
        return oauthPassword;
    }

    public void setOauthPassword(String oauthPassword) {
        this.oauthPassword = oauthPassword;
    }

    public long getBoxId() {
        return boxId;
    }

    public void setBoxId(long boxId) {
        this.boxId = boxId;
    }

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
