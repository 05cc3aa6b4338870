/*
 * Declares a single void call that takes an upgrade configuration bean.
 */
package com.velraFen.cannon.service;

import com.velraFen.cannon.bean.UpgradeConfigBean;

public interface UpgradeService {
    public void checkAndUpgrade(UpgradeConfigBean upgradeConfig);
}
