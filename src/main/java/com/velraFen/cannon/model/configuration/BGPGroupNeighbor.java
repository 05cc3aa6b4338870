/*
 * One peer of a BGPGroup, given by its IP; it holds no AS or key of its own, since those sit on
 * the enclosing BGPGroup.
 */
package com.velraFen.cannon.model.configuration;

import java.io.Serializable;

/**
 * route_map is the name of a BGPRouteMap.
 */
public class BGPGroupNeighbor implements Serializable {
    private String ip;
    private String route_map;

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public String getRoute_map() {
        return route_map;
    }

    public void setRoute_map(String route_map) {
        this.route_map = route_map;
    }
}
