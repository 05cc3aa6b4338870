/*
 * Describes one OSPF route map entry: its name and sequence number, the prefix list it matches,
 * and an action with a value for that action.
 */
package com.velraFen.cannon.bean;

import java.io.Serializable;

/**
 * OSPF route map entry, which refers to a prefix list by name.
 */
public class OSPFRouteMapBean implements Serializable {

    private String name;
    /**
     * Boxed, so null means the entry was built without a sequence number.
     */
    private Integer seq;
    /**
     * Must equal the name of an OSPFPrefixListBean entry to refer to it; nothing in this class
     * checks that such a list exists.
     */
    private String prefixListName;
    private String action;
    private String actionValue;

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

    public String getPrefixListName() {
        return prefixListName;
    }

    public void setPrefixListName(String prefixListName) {
        this.prefixListName = prefixListName;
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
