package com.velraFen.cannon.portal.rest.pylon.request;

import java.sql.Timestamp;

/**
 * System performance of one sample.
 */
public class PerformanceSysReq {

    /**
     * The sampling moment shared by the boxes, in milliseconds.
     */
    private long samplingTime;

    /**
     * A null cpu or memory is left out of the JSON; inside them, unset primitive values go out as
     * 0.
     */
    private PerformanceCPUReq cpu;

    private PerformanceMemoryReq memory;

    /**
     * Kept as a String, so the box's text is sent unchanged and never checked as a number.
     */
    private String currentTemp;

    /**
     * When the values were read, not when they were sent.
     */
    private Timestamp currentTime;

    /**
     * Time since boot in milliseconds.
     */
    private Long workingTime;

    public long getSamplingTime() {
        return samplingTime;
    }

    public void setSamplingTime(long samplingTime) {
        this.samplingTime = samplingTime;
    }

    public PerformanceCPUReq getCpu() {
        return cpu;
    }

    public void setCpu(PerformanceCPUReq cpu) {
        this.cpu = cpu;
    }

    public PerformanceMemoryReq getMemory() {
        return memory;
    }

    public void setMemory(PerformanceMemoryReq memory) {
        this.memory = memory;
    }

    public String getCurrentTemp() {
        return currentTemp;
    }

    public void setCurrentTemp(String currentTemp) {
        this.currentTemp = currentTemp;
    }

    public Timestamp getCurrentTime() {
        return currentTime;
    }

    public void setCurrentTime(Timestamp currentTime) {
        this.currentTime = currentTime;
    }

    public Long getWorkingTime() {
        return workingTime;
    }

    public void setWorkingTime(Long workingTime) {
        this.workingTime = workingTime;
    }
}
