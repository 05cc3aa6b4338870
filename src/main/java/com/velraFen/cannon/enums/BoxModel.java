/*
 * Maps each box model tier to its fixed model code string.
 */
package com.velraFen.cannon.enums;

public enum BoxModel {
    BASIC("7XEC2000-200"),
    STANDARD("7XEC2000-500"),
    ADVANCED("7XEC2000-800");

    private String code;

    BoxModel(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
