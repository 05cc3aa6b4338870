/*
 * Carries one key and the value to set for it; both are free text and stored as given, and nothing
 * in this class parses or checks them.
 */
package com.velraFen.cannon.bean;

import java.io.Serializable;

/**
 * One box configuration key and its new value.
 */
public class BoxConfigBean implements Serializable {

    private String configKey;
    private String configValue;

    public String getConfigKey() {
        return configKey;
    }

    public void setConfigKey(String configKey) {
        this.configKey = configKey;
    }

    public String getConfigValue() {
        return configValue;
    }

    public void setConfigValue(String configValue) {
        this.configValue = configValue;
    }
}
