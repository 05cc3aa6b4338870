/*
 * Declares changes to box services: business settings, entry configuration, remote maintenance and
 * an OpenVPN server, plus setup and teardown of guest Wi-Fi. Each returns a CommonResult.
 */
package com.velraFen.cannon.service;

import com.velraFen.cannon.bean.BoxGuestWifiBean;
import com.velraFen.cannon.bean.BusinessModifyBean;
import com.velraFen.cannon.bean.EntryConfigBean;
import com.velraFen.cannon.bean.OpenVPNServerBean;
import com.velraFen.cannon.bean.RemoteMaintenanceBean;
import com.velraFen.cannon.model.CommonResult;

public interface BoxServiceService {

    CommonResult modifyBusiness(BusinessModifyBean businessModifyBean);

    CommonResult modifyEntry(EntryConfigBean entryConfigBean);

    CommonResult modifyRemoteMaintenance(RemoteMaintenanceBean remoteMaintenanceBean);

    CommonResult modifyOpenvpnServer(OpenVPNServerBean openvpnServerBean);

    /**
     * Init and destroy both take the same BoxGuestWifiBean type.
     */
    CommonResult guestWifiInit(BoxGuestWifiBean boxGuestWifiBean);

    CommonResult guestWifiDestroy(BoxGuestWifiBean boxGuestWifiBean);
}
