/*
 * Root of the BGP section of the configuration: the local AS number, the router id, the announced
 * networks, the route maps and the peer groups. Neighbors inside the groups refer to route maps by
 * name.
 */
package com.velraFen.cannon.model.configuration;

import java.io.Serializable;
import java.util.List;

public class BGP implements Serializable {
    /**
     * Boxed, so it is null when not set.
     */
    private Integer local_as;
    private String router_id;
    /**
     * Null rather than empty until set, as are the other two lists, so callers must check before
     * iterating.
     */
    private List<BGPCIDR> network;
    private List<BGPRouteMap> route_map;
    private List<BGPGroup> group;

    public Integer getLocal_as() {
        return local_as;
    }

    public void setLocal_as(Integer local_as) {
        this.local_as = local_as;
    }

    public String getRouter_id() {
        return router_id;
    }

    public void setRouter_id(String router_id) {
        this.router_id = router_id;
    }

    public List<BGPCIDR> getNetwork() {
        return network;
    }

    public void setNetwork(List<BGPCIDR> network) {
        this.network = network;
    }

    public List<BGPRouteMap> getRoute_map() {
        return route_map;
    }

    public void setRoute_map(List<BGPRouteMap> route_map) {
        this.route_map = route_map;
    }

    public List<BGPGroup> getGroup() {
        return group;
    }

    public void setGroup(List<BGPGroup> group) {
        this.group = group;
    }
}
