/*
 * Plain serializable bean that pairs a setting's key with its value.
 */
package com.velraFen.cannon.model.configuration;

import java.io.Serializable;

/**
 * One key/value entry of the box's own settings.
 */
public class Config implements Serializable {
    private String config_key;
    /**
     * Kept as a String whatever the setting's type, so a reader parses it; null until set.
     */
    private String config_value;

    public String getConfig_key() {
        return config_key;
    }

    public void setConfig_key(String config_key) {
        this.config_key = config_key;
    }

    public String getConfig_value() {
        return config_value;
    }

    public void setConfig_value(String config_value) {
        this.config_value = config_value;
    }
}
