/*
 * Pairs one samplingTime with a list of PerformanceWANReq and a list of PerformanceNetworkReq. The
 * class only stores the lists, so their order and contents are whatever the caller builds.
 */
package com.velraFen.cannon.portal.rest.pylon.request;

import java.util.List;

/**
 * Network performance of one sample: one entry per WAN and per network.
 */
public class PerformanceNetReq {

    /**
     * Because this is a primitive long, an unset sample time is sent as 0 instead of being left
     * out.
     */
    private long samplingTime;

    /**
     * Both lists start null, unlike the item lists in the SNAT response classes, so a caller must
     * set them before adding entries.
     */
    private List<PerformanceWANReq> wans;

    private List<PerformanceNetworkReq> networks;

    public long getSamplingTime() {
        return samplingTime;
    }

    public void setSamplingTime(long samplingTime) {
        this.samplingTime = samplingTime;
    }

    public List<PerformanceWANReq> getWans() {
        return wans;
    }

    public void setWans(List<PerformanceWANReq> wans) {
        this.wans = wans;
    }

    public List<PerformanceNetworkReq> getNetworks() {
        return networks;
    }

    public void setNetworks(List<PerformanceNetworkReq> networks) {
        this.networks = networks;
    }
}
