package com.velraFen.cannon.portal.rest.pylon.request;

/**
 * Traffic counters of one network, or of a container when networkId is not set.
 */
public class PerformanceNetworkReq {

    private String networkId;

    /**
     * Boxed, so a counter the box did not read stays null.
     */
    private Long rx;

    private Long tx;

    public PerformanceNetworkReq() {

    }

    /**
     * Takes primitive longs, so both counters are always set here. networkId stays null and is
     * left out, as for container totals.
     */
    public PerformanceNetworkReq(long rx, long tx) {
        this.rx = rx;
        this.tx = tx;
    }

    public String getNetworkId() {
        return networkId;
    }

    public void setNetworkId(String networkId) {
        this.networkId = networkId;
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
