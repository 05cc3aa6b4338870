/*
 * Holds one CPU usage figure, which is zero until it is set.
 */
package com.velraFen.cannon.vo;

public class PerformanceCPUVo {

    private int totalUsage;

    public int getTotalUsage() {
        return totalUsage;
    }

    public void setTotalUsage(int totalUsage) {
        this.totalUsage = totalUsage;
    }
}
