/*
 * Pushes box advanced settings to the pylon service and reads SNAT collections back. Each update
 * method sends its entire list as one JSON PUT through the inherited put helper. Each list method
 * uses the inherited list helper, which returns the parsed array in the result's response list.
 * Every call goes under the default base "/user/boxes/{boxId}", attaches the cached OAuth token,
 * and retries once after refreshing the token on a 401. The methods share no state beyond what the
 * base class reads from the configuration cache.
 */
package com.velraFen.cannon.portal.rest.pylon.interfaces;

import com.velraFen.cannon.portal.rest.pylon.request.BGPRouteReq;
import com.velraFen.cannon.portal.rest.pylon.request.BoxArpReq;
import com.velraFen.cannon.portal.rest.pylon.request.OSPFRouteReq;
import com.velraFen.cannon.portal.rest.pylon.request.PortForwardingReq;
import com.velraFen.cannon.portal.rest.pylon.request.RangePortForwardingReq;
import com.velraFen.cannon.portal.rest.pylon.request.RouteReq;
import com.velraFen.cannon.portal.rest.pylon.request.SNATReq;
import com.velraFen.cannon.portal.rest.pylon.request.SinglePortForwardingReq;
import com.velraFen.cannon.portal.rest.pylon.response.CommonResultRes;
import com.velraFen.cannon.portal.rest.pylon.response.SNATCidrCollectionListRes;
import com.velraFen.cannon.portal.rest.pylon.response.SNATCidrCollectionRes;
import com.velraFen.cannon.portal.rest.pylon.response.SNATDomainCollectionListRes;
import com.velraFen.cannon.portal.rest.pylon.response.SNATDomainCollectionRes;

import java.util.List;

import org.springframework.stereotype.Component;

@Component
public class PylonAdvanceSettingIF extends PylonBaseIF {

    /**
     * With box.id 7, this targets "/user/boxes/7/advanced_settings/routes?1=1&access_token=…".
     */
    public CommonResultRes updateRoute(List<RouteReq> routeReqList) throws IllegalAccessException, InstantiationException {
        return put("/advanced_settings/routes", routeReqList, CommonResultRes.class);
    }

    /**
     * Single-port, range and combined port forwarding each go to a separate endpoint, and each
     * call replaces only the data it sends.
     */
    public CommonResultRes updateSinglePort(List<SinglePortForwardingReq> singlePortForwardingReqs) throws IllegalAccessException, InstantiationException {
        return put("/advanced_settings/port_forwarding/singles", singlePortForwardingReqs, CommonResultRes.class);
    }

    public CommonResultRes updateRangePort(List<RangePortForwardingReq> rangePortForwardingReqList) throws IllegalAccessException, InstantiationException {
        return put("/advanced_settings/port_forwarding/ranges", rangePortForwardingReqList, CommonResultRes.class);
    }

    public CommonResultRes updatePortForwarding(List<PortForwardingReq> portForwardingReqList) throws IllegalAccessException, InstantiationException {
        return put("/advanced_settings/port_forwardings", portForwardingReqList, CommonResultRes.class);
    }


    /**
     * Sends the SNATReq list to the "snats" path.
     */
    public CommonResultRes updateSNATCidr(List<SNATReq> snatReqList) throws IllegalAccessException, InstantiationException {
        return put("/advanced_settings/snats", snatReqList, CommonResultRes.class);
    }

    public CommonResultRes updateBGPRoute(List<BGPRouteReq> bgpRouteReqs) throws IllegalAccessException, InstantiationException {
        // The path segment "BGP" is uppercase while "ospf" is lowercase; both are sent exactly as
        // written.
        return put("/advanced_settings/BGP/routes", bgpRouteReqs, CommonResultRes.class);
    }


    public CommonResultRes updateOSPFRoute(List<OSPFRouteReq> ospfRouteReqs) throws IllegalAccessException, InstantiationException {
        return put("/advanced_settings/ospf/routes", ospfRouteReqs, CommonResultRes.class);
    }

    public CommonResultRes updateArp(List<BoxArpReq> boxArpReqList) throws IllegalAccessException, InstantiationException {
        return put("/advanced_settings/arps", boxArpReqList, CommonResultRes.class);
    }


    /**
     * On a 2xx reply with a body, the JSON array is parsed into SNATDomainCollectionRes elements
     * and attached through setResponseList. The returned wrapper itself is a fresh instance.
     */
    public SNATDomainCollectionListRes listSNATDomainCollections() throws IllegalAccessException, InstantiationException {
        return list("/snat_domain_collections", SNATDomainCollectionListRes.class, SNATDomainCollectionRes.class);
    }

    /**
     * Behaves like listSNATDomainCollections, but parses elements as SNATCidrCollectionRes.
     */
    public SNATCidrCollectionListRes listSNATCidrCollections() throws IllegalAccessException, InstantiationException {
        return list("/snat_cidr_collections", SNATCidrCollectionListRes.class, SNATCidrCollectionRes.class);
    }

}
