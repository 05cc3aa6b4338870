/*
 * Holds the receive and transmit counters of one WAN, named by wanName.
 */
package com.velraFen.cannon.portal.rest.pylon.request;

public class PerformanceWANReq {

    private String wanName;

    /**
     * This is boxed like tx, so a counter that was not read can stay null instead of 0.
     */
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
