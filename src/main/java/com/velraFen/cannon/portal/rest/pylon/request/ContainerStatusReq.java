package com.velraFen.cannon.portal.rest.pylon.request;

/**
 * Built through setters only; a null status is left out of the JSON, not sent as false.
 */
public class ContainerStatusReq {

    private String containerId;

    /**
     * True when the container runs; null when it could not be inspected.
     */
    private Boolean status;

    public String getContainerId() {
        return containerId;
    }

    public void setContainerId(String containerId) {
        this.containerId = containerId;
    }

    public Boolean getStatus() {
        return status;
    }

    public void setStatus(Boolean status) {
        this.status = status;
    }
}
