/*
 * Carries a password change: the current password to check and the new one to store, both held as
 * plain text while in this object.
 */
package com.velraFen.cannon.bean;

import java.io.Serializable;

/**
 * Local password change. The REST API overwrites userName with the signed-in user.
 */
public class SecurityUserBean implements Serializable {

    private String userName;
    private String originPassword;
    /**
     * Stored as given; this class applies no length or strength rule.
     */
    private String targetPassword;

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getOriginPassword() {
        return originPassword;
    }

    public void setOriginPassword(String originPassword) {
        this.originPassword = originPassword;
    }

    public String getTargetPassword() {
        return targetPassword;
    }

    public void setTargetPassword(String targetPassword) {
        this.targetPassword = targetPassword;
    }
}
