/*
 * Pairs one address with upload and download bandwidth figures, and is built either empty or from
 * all three values.
 */
package com.velraFen.cannon.portal.rest.pylon.request;

public class TopBandwidthReq {

    private String ip;

    /**
     * Boxed Long, so an unset value is null rather than zero; a caller that unboxes a null value
     * gets a NullPointerException.
     */
    private Long uploadBandwidth;

    private Long downloadBandwidth;

    /**
     * Leaves ip and both bandwidth values null until set.
     */
    public TopBandwidthReq() {

    }

    public TopBandwidthReq(String ip, Long uploadBandwidth, Long downloadBandwidth) {
        this.ip = ip;
        this.uploadBandwidth = uploadBandwidth;
        this.downloadBandwidth = downloadBandwidth;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public Long getUploadBandwidth() {
        return uploadBandwidth;
    }

    public void setUploadBandwidth(Long uploadBandwidth) {
        this.uploadBandwidth = uploadBandwidth;
    }

    public Long getDownloadBandwidth() {
        return downloadBandwidth;
    }

    public void setDownloadBandwidth(Long downloadBandwidth) {
        this.downloadBandwidth = downloadBandwidth;
    }
}
