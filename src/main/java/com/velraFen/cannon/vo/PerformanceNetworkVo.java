package com.velraFen.cannon.vo;

public class PerformanceNetworkVo {

    private long rx;
    private long tx;

    public long getRx() {
        return rx;
    }

    public void setRx(long rx) {
        this.rx = rx;
    }

    public long getTx() {
        return tx;
    }

    public void setTx(long tx) {
        this.tx = tx;
    }
}
