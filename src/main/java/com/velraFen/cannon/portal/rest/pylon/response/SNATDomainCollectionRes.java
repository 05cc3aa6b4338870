package com.velraFen.cannon.portal.rest.pylon.response;

import java.util.LinkedList;
import java.util.List;

/**
 * One SNAT domain collection of the portal.
 */
public class SNATDomainCollectionRes {

    /**
     * A primitive long, so a missing id reads as 0.
     */
    private long id;

    /**
     * Empty unless the portal sends items, so a collection without items is not null.
     */
    private List<SNATDomainCollectionItemRes> snatDomainCollectionItemList = new LinkedList<>();

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public List<SNATDomainCollectionItemRes> getSnatDomainCollectionItemList() {
        return snatDomainCollectionItemList;
    }

    /**
     * Accepts null, which replaces the empty default list.
     */
    public void setSnatDomainCollectionItemList(List<SNATDomainCollectionItemRes> snatDomainCollectionItemList) {
        this.snatDomainCollectionItemList = snatDomainCollectionItemList;
    }
}
