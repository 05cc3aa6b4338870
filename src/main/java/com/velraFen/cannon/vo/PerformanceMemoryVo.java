package com.velraFen.cannon.vo;

public class PerformanceMemoryVo {

    private long capacity;
    private long used;

    public long getCapacity() {
        return capacity;
    }

    public void setCapacity(long capacity) {
        this.capacity = capacity;
    }

    public long getUsed() {
        return used;
    }

    public void setUsed(long used) {
        this.used = used;
    }
}
