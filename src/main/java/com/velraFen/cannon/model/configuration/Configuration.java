/*
 * Gathers every section of a box configuration into one serializable bean. Most sections are lists
 * of entries, while BGP, OSPF and the global QoS settings are single objects. Nothing is copied or
 * checked: getters return the stored references and setters replace them, so a reader sees null
 * for any section the sender left out.
 */
package com.velraFen.cannon.model.configuration;

import java.io.Serializable;
import java.util.List;

/**
 * The whole box configuration sent by the portal on the import_config queue; each section is
 * written by ImportConfigurationCommand, and a null or empty section is left out.
 */
public class Configuration implements Serializable {
    /**
     * Each Vlan carries its own addresses and their DHCP settings, so addressing is found here
     * rather than in lan.
     */
    private List<Vlan> vlan;
    private List<Bond> bond;
    private List<Lan> lan;
    private List<Wan> wan;
    private List<SNAT> snat;
    private List<SecurityRule> security_rule;
    private List<URLIntercept> url_intercept;
    private List<DNSResolve> dns_resolve;
    private List<Route> route;
    /**
     * Single objects rather than lists, so a configuration holds at most one BGP setup and one
     * OSPF setup.
     */
    private BGP bgp;
    private OSPF ospf;
    private List<Span> span;
    /**
     * QoS is split between this one global object and the per-flow rules in qos_rule.
     */
    private QosGlobal qos_global;
    private List<QosRule> qos_rule;
    /**
     * Generic key/value settings that are not part of any typed section above; a key may appear
     * more than once, since the list is not deduplicated.
     */
    private List<Config> config;

    public List<Vlan> getVlan() {
        return vlan;
    }

    public void setVlan(List<Vlan> vlan) {
        this.vlan = vlan;
    }

    public List<Bond> getBond() {
        return bond;
    }

    public void setBond(List<Bond> bond) {
        this.bond = bond;
    }

    public List<Lan> getLan() {
        return lan;
    }

    public void setLan(List<Lan> lan) {
        this.lan = lan;
    }

    public List<Wan> getWan() {
        return wan;
    }

    public void setWan(List<Wan> wan) {
        this.wan = wan;
    }

    public List<SNAT> getSnat() {
        return snat;
    }

    public void setSnat(List<SNAT> snat) {
        this.snat = snat;
    }

    public List<SecurityRule> getSecurity_rule() {
        return security_rule;
    }

    public void setSecurity_rule(List<SecurityRule> security_rule) {
        this.security_rule = security_rule;
    }

    public List<URLIntercept> getUrl_intercept() {
        return url_intercept;
    }

    public void setUrl_intercept(List<URLIntercept> url_intercept) {
        this.url_intercept = url_intercept;
    }

    public List<DNSResolve> getDns_resolve() {
        return dns_resolve;
    }

    public void setDns_resolve(List<DNSResolve> dns_resolve) {
        this.dns_resolve = dns_resolve;
    }

    public List<Route> getRoute() {
        return route;
    }

    public void setRoute(List<Route> route) {
        this.route = route;
    }

    public BGP getBgp() {
        return bgp;
    }

    public void setBgp(BGP bgp) {
        this.bgp = bgp;
    }

    public OSPF getOspf() {
        return ospf;
    }

    public void setOspf(OSPF ospf) {
        this.ospf = ospf;
    }

    public List<Span> getSpan() {
        return span;
    }

    public void setSpan(List<Span> span) {
        this.span = span;
    }

    public QosGlobal getQos_global() {
        return qos_global;
    }

    public void setQos_global(QosGlobal qos_global) {
        this.qos_global = qos_global;
    }

    public List<QosRule> getQos_rule() {
        return qos_rule;
    }

    public void setQos_rule(List<QosRule> qos_rule) {
        this.qos_rule = qos_rule;
    }

    public List<Config> getConfig() {
        return config;
    }

    public void setConfig(List<Config> config) {
        this.config = config;
    }
}
