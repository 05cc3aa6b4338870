/*
 * Ties one container id to three separate measurement objects. It reuses the network counter type
 * PerformanceNetworkReq and the memory and CPU types that PerformanceSysReq uses for whole-system
 * samples.
 */
package com.velraFen.cannon.portal.rest.pylon.request;

/**
 * Performance of one container; a part the Docker statistics lack stays null.
 */
public class ContainerPerformanceReq {

    private String containerId;

    /**
     * Summed over all interfaces of the container.
     */
    private PerformanceNetworkReq networks;

    /**
     * This is the same type as the memory figure in PerformanceSysReq, so both reports share one
     * shape for capacity and used.
     */
    private PerformanceMemoryReq memory;

    private PerformanceCPUReq cpu;

    public String getContainerId() {
        return containerId;
    }

    /**
     * The id is a plain string with no format check.
     */
    public void setContainerId(String containerId) {
        this.containerId = containerId;
    }

    public PerformanceNetworkReq getNetworks() {
        return networks;
    }

    public void setNetworks(PerformanceNetworkReq networks) {
        this.networks = networks;
    }

    public PerformanceMemoryReq getMemory() {
        return memory;
    }

    public void setMemory(PerformanceMemoryReq memory) {
        this.memory = memory;
    }

    public PerformanceCPUReq getCpu() {
        return cpu;
    }

    public void setCpu(PerformanceCPUReq cpu) {
        this.cpu = cpu;
    }
}
