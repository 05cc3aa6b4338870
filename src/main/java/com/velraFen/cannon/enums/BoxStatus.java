/*
 * Maps the online and offline box states to their status code strings.
 */
package com.velraFen.cannon.enums;

public enum BoxStatus {
    ONLINE("102"),
    OFFLINE("103");

    private String code;

    BoxStatus(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
