package com.velraFen.cannon.portal.rest.pylon.response;

import java.util.LinkedList;
import java.util.List;

/**
 * One SNAT CIDR collection of the portal.
 */
public class SNATCidrCollectionRes {

    /**
     * A primitive long, so a missing id reads as 0.
     */
    private long id;

    /**
     * Empty unless the portal sends items, so a collection without items is not null.
     */
    private List<SNATCidrCollectionItemRes> snatCidrCollectionItemList = new LinkedList<>();

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public List<SNATCidrCollectionItemRes> getSnatCidrCollectionItemList() {
        return snatCidrCollectionItemList;
    }

    /**
     * Accepts null, which replaces the empty default list.
     */
    public void setSnatCidrCollectionItemList(List<SNATCidrCollectionItemRes> snatCidrCollectionItemList) {
        this.snatCidrCollectionItemList = snatCidrCollectionItemList;
    }
}
