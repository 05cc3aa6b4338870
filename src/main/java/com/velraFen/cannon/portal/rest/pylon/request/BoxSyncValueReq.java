package com.velraFen.cannon.portal.rest.pylon.request;

/**
 * Tells the portal what the box has synchronized, as a BoxSyncValues value or mask.
 */
public class BoxSyncValueReq {

    /**
     * A primitive long, so it is always serialized, even as 0.
     */
    private long syncValue;

    public BoxSyncValueReq(long syncValue) {
        this.syncValue = syncValue;
    }

    public long getSyncValue() {
        return syncValue;
    }

    public void setSyncValue(long syncValue) {
        this.syncValue = syncValue;
    }
}
