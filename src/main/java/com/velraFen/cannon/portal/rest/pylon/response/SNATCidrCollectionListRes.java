/*
 * Extends the shared result type and overrides setResponseList to copy a raw list into a list
 * typed as SNATCidrCollectionRes.
 */
package com.velraFen.cannon.portal.rest.pylon.response;

import java.util.LinkedList;
import java.util.List;

public class SNATCidrCollectionListRes extends CommonResultRes {

    private List<SNATCidrCollectionRes> snatCidrCollectionList;

    @Override
    public void setResponseList(List responseList) {

        // Builds a new list on each call, replacing any earlier one, and does not call the
        // parent's method. An element of another type throws ClassCastException, and a null list
        // throws NullPointerException.
        this.snatCidrCollectionList = new LinkedList<>();
        for (Object object : responseList) {
            this.snatCidrCollectionList.add((SNATCidrCollectionRes) object);
        }
    }

    public List<SNATCidrCollectionRes> getSnatCidrCollectionList() {
        return snatCidrCollectionList;
    }
}
