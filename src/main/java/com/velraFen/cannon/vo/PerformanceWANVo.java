package com.velraFen.cannon.vo;

/**
 * Traffic counters of one WAN; rx and tx stay null when the command gave none.
 */
public class PerformanceWANVo {

    private String wanName;
    private Long rx;
    private Long tx;

    public String getWanName() {
        return wanName;
    }

    public void setWanName(String wanName) {
        this.wanName = wanName;
    }

    public Long getRx() {
        return rx;
    }

    public void setRx(Long rx) {
        this.rx = rx;
    }

    public Long getTx() {
        return tx;
    }

    public void setTx(Long tx) {
        this.tx = tx;
    }
}
