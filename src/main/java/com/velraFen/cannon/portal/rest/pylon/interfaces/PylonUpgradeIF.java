package com.velraFen.cannon.portal.rest.pylon.interfaces;

import com.velraFen.cannon.portal.rest.pylon.request.UpgradeResultReq;
import com.velraFen.cannon.portal.rest.pylon.response.CommonResultRes;

import org.springframework.stereotype.Component;

/**
 * Shares its base with PylonServiceIF, but an upgrade result is sent with POST, not PUT or PATCH.
 */
@Component
public class PylonUpgradeIF extends PylonBaseIF {

    /**
     * Reports the result of an upgrade task; success is true only for a 2xx status.
     */
    public CommonResultRes sendUpgradeStatus(UpgradeResultReq upgradeResultReq) throws IllegalAccessException, InstantiationException {
        return post("/upgrades/results", upgradeResultReq, CommonResultRes.class);
    }
}
