/*
 * Serializable holder of four mutable values with plain getters and setters that do no checking,
 * so any string or number is stored as given.
 */
package com.velraFen.cannon.bean;

import java.io.Serializable;

public class AdvancedSNATDomainBean implements Serializable {
    private String originalSrcCidr;
    /**
     * Primitive long, so it reads 0 until set, while the three String fields read null.
     */
    private long dstDomainsId;
    private String ifType;
    private String targetSrcIp;
    
    public String getOriginalSrcCidr() {
        return originalSrcCidr;
    }
    public void setOriginalSrcCidr(String originalSrcCidr) {
        this.originalSrcCidr = originalSrcCidr;
    }
    public long getDstDomainsId() {
        return dstDomainsId;
    }
    public void setDstDomainsId(long dstDomainsId) {
        this.dstDomainsId = dstDomainsId;
    }
    public String getIfType() {
        return ifType;
    }
    public void setIfType(String ifType) {
        this.ifType = ifType;
    }
    public String getTargetSrcIp() {
        return targetSrcIp;
    }
    public void setTargetSrcIp(String targetSrcIp) {
        this.targetSrcIp = targetSrcIp;
    }
}
