/*
 * Holds the settings of one WAN connection: its boot protocol, PPPoE account and password, static
 * address, netmask, gateway and two DNS servers, plus operators, a name and an additional string.
 * It has only the default constructor, so it is filled through setters. Every field except
 * bootproto starts as an empty string, so unset values read back as "" rather than null.
 */
package com.velraFen.cannon.vo;

public class WANVo {
    
    /**
     * This field has no initializer, so unlike the other fields it reads as null until
     * setBootproto is called.
     */
    private String bootproto;

    private String pppoeAccount = "";

    private String pppoePassword = "";

    private String staticIP = "";

    private String staticNetmask = "";

    private String staticGateway = "";

    private String staticDNS1 = "";

    private String staticDNS2 = "";

    private String operators = "";

    private String wanName = "";

    private String additional = "";

    public String getWanName() {
        return wanName;
    }

    /**
     * Setters store whatever they receive, including null, so a field can become null after its
     * empty default is replaced.
     */
    public void setWanName(String wanName) {
        this.wanName = wanName;
    }

    public String getBootproto() {
        return bootproto;
    }

    public void setBootproto(String bootproto) {
        this.bootproto = bootproto;
    }

    public String getPppoeAccount() {
        return pppoeAccount;
    }

    public void setPppoeAccount(String pppoeAccount) {
        this.pppoeAccount = pppoeAccount;
    }

    public String getPppoePassword() {
        return pppoePassword;
    }

    public void setPppoePassword(String pppoePassword) {
        this.pppoePassword = pppoePassword;
    }

    public String getStaticIP() {
        return staticIP;
    }

    public void setStaticIP(String staticIP) {
        this.staticIP = staticIP;
    }

    public String getStaticNetmask() {
        return staticNetmask;
    }

    public void setStaticNetmask(String staticNetmask) {
        this.staticNetmask = staticNetmask;
    }

    public String getStaticGateway() {
        return staticGateway;
    }

    public void setStaticGateway(String staticGateway) {
        this.staticGateway = staticGateway;
    }

    public String getStaticDNS1() {
        return staticDNS1;
    }

    public void setStaticDNS1(String staticDNS1) {
        this.staticDNS1 = staticDNS1;
    }

    public String getStaticDNS2() {
        return staticDNS2;
    }

    public void setStaticDNS2(String staticDNS2) {
        this.staticDNS2 = staticDNS2;
    }

    public String getOperators() {
        return operators;
    }

    public void setOperators(String operators) {
        this.operators = operators;
    }

    public String getAdditional() {
        return additional;
    }

    public void setAdditional(String additional) {
        this.additional = additional;
    }
}
