/*
 * Extends the shared result type and overrides setResponseList to copy a raw list into a list
 * typed as SNATDomainCollectionRes.
 */
package com.velraFen.cannon.portal.rest.pylon.response;

import java.util.LinkedList;
import java.util.List;

public class SNATDomainCollectionListRes extends CommonResultRes {

    private List<SNATDomainCollectionRes> snatDomainCollectionList;

    @Override
    public void setResponseList(List responseList) {

        // Builds a new list on each call, replacing any earlier one, and does not call the
        // parent's method. An element of another type throws ClassCastException, and a null list
        // throws NullPointerException.
        this.snatDomainCollectionList = new LinkedList<>();
        for (Object object : responseList) {
            this.snatDomainCollectionList.add((SNATDomainCollectionRes) object);
        }
    }

    public List<SNATDomainCollectionRes> getSnatDomainCollectionList() {
        return snatDomainCollectionList;
    }
}
