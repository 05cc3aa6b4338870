package com.velraFen.cannon.vo;

/**
 * One single port forwarding rule.
 */
public class SinglePortVo {

    private String protocol;
    private String externalIp;
    private Integer externalPort;
    private String internalIp;
    private Integer internalPort;

    /**
     * Arguments in the column order of 7xcli_list_single_port_forwarding: protocol, external ip,
     * external port, internal ip, internal port.
     */
    public SinglePortVo(String protocol, String externalIp, Integer externalPort, String internalIp, Integer internalPort) {
        this.protocol = protocol;
        this.externalIp = externalIp;
        this.externalPort = externalPort;
        this.internalIp = internalIp;
        this.internalPort = internalPort;
    }

    public String getProtocol() {
        return protocol;
    }

    public void setProtocol(String protocol) {
        this.protocol = protocol;
    }

    public String getExternalIp() {
        return externalIp;
    }

    public void setExternalIp(String externalIp) {
        this.externalIp = externalIp;
    }

    public Integer getExternalPort() {
        return externalPort;
    }

    public void setExternalPort(Integer externalPort) {
        this.externalPort = externalPort;
    }

    public String getInternalIp() {
        return internalIp;
    }

    public void setInternalIp(String internalIp) {
        this.internalIp = internalIp;
    }

    public Integer getInternalPort() {
        return internalPort;
    }

    public void setInternalPort(Integer internalPort) {
        this.internalPort = internalPort;
    }
}
