/*
 * Holds one BGP route-map entry as a plain serializable bean: a name, an action and the action's
 * value, each a String that stays null until it is set.
 */
package com.velraFen.cannon.model.configuration;

import java.io.Serializable;

public class BGPRouteMap implements Serializable {
    private String name;
    private String action;
    private String action_value;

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

    public String getAction_value() {
        return action_value;
    }

    public void setAction_value(String action_value) {
        this.action_value = action_value;
    }
}
