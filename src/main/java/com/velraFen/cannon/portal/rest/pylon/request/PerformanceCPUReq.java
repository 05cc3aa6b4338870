/*
 * Wraps a single CPU usage figure, with one constructor that sets it and one that leaves it at 0.
 */
package com.velraFen.cannon.portal.rest.pylon.request;

public class PerformanceCPUReq {

    /**
     * Usage in percent.
     */
    private long totalUsage;

    /**
     * This leaves totalUsage at 0, which cannot be told apart from a real reading of 0.
     */
    public PerformanceCPUReq() {

    }

    public PerformanceCPUReq(long totalUsage) {
        this.totalUsage = totalUsage;
    }

    public long getTotalUsage() {
        return totalUsage;
    }

    public void setTotalUsage(long totalUsage) {
        this.totalUsage = totalUsage;
    }
}
