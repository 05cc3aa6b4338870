/*
 * Mutable holder for one BGP route map, named by name, with an action and a value for that action;
 * the setters store whatever they receive without checking it.
 */
package com.velraFen.cannon.bean;

import java.io.Serializable;

/**
 * BGP route map, keyed by name.
 */
public class BoxBGPRouteMapBean implements Serializable {

    private String name;
    private String action;
    /**
     * Kept as text beside action; nothing here ties its form to the action chosen.
     */
    private String actionValue;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getActionValue() {
        return actionValue;
    }

    public void setActionValue(String actionValue) {
        this.actionValue = actionValue;
    }
}
