/*
 * Holds one address of a VLAN, given as ip plus netmask, and the DHCP service that may run on it:
 * the pool range, lease, DNS servers, TFTP, domain name, a remote server and fixed MAC-to-IP
 * bindings. Every value except the enable flag is a String, taken exactly as it was sent.
 */
package com.velraFen.cannon.model.configuration;

import java.io.Serializable;
import java.util.List;

/**
 * An address of a VLAN. The dhcp_* fields, tftp, domain_name, remote_server and the bindings are
 * used only when enable_dhcp is true; enable_dhcp is a primitive, so a missing flag reads as false.
 */
public class VlanIP implements Serializable {
    private String ip;
    private String netmask;
    private boolean enable_dhcp;
    private String dhcp_mode;
    private String dhcp_start_ip;
    /**
     * dhcp_start_ip and dhcp_end_ip bound the pool; both are stored as sent, so whether start
     * comes before end and whether both fall inside ip/netmask is up to whoever uses them.
     */
    private String dhcp_end_ip;
    /**
     * The lease is text rather than a number, so its unit and format come from the sender.
     */
    private String dhcp_lease;
    /**
     * Two separate fields rather than a list, so at most two DNS servers can be handed out.
     */
    private String dhcp_dns1;
    private String dhcp_dns2;
    private String tftp;
    private String domain_name;
    private String remote_server;
    /**
     * Fixed leases for this address's pool; each VlanIpDhcpBinding ties one MAC to one IP.
     */
    private List<VlanIpDhcpBinding> vlan_ip_binding;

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

    /**
     * The boolean getter uses the is prefix, so the bean property is still named enable_dhcp.
     */
    public boolean isEnable_dhcp() {
        return enable_dhcp;
    }

    public void setEnable_dhcp(boolean enable_dhcp) {
        this.enable_dhcp = enable_dhcp;
    }

    public String getDhcp_mode() {
        return dhcp_mode;
    }

    public void setDhcp_mode(String dhcp_mode) {
        this.dhcp_mode = dhcp_mode;
    }

    public String getDhcp_start_ip() {
        return dhcp_start_ip;
    }

    public void setDhcp_start_ip(String dhcp_start_ip) {
        this.dhcp_start_ip = dhcp_start_ip;
    }

    public String getDhcp_end_ip() {
        return dhcp_end_ip;
    }

    public void setDhcp_end_ip(String dhcp_end_ip) {
        this.dhcp_end_ip = dhcp_end_ip;
    }

    public String getDhcp_lease() {
        return dhcp_lease;
    }

    public void setDhcp_lease(String dhcp_lease) {
        this.dhcp_lease = dhcp_lease;
    }

    public String getDhcp_dns1() {
        return dhcp_dns1;
    }

    public void setDhcp_dns1(String dhcp_dns1) {
        this.dhcp_dns1 = dhcp_dns1;
    }

    public String getDhcp_dns2() {
        return dhcp_dns2;
    }

    public void setDhcp_dns2(String dhcp_dns2) {
        this.dhcp_dns2 = dhcp_dns2;
    }

    public String getTftp() {
        return tftp;
    }

    public void setTftp(String tftp) {
        this.tftp = tftp;
    }

    public String getDomain_name() {
        return domain_name;
    }

    public void setDomain_name(String domain_name) {
        this.domain_name = domain_name;
    }

    public String getRemote_server() {
        return remote_server;
    }

    public void setRemote_server(String remote_server) {
        this.remote_server = remote_server;
    }

    public List<VlanIpDhcpBinding> getVlan_ip_binding() {
        return vlan_ip_binding;
    }

    public void setVlan_ip_binding(List<VlanIpDhcpBinding> vlan_ip_binding) {
        this.vlan_ip_binding = vlan_ip_binding;
    }
}
