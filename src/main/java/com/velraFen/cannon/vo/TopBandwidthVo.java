/*
 * Pairs an IP address with its upload and download bandwidth figures. The figures are boxed Long,
 * so either can be null, and unboxing a null one into a long for sorting or summing throws
 * NullPointerException. The no-arg constructor leaves all three fields null.
 */
package com.velraFen.cannon.vo;

public class TopBandwidthVo {
    private String ip;
    private Long uploadBandwidth;
    private Long downloadBandwidth;

    public TopBandwidthVo() {
    }
    
    public TopBandwidthVo(String ip, Long uploadBandwidth, Long downloadBandwidth) {
        super();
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
