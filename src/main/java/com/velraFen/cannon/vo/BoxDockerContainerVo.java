package com.velraFen.cannon.vo;

/**
 * Id of a container the box created, sent back to the portal.
 */
public class BoxDockerContainerVo {

    private String containerId;

    public BoxDockerContainerVo(String containerId) {
        this.containerId = containerId;
    }

    public String getContainerId() {
        return containerId;
    }

    public void setContainerId(String containerId) {
        this.containerId = containerId;
    }
}
