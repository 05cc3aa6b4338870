/*
 * Holds the whole OSPF setup of a box: the router ID, two flags for redistributing BGP and static
 * routes, the networks announced per area, and prefix lists together with route maps that refer to
 * those lists by name.
 */
package com.velraFen.cannon.model.configuration;

import java.io.Serializable;
import java.util.List;

public class OSPF implements Serializable {
    private String router_id;
    /**
     * Boxed Booleans, so null means the flag was not sent, which a reader must handle apart from
     * false.
     */
    private Boolean redistribute_bgp;
    private Boolean redistribute_static;
    private List<OSPFArea> network;
    /**
     * OSPFRouteMap.prefix_list holds a name from this list, so renaming a prefix list here means
     * changing the route maps with it.
     */
    private List<OSPFPrefixList> prefix_list;
    private List<OSPFRouteMap> route_map;

    public String getRouter_id() {
        return router_id;
    }

    public void setRouter_id(String router_id) {
        this.router_id = router_id;
    }

    public Boolean getRedistribute_bgp() {
        return redistribute_bgp;
    }

    public void setRedistribute_bgp(Boolean redistribute_bgp) {
        this.redistribute_bgp = redistribute_bgp;
    }

    public Boolean getRedistribute_static() {
        return redistribute_static;
    }

    public void setRedistribute_static(Boolean redistribute_static) {
        this.redistribute_static = redistribute_static;
    }

    public List<OSPFArea> getNetwork() {
        return network;
    }

    public void setNetwork(List<OSPFArea> network) {
        this.network = network;
    }

    public List<OSPFPrefixList> getPrefix_list() {
        return prefix_list;
    }

    public void setPrefix_list(List<OSPFPrefixList> prefix_list) {
        this.prefix_list = prefix_list;
    }

    public List<OSPFRouteMap> getRoute_map() {
        return route_map;
    }

    public void setRoute_map(List<OSPFRouteMap> route_map) {
        this.route_map = route_map;
    }
}
