/*
 * Extends the shared result type with two lists of the same LinkConnectRes type, one under the
 * connect name and one under the disconnect name.
 */
package com.velraFen.cannon.portal.rest.pylon.response;

import java.util.List;

public class LinkConnectListRes extends CommonResultRes {

    /**
     * Both lists stay null until set. The setters keep the given list reference, so a caller's
     * later edits to that list show here.
     */
    private List<LinkConnectRes> linkConnectResList;

    private List<LinkConnectRes> linkDisconnectResList;

    public List<LinkConnectRes> getLinkConnectResList() {
        return linkConnectResList;
    }

    public void setLinkConnectResList(List<LinkConnectRes> linkConnectResList) {
        this.linkConnectResList = linkConnectResList;
    }

    public List<LinkConnectRes> getLinkDisconnectResList() {
        return linkDisconnectResList;
    }

    public void setLinkDisconnectResList(List<LinkConnectRes> linkDisconnectResList) {
        this.linkDisconnectResList = linkDisconnectResList;
    }
}
