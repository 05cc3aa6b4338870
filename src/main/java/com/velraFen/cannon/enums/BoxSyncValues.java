/*
 * Sync flags whose values 1, 8192 and 16384 are single distinct bits (2^0, 2^13, 2^14), so they
 * never overlap when ORed together.
 */
package com.velraFen.cannon.enums;

public enum BoxSyncValues {
    BOX_MODIFY_ENTRY(1L),

    DOMAINS_SYNCHRONIZE(8192L),

    BOX_GUEST_WIFI_ADV(16384L);

    BoxSyncValues(long value) {
        this.value = value;
    }

    private long value;

    public long getValue() {
        return value;
    }
}
