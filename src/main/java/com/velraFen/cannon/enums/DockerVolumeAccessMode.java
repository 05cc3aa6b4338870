package com.velraFen.cannon.enums;

/**
 * Access mode of a Docker container volume; JSON carries the constant name, "RO" or "RW".
 */
public enum DockerVolumeAccessMode {
    /**
     * read-only
     */
    RO,
    /**
     * read-write
     */
    RW
}
