/*
 * Declares the program's message queues, each with a queue name, declare flags and a per-message
 * time-to-live. Every constant is built non-durable, non-exclusive and auto-delete with a TTL of
 * 60000, and the constructor also copies that TTL into a per-constant arguments map under the
 * x-message-ttl key. Callers read the settings through the getters, and the setters change the
 * shared constant for the whole run.
 */
package com.velraFen.cannon.enums;

import java.util.HashMap;
import java.util.Map;

public enum QueueEnum {

    /**
     * Arguments go in this order: queue name, durable, exclusive, autoDelete, TTL. Every constant
     * here passes false, false, true, 60000.
     */
    MODIFY_ENTRY("modify_entry", false, false, true, 60000l),

    /**
     * getQueueName hands out this string exactly as written, so renaming one changes the name
     * every caller receives.
     */
    BUSINESS("business", false, false, true, 60000l),
    MODIFY_LAN("modify_lan", false, false, true, 60000l),
    REMOTE_MAINTENANCE("remote_maintenance", false, false, true, 60000l),
    PING("ping", false, false, true, 60000l),
    TRACEROUTE("traceroute", false, false, true, 60000l),
    REBOOT("reboot", false, false, true, 60000l),
    CREATE_ROUTE("create_route", false, false, true, 60000l),
    REMOVE_ROUTE("remove_route", false, false, true, 60000l),
    SYNC_SNAT("sync_snat", false, false, true, 60000l),
    SYNC_ADVANCED_SNAT_DOMAIN("sync_advanced_snat_domain", false, false, true, 60000l),
    SYNC_ADVANCED_SNAT_CIDR("sync_advanced_snat_cidr", false, false, true, 60000l),
    SYNC_SNAT_DOMAIN_COLLECTIONS("sync_snat_domain_collections", false, false, true, 60000l),
    SYNC_SNAT_CIDR_COLLECTIONS("sync_snat_cidr_collections", false, false, true, 60000l),
    SYNC_ACL("sync_acl", false, false, true, 60000l),
    BOX_STATUS("box_status", false, false, true, 60000l),
    UPGRADE("upgrade", false, false, true, 60000l),
    INITIALIZE_LINK("initialize_link", false, false, true, 60000l),
    UPDATE_LINK("update_link", false, false, true, 60000l),
    OPENVPN_SERVER("openvpn_server", false, false, true, 60000l),
    CONNECT_LINK("connect_link", false, false, true, 60000l),
    LINK_BGP("link_bgp", false, false, true, 60000l),
    DISCONNECT_LINK("disconnect_link", false, false, true, 60000l),
    UPDATE_OSPF("update_ospf", false, false, true, 60000l),
    CREATE_OSPF_AREA("create_ospf_area", false, false, true, 60000l),
    REMOVE_OSPF_AREA("remove_ospf_area", false, false, true, 60000l),
    CREATE_OSPF_PREFIXLIST("create_ospf_prefixlist", false, false, true, 60000l),
    REMOVE_OSPF_PREFIXLIST("remove_ospf_prefixlist", false, false, true, 60000l),
    /**
     * Queue names are case-sensitive, and the OSPF and BGP route-map names keep the capital M in
     * routeMap, unlike the all-lowercase rest.
     */
    CREATE_OSPF_ROUTEMAP("create_ospf_routeMap", false, false, true, 60000l),
    REMOVE_OSPF_ROUTEMAP("remove_ospf_routeMap", false, false, true, 60000l),
    LOAD_OSPF_ROUTE("load_ospf_route", false, false, true, 60000l),
    //BGP
    UPDATE_BGP("update_bgp", false, false, true, 60000l),
    CREATE_BGP_GROUP("create_bgp_group", false, false, true, 60000l),
    REMOVE_BGP_GROUP("remove_bgp_group", false, false, true, 60000l),
    CREATE_BGP_ROUTEMAP("create_bgp_routeMap", false, false, true, 60000l),
    MODIFY_BGP_ROUTEMAP("modify_bgp_routeMap", false, false, true, 60000l),
    REMOVE_BGP_ROUTEMAP("remove_bgp_routeMap", false, false, true, 60000l),
    CREATE_BGP_NEIGHBOR("create_bgp_neighbor", false, false, true, 60000l),
    REMOVE_BGP_NEIGHBOR("remove_bgp_neighbor", false, false, true, 60000l),
    EXECUTE_BGP_CIDR("execute_bgp_cidr", false, false, true, 60000l),
    LOAD_BGP_ROUTE("load_bgp_route", false, false, true, 60000l),

    /**
     * The VLAN, VLAN IP, bond, DNS resolve and DHCP binding queues that follow use the same flags
     * and TTL as those above.
     */
    CREATE_VLAN("create_vlan", false, false, true, 60000l),
    REMOVE_VLAN("remove_vlan", false, false, true, 60000l),

    CREATE_VLAN_IP("create_vlan_ip", false, false, true, 60000l),
    REMOVE_VLAN_IP("remove_vlan_ip", false, false, true, 60000l),
    MODIFY_VLAN_IP("modify_vlan_ip", false, false, true, 60000l),
    GET_VLAN_IP_DHCP_HOST("get_vlan_ip_dhcp_host", false, false, true, 60000l),
    CREATE_BOND("create_bond", false, false, true, 60000l),
    REMOVE_BOND("remove_bond", false, false, true, 60000l),
    SYNC_URL_INTERCEPT("sync_url_intercept", false, false, true, 60000l),
    SYNC_WAN_POLICY("sync_wan_policy", false, false, true, 60000l),
    IMPORT_CONFIG("import_config", false, false, true, 60000l),
    CREATE_DNS_RESOLVE("create_dns_resolve", false, false, true, 60000l),
    REMOVE_DNS_RESOLVE("remove_dns_resolve", false, false, true, 60000l),
    CREATE_VLAN_DHCP_BINDING("create_vlan_dhcp_binding", false, false, true, 60000l),
    REMOVE_VLAN_DHCP_BINDING("remove_vlan_dhcp_binding", false, false, true, 60000l),

    RELOAD_ARP("reload_arp", false, false, true, 60000l),
    LIST_PPPOE_LOG("list_pppoe_log", false, false, true, 60000l),
    LIST_DHCP_LOG("list_dhcp_log", false, false, true, 60000l),
    LIST_NETWORK_INTERFACE_LOG("list_network_interface_log", false, false, true, 60000l),
    LIST_NAT_STATUS("list_nat_status", false, false, true, 60000l),
    UPDATE_SPAN("update_span", false, false, true, 60000l),
    REMOVE_SPAN("remove_span", false, false, true, 60000l),
    MODIFY_QOS("modify_qos", false, false, true, 60000l),
    CREATE_QOS_RULE("create_qos_rule", false, false, true, 60000l),
    REMOVE_QOS_RULE("remove_qos_rule", false, false, true, 60000l),
    GUEST_WIFI_INIT("guest_wifi_init", false, false, true, 60000l),
    GUEST_WIFI_DESTROY("guest_wifi_destroy", false, false, true, 60000l),
    CREATE_DOCKER_CONTAINER("create_docker_container", false, false, true, 60000l),
    REMOVE_DOCKER_CONTAINER("remove_docker_container", false, false, true, 60000l),
    START_DOCKER_CONTAINER("start_docker_container", false, false, true, 60000l),
    STOP_DOCKER_CONTAINER("stop_docker_container", false, false, true, 60000l),
    RESTART_DOCKER_CONTAINER("restart_docker_container", false, false, true, 60000l),
    SET_GUEST_WIFI_ADV("set_guest_wifi_adv", false, false, true, 60000l),
    MODIFY_CONFIG("modify_config", false, false, true, 60000l),
    CREATE_PORT_FORWARDING("create_port_forwarding", false, false, true, 60000l),
    REMOVE_PORT_FORWARDING("remove_port_forwarding", false, false, true, 60000l),
    SYNC_PORT_FORWARDING("sync_port_forwarding", false, false, true, 60000l),
    /**
     * The lone semicolon closes the constant list after the trailing comma, so a new constant can
     * be added above it without editing the line before.
     */
    ;
    private String queueName;
    /**
     * These are wrapper types, so after a setter stores null, code that unboxes the getter's
     * result throws.
     */
    private Boolean durable;
    private Boolean exclusive;
    private Boolean autoDelete;
    private Long messageTTL;
    /**
     * The initializer runs before the constructor body and gives each constant its own HashMap, so
     * the put below always has a map to write into.
     */
    private Map<String, Object> arguments = new HashMap<String, Object>();

    private QueueEnum(String queueName, Boolean durable, Boolean exclusive, Boolean autoDelete, Long messageTTL) {
        this.queueName = queueName;
        this.durable = durable;
        this.exclusive = exclusive;
        this.autoDelete = autoDelete;
        this.messageTTL = messageTTL;

        // The TTL is stored twice, in messageTTL for getMessageTTL and as a Long in arguments, so
        // a caller that passes the map along carries the TTL with it.
        this.arguments.put("x-message-ttl", messageTTL);
    }

    public String getQueueName() {
        return queueName;
    }

    /**
     * Enum constants are single shared instances, so any setter here changes the value for every
     * user of that constant for the rest of the run.
     */
    public void setQueueName(String queueName) {
        this.queueName = queueName;
    }

    public Boolean getDurable() {
        return durable;
    }

    public void setDurable(Boolean durable) {
        this.durable = durable;
    }

    public Boolean getExclusive() {
        return exclusive;
    }

    public void setExclusive(Boolean exclusive) {
        this.exclusive = exclusive;
    }

    public Boolean getAutoDelete() {
        return autoDelete;
    }

    public void setAutoDelete(Boolean autoDelete) {
        this.autoDelete = autoDelete;
    }

    public Long getMessageTTL() {
        return messageTTL;
    }

    /**
     * Changes only the messageTTL field; the x-message-ttl entry in arguments keeps whatever value
     * it already holds.
     */
    public void setMessageTTL(Long messageTTL) {
        this.messageTTL = messageTTL;
    }

    /**
     * Returns the live map, so entries a caller adds or removes change the arguments of this
     * constant for everyone.
     */
    public Map<String, Object> getArguments() {
        return arguments;
    }

    /**
     * Replaces the whole map, so x-message-ttl is present afterwards only if the new map contains
     * it.
     */
    public void setArguments(Map<String, Object> arguments) {
        this.arguments = arguments;
    }

}
