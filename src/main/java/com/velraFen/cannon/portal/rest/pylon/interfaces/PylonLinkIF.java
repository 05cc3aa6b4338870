/*
 * PATCHes a list of link statuses to "/user/boxes/{boxId}/business/links". The reply is parsed
 * into LinkConnectListRes, whose success flag reflects a 2xx status.
 */
package com.velraFen.cannon.portal.rest.pylon.interfaces;

import com.velraFen.cannon.portal.rest.pylon.request.LinkStatusReq;
import com.velraFen.cannon.portal.rest.pylon.response.LinkConnectListRes;

import java.util.List;

import org.springframework.stereotype.Component;

@Component
public class PylonLinkIF extends PylonBaseIF {
    public LinkConnectListRes updateLinksStatus(List<LinkStatusReq> linkStatusReqList) throws IllegalAccessException, InstantiationException {
        return  patch("/business/links", linkStatusReqList, LinkConnectListRes.class);
    }
}
