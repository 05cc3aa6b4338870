/*
 * Describes one IP pool on a VLAN, addressed two ways: by portal ids (id and boxVlanId) and by the
 * box's own vlanId. For a change, ip and netmask name the current address, and targetIp and
 * targetNetmask give the new one. The remaining fields set up DHCP: pool range, DNS servers, TFTP,
 * domain name and lease for a local server, and remoteServer for relay.
 */
package com.velraFen.cannon.bean;

import java.io.Serializable;

/**
 * An IP pool on a VLAN and its DHCP settings.
 */
public class VlanIpBean implements Serializable {

    /**
     * Portal id of this VLAN IP; with boxVlanId it addresses the portal, not the box.
     */
    private long id;
    /**
     * Portal id of the VLAN that this pool belongs to; like every long field here, it reads as 0
     * when not sent.
     */
    private long boxVlanId;
    /**
     * VLAN id on the box.
     */
    private long vlanId;
    private String ip;
    private String netmask;
    /**
     * New address when modifying; ip and netmask then name the current one.
     */
    private String targetIp;
    /**
     * Pairs with targetIp; if it is left null while targetIp is set, the change carries no new
     * netmask.
     */
    private String targetNetmask;
    /**
     * Boxed, so it has three states: true, false, or null when the message leaves it out.
     */
    private Boolean enableDHCP;
    /**
     * DhcpMode code: "local" or "relay".
     */
    private String dhcpMode;
    /**
     * First and last addresses handed out by a local DHCP server; both are text, and nothing here
     * checks that start comes before end.
     */
    private String startIp;
    private String endIp;
    /**
     * Primary and secondary DNS servers for the pool, as text.
     */
    private String dns1;
    private String dns2;
    private String tftp;
    private String domainName;
    /**
     * Text with no unit fixed in this class.
     */
    private String lease;
    /**
     * DHCP relay server, used in relay mode only.
     */
    private String remoteServer;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getBoxVlanId() {
        return boxVlanId;
    }

    public void setBoxVlanId(long boxVlanId) {
        this.boxVlanId = boxVlanId;
    }

    public long getVlanId() {
        return vlanId;
    }

    public void setVlanId(long vlanId) {
        this.vlanId = vlanId;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public String getNetmask() {
        return netmask;
    }

    public void setNetmask(String netmask) {
        this.netmask = netmask;
    }

    public String getTargetIp() {
        return targetIp;
    }

    public void setTargetIp(String targetIp) {
        this.targetIp = targetIp;
    }

    public String getTargetNetmask() {
        return targetNetmask;
    }

    public void setTargetNetmask(String targetNetmask) {
        this.targetNetmask = targetNetmask;
    }

    public Boolean getEnableDHCP() {
        return enableDHCP;
    }

    public void setEnableDHCP(Boolean enableDHCP) {
        this.enableDHCP = enableDHCP;
    }

    public String getDhcpMode() {
        return dhcpMode;
    }

    public void setDhcpMode(String dhcpMode) {
        this.dhcpMode = dhcpMode;
    }

    public String getStartIp() {
        return startIp;
    }

    public void setStartIp(String startIp) {
        this.startIp = startIp;
    }

    public String getEndIp() {
        return endIp;
    }

    public void setEndIp(String endIp) {
        this.endIp = endIp;
    }

    public String getDns1() {
        return dns1;
    }

    public void setDns1(String dns1) {
        this.dns1 = dns1;
    }

    public String getDns2() {
        return dns2;
    }

    public void setDns2(String dns2) {
        this.dns2 = dns2;
    }

    public String getTftp() {
        return tftp;
    }

    public void setTftp(String tftp) {
        this.tftp = tftp;
    }

    public String getDomainName() {
        return domainName;
    }

    public void setDomainName(String domainName) {
        this.domainName = domainName;
    }

    public String getLease() {
        return lease;
    }

    public void setLease(String lease) {
        this.lease = lease;
    }

    public String getRemoteServer() {
        return remoteServer;
    }

    public void setRemoteServer(String remoteServer) {
        this.remoteServer = remoteServer;
    }
}
