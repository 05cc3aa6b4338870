/*
 * Lists the protocol choices all, tcp and udp, and checks a string against them.
 */
package com.velraFen.cannon.enums;

public enum Protocol {
    ALL("all"),
    TCP("tcp"),
    UDP("udp");

    private String code;

    private Protocol(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }


    /**
     * Matching is exact and case-sensitive: "tcp" is accepted, while "TCP" and null are not.
     */
    public static boolean contains(String code) {
        if (ALL.getCode().equals(code)) {
            return true;
        }else if (TCP.getCode().equals(code)) {
            return true;
        }else if (UDP.getCode().equals(code)) {
            return true;
        } else {
            return false;
        }
    }
}
