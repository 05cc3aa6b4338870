/*
 * Holds a shared timeout of 1000 × 60 × 30 ms, which is 30 minutes.
 */
package com.velraFen.cannon.common;

public class CommonConstants {

    /**
     * 公共超时时间 ms
     */
    public static final long COMMONTIMEOUT = 1000 * 60 * 30;

}
