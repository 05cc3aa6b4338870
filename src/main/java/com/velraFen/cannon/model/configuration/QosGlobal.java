/*
 * Carries the global QoS settings as a serializable bean: an on/off flag, three separate limit
 * values and a guarantee value, each read and written through its own getter and setter with no
 * checks or defaults.
 */
package com.velraFen.cannon.model.configuration;

import java.io.Serializable;

public class QosGlobal implements Serializable {
    /**
     * All fields are boxed, so any of them stays null until set and callers must check before
     * unboxing.
     */
    private Boolean enable;
    private Long wan1_limit;
    private Long wan2_limit;
    private Long mobile_limit;
    private Long guarantee;

    public Boolean getEnable() {
        return enable;
    }

    public void setEnable(Boolean enable) {
        this.enable = enable;
    }

    public Long getWan1_limit() {
        return wan1_limit;
    }

    public void setWan1_limit(Long wan1_limit) {
        this.wan1_limit = wan1_limit;
    }

    public Long getWan2_limit() {
        return wan2_limit;
    }

    public void setWan2_limit(Long wan2_limit) {
        this.wan2_limit = wan2_limit;
    }

    public Long getMobile_limit() {
        return mobile_limit;
    }

    public void setMobile_limit(Long mobile_limit) {
        this.mobile_limit = mobile_limit;
    }

    public Long getGuarantee() {
        return guarantee;
    }

    public void setGuarantee(Long guarantee) {
        this.guarantee = guarantee;
    }
}
