/*
 * Aggregates one performance snapshot from separate CPU, memory, network and per-WAN parts. Every
 * part starts null and is filled only through setters, so readers must null-check any part that a
 * producer did not set.
 */
package com.velraFen.cannon.vo;

import java.util.List;

public class PerformanceVo {
    private PerformanceCPUVo cpu;
    private PerformanceMemoryVo memory;
    /**
     * One entry per WAN. The setter stores the caller's list itself, not a copy.
     */
    private List<PerformanceWANVo> wans;
    private PerformanceNetworkVo network;

    public PerformanceCPUVo getCpu() {
        return cpu;
    }

    public void setCpu(PerformanceCPUVo cpu) {
        this.cpu = cpu;
    }

    public PerformanceMemoryVo getMemory() {
        return memory;
    }

    public void setMemory(PerformanceMemoryVo memory) {
        this.memory = memory;
    }

    public List<PerformanceWANVo> getWans() {
        return wans;
    }

    public void setWans(List<PerformanceWANVo> wans) {
        this.wans = wans;
    }

    public PerformanceNetworkVo getNetwork() {
        return network;
    }

    public void setNetwork(PerformanceNetworkVo network) {
        this.network = network;
    }
}
