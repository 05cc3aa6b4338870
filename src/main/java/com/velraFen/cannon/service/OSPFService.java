/*
 * Declares OSPF operations: a global update; create and remove for areas, prefix lists and route
 * maps; a route load; and a route report to the portal.
 */
package com.velraFen.cannon.service;

import com.velraFen.cannon.bean.OSPFAreaBean;
import com.velraFen.cannon.bean.OSPFBean;
import com.velraFen.cannon.bean.OSPFPrefixListBean;
import com.velraFen.cannon.bean.OSPFRouteMapBean;
import com.velraFen.cannon.model.CommonResult;
import com.velraFen.cannon.portal.rest.pylon.response.CommonResultRes;

public interface OSPFService {

    CommonResult updateOSPF(OSPFBean ospfBean);

    CommonResult createOSPFArea(OSPFAreaBean ospfAreaBean);

    CommonResult removeOSPFArea(OSPFAreaBean ospfAreaBean);

    CommonResult createOSPFPrefixList(OSPFPrefixListBean ospfPrefixListBean);

    CommonResult removeOSPFPrefixList(OSPFPrefixListBean ospfPrefixListBean);

    CommonResult createOSPFRouteMap(OSPFRouteMapBean ospfRouteMapBean);

    CommonResult removeOSPFRouteMap(OSPFRouteMapBean ospfRouteMapBean);

    CommonResult loadOSPFRoute();

    /**
     * Returns the pylon-package CommonResultRes rather than CommonResult, as the matching BGP
     * report does.
     */
    CommonResultRes collectAndSendBoxOSPFRouteToPortal();

}
