/*
 * Serializable holder of one String value with a plain getter and setter; it reads null until set.
 */
package com.velraFen.cannon.bean;

import java.io.Serializable;

public class GlobalConfigBean implements Serializable {
    private String l2InterfaceMode;

    public String getL2InterfaceMode() {
        return l2InterfaceMode;
    }

    public void setL2InterfaceMode(String l2InterfaceMode) {
        this.l2InterfaceMode = l2InterfaceMode;
    }
}
