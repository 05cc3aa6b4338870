package com.velraFen.cannon.model.configuration;

import java.io.Serializable;
import java.util.List;

/**
 * A WAN by name with the source CIDRs routed out through it.
 */
public class Wan implements Serializable {
    /**
     * Names the WAN. policy lists the source CIDRs routed through it, one WanPolicy each.
     */
    private String name;
    private List<WanPolicy> policy;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<WanPolicy> getPolicy() {
        return policy;
    }

    public void setPolicy(List<WanPolicy> policy) {
        this.policy = policy;
    }
}
