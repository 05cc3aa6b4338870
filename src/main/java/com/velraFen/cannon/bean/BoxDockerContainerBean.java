package com.velraFen.cannon.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A Docker container to create, or (by containerId) to remove, start, stop or restart.
 */
public class BoxDockerContainerBean implements Serializable {

    /**
     * Needed only to remove, start, stop or restart; creating a container goes by name and image.
     */
    private String containerId;
    private String name;
    private String image;
    /**
     * Boxed, so a left-out value stays null rather than reading as 0.
     */
    private Integer cpuShares;
    /**
     * Memory limit in bytes.
     */
    private Long memory;
    /**
     * Each entry in Docker's port binding syntax, such as "8080:80" or "127.0.0.1:8080:80/tcp".
     * Empty rather than null when the message leaves it out, because the service calls isEmpty.
     */
    private List<String> portBindings = new ArrayList<>();
    /**
     * Empty rather than null when the message leaves it out, for the same reason.
     */
    private List<BoxDockerContainerVolumeBean> volumes = new ArrayList<>();

    public String getContainerId() {
        return containerId;
    }

    public void setContainerId(String containerId) {
        this.containerId = containerId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public Integer getCpuShares() {
        return cpuShares;
    }

    public void setCpuShares(Integer cpuShares) {
        this.cpuShares = cpuShares;
    }

    public Long getMemory() {
        return memory;
    }

    /**
     * Bytes, not megabytes: a 512 MiB limit is 536870912.
     */
    public void setMemory(Long memory) {
        this.memory = memory;
    }

    public List<String> getPortBindings() {
        return portBindings;
    }

    /**
     * Passing null undoes the empty default, and the service's isEmpty call then throws
     * NullPointerException.
     */
    public void setPortBindings(List<String> portBindings) {
        this.portBindings = portBindings;
    }

    public List<BoxDockerContainerVolumeBean> getVolumes() {
        return volumes;
    }

    /**
     * Passing null undoes the empty default, and the service's isEmpty call then throws
     * NullPointerException.
     */
    public void setVolumes(List<BoxDockerContainerVolumeBean> volumes) {
        this.volumes = volumes;
    }
}
