/*
 * Carries WAN settings as nine mutable String properties, with plain getters and setters and no
 * validation or conversion. Every field is null until it is set, and any value, including an empty
 * string, is stored as given. The fields fall into a bootproto value, a PPPoE account and password
 * pair, a static set of IP, netmask, gateway and two DNS servers, and an operators value. Nothing
 * here ties one group to the bootproto value, so callers decide which fields apply.
 */
package com.velraFen.cannon.bean;

public class WANBean {

    private String bootproto;

    private String pppoeAccount;

    /**
     * Held as a plain String like every other field; this class neither masks nor encodes it.
     */
    private String pppoePassword;

    private String staticIP;

    private String staticNetmask;

    private String staticGateway;

    private String staticDNS1;

    private String staticDNS2;

    private String operators;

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
}
