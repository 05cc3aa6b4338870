/*
 * PUTs the DHCP host list for one VLAN IP. For example, VLAN 3 and IP 5 target
 * "/user/boxes/{boxId}/base_settings/vlans/3/ips/5/dhcp/hosts" with the OAuth token and a single
 * retry on 401.
 */
package com.velraFen.cannon.portal.rest.pylon.interfaces;

import com.velraFen.cannon.portal.rest.pylon.request.DHCPHostReq;
import com.velraFen.cannon.portal.rest.pylon.response.CommonResultRes;

import java.util.List;

import org.springframework.stereotype.Component;

@Component
public class PylonBaseSettingIF extends PylonBaseIF {

    public CommonResultRes updateVlanIPDhcpHost(long boxVlanId, long boxVlanIpId, List<DHCPHostReq> dhcpHostReqList) throws IllegalAccessException, InstantiationException {
        return put("/base_settings/vlans/" + boxVlanId + "/ips/" + boxVlanIpId + "/dhcp/hosts", dhcpHostReqList, CommonResultRes.class);
    }
}
