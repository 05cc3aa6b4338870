/*
 * One line of a named OSPF route map: lines that share a name form one map, ordered by seq. Each
 * line matches the routes of the prefix list it names and applies action, with action_value as its
 * argument.
 */
package com.velraFen.cannon.model.configuration;

import java.io.Serializable;

/**
 * prefix_list is the name of an OSPFPrefixList.
 */
public class OSPFRouteMap implements Serializable {
    private String name;
    private Integer seq;
    private String prefix_list;
    private String action;
    /**
     * Kept as text whatever the action, so its meaning depends on action.
     */
    private String action_value;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Integer getSeq() {
        return seq;
    }

    public void setSeq(Integer seq) {
        this.seq = seq;
    }

    public String getPrefix_list() {
        return prefix_list;
    }

    public void setPrefix_list(String prefix_list) {
        this.prefix_list = prefix_list;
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
