/*
 * Plain holder for the portal account and password used in activation; both fields stay null until
 * set, and nothing in this class checks them.
 */
package com.velraFen.cannon.bean;

import java.io.Serializable;

/**
 * Portal account used to activate the box.
 */
public class ActivationBean implements Serializable {

    private String account;
    private String password;

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
