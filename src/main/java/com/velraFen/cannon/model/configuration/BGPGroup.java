/*
 * Groups BGP neighbors that share a remote AS number and a session key; each neighbor in the list
 * gives its own IP and route map.
 */
package com.velraFen.cannon.model.configuration;

import java.io.Serializable;
import java.util.List;

/**
 * A BGP peer group; key is the optional session password.
 */
public class BGPGroup implements Serializable {
    private String name;
    /**
     * Boxed, so it is null when absent.
     */
    private Integer remote_as;
    private String key;
    /**
     * Null rather than empty until set; check before iterating.
     */
    private List<BGPGroupNeighbor> neighbor;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Integer getRemote_as() {
        return remote_as;
    }

    public void setRemote_as(Integer remote_as) {
        this.remote_as = remote_as;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public List<BGPGroupNeighbor> getNeighbor() {
        return neighbor;
    }

    public void setNeighbor(List<BGPGroupNeighbor> neighbor) {
        this.neighbor = neighbor;
    }
}
