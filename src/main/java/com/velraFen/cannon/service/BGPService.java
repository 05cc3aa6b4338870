/*
 * Declares BGP operations: a global update; create and remove for groups and neighbors; create,
 * modify and remove for route maps; a CIDR sync; a route load; and a route report to the portal.
 */
package com.velraFen.cannon.service;

import com.velraFen.cannon.bean.BoxBGPBean;
import com.velraFen.cannon.bean.BoxBGPGroupBean;
import com.velraFen.cannon.bean.BoxBGPNeighborBean;
import com.velraFen.cannon.bean.BoxBGPRouteMapBean;
import com.velraFen.cannon.model.CommonResult;
import com.velraFen.cannon.portal.rest.pylon.response.CommonResultRes;

import java.util.List;

public interface BGPService {

    CommonResult updateBGP(BoxBGPBean boxBGPBean);

    CommonResult createBGPGroup(BoxBGPGroupBean boxBGPGroupBean);

    CommonResult removeBGPGroup(BoxBGPGroupBean boxBGPGroupBean);

    CommonResult createBGPRouteMap(BoxBGPRouteMapBean boxBGPRouteMapBean);

    CommonResult modifyBGPRouteMap(BoxBGPRouteMapBean boxBGPRouteMapBean);

    CommonResult removeBGPRouteMap(BoxBGPRouteMapBean boxBGPRouteMapBean);

    CommonResult createBGPNeighbor(BoxBGPNeighborBean boxBGPNeighborBean);

    CommonResult removeBGPNeighbor(BoxBGPNeighborBean boxBGPNeighborBean);

    /**
     * Takes bare CIDR strings rather than a bean.
     */
    CommonResult syncBGPCidr(List<String> cidrList);

    CommonResult loadBGPRoute();

    /**
     * Unlike the others, returns the pylon-package CommonResultRes rather than CommonResult.
     */
    CommonResultRes collectAndSendBoxBGPRouteToPortal();
}
