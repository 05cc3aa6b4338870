/*
 * Serializable holder of three String values with plain accessors; each reads null until set.
 */
package com.velraFen.cannon.bean;

import java.io.Serializable;

public class BoxBGPNeighborBean implements Serializable {

    /**
     * Holds a group name as plain text, not a reference to a BoxBGPGroupBean object; nothing here
     * checks that a matching group exists.
     */
    private String boxBgpGroupName;
    private String neighborIp;
    private String routeMapName;

    public String getBoxBgpGroupName() {
	return boxBgpGroupName;
    }

    public void setBoxBgpGroupName(String boxBgpGroupName) {
	this.boxBgpGroupName = boxBgpGroupName;
    }

    public String getNeighborIp() {
	return neighborIp;
    }

    public void setNeighborIp(String neighborIp) {
	this.neighborIp = neighborIp;
    }

    public String getRouteMapName() {
	return routeMapName;
    }

    public void setRouteMapName(String routeMapName) {
	this.routeMapName = routeMapName;
    }
}
