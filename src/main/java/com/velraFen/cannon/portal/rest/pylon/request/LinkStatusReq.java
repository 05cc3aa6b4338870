/*
 * Carries one link's report: its id, overall status, latency and loss, internet and backbone
 * status, the OpenVPN address on the internet side, and the WAN it runs over. All eight values
 * come in through one constructor. The id and the two measurements are boxed, so any of them can
 * be null.
 */
package com.velraFen.cannon.portal.rest.pylon.request;

/**
 * Status of one link as the box reports it to the portal.
 */
public class LinkStatusReq {

    private Long id;

    private String status;

    /**
     * Latency and lossRate are Integers, so a link without a measurement can pass null instead of
     * a made-up zero.
     */
    private Integer latency;

    private Integer lossRate;

    /**
     * internetStatus and sdnStatus are separate strings, so the internet path and the backbone are
     * reported independently of each other.
     */
    private String internetStatus;

    /**
     * Status of the backbone network.
     */
    private String sdnStatus;

    private String internetOpenvpnIp;

    private String wanName;

    /**
     * The eight arguments follow the field order above. Five are Strings and two are Integers, so
     * swapping neighbours of the same type compiles without error.
     */
    public LinkStatusReq(Long id, String status, Integer latency, Integer lossRate, String internetStatus, String sdnStatus, String internetOpenvpnIp, String wanName) {
        this.id = id;
        this.status = status;
        this.latency = latency;
        this.lossRate = lossRate;
        this.internetStatus = internetStatus;
        this.sdnStatus = sdnStatus;
        this.internetOpenvpnIp = internetOpenvpnIp;
        this.wanName = wanName;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public Integer getLatency() {
        return latency;
    }

    public void setLatency(Integer latency) {
        this.latency = latency;
    }

    public Integer getLossRate() {
        return lossRate;
    }

    public void setLossRate(Integer lossRate) {
        this.lossRate = lossRate;
    }

    public String getInternetStatus() {
        return internetStatus;
    }

    public void setInternetStatus(String internetStatus) {
        this.internetStatus = internetStatus;
    }

    public String getSdnStatus() {
        return sdnStatus;
    }

    public void setSdnStatus(String sdnStatus) {
        this.sdnStatus = sdnStatus;
    }

    public String getInternetOpenvpnIp() {
        return internetOpenvpnIp;
    }

    public void setInternetOpenvpnIp(String internetOpenvpnIp) {
        this.internetOpenvpnIp = internetOpenvpnIp;
    }

    public String getWanName() {
        return wanName;
    }

    public void setWanName(String wanName) {
        this.wanName = wanName;
    }
}
