/*
 * Holds a memory capacity and the amount used as primitive longs.
 */
package com.velraFen.cannon.portal.rest.pylon.request;

public class PerformanceMemoryReq {

    private long capacity;

    private long used;

    /**
     * This leaves both values at 0, so an unfilled object reads as zero capacity rather than as
     * missing.
     */
    public PerformanceMemoryReq() {

    }

    /**
     * The argument order is capacity, then used; both are long, so a swap compiles.
     */
    public PerformanceMemoryReq(long capacity, long used) {
        this.capacity = capacity;
        this.used = used;
    }

    public long getCapacity() {
        return capacity;
    }

    public void setCapacity(long capacity) {
        this.capacity = capacity;
    }

    public long getUsed() {
        return used;
    }

    public void setUsed(long used) {
        this.used = used;
    }
}
