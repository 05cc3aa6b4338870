package com.velraFen.cannon.bean;

import com.velraFen.cannon.enums.DockerVolumeAccessMode;
import java.io.Serializable;

/**
 * One volume of a Docker container: the host path bound to the volume inside the container.
 */
public class BoxDockerContainerVolumeBean implements Serializable {

    private String path;
    private String volume;
    /**
     * Only RO mounts read-only; RW and null mount read-write.
     */
    private DockerVolumeAccessMode accessMode;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getVolume() {
        return volume;
    }

    public void setVolume(String volume) {
        this.volume = volume;
    }

    public DockerVolumeAccessMode getAccessMode() {
        return accessMode;
    }

    /**
     * Null is stored as null; the read-write default applies only when the mount is made.
     */
    public void setAccessMode(DockerVolumeAccessMode accessMode) {
        this.accessMode = accessMode;
    }
}
