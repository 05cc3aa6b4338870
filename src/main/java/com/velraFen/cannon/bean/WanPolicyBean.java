/*
 * Pairs a WAN name with a source CIDR as a Serializable holder; both are unparsed strings, null
 * until set, and the CIDR format is never checked.
 */
package com.velraFen.cannon.bean;

import java.io.Serializable;

public class WanPolicyBean implements Serializable {
    private String wanName;
    private String srcCidr;

    public String getWanName() {
        return wanName;
    }

    public void setWanName(String wanName) {
        this.wanName = wanName;
    }

    public String getSrcCidr() {
        return srcCidr;
    }

    public void setSrcCidr(String srcCidr) {
        this.srcCidr = srcCidr;
    }
}
