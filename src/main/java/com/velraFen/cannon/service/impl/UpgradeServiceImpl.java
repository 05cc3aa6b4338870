/*
 * Starts upgrades on a background thread and, once at bean startup, reports the result stored in
 * /etc/cannon/upgrade_result.txt to the portal. Both paths run on their own threads, so neither
 * the caller nor Spring startup waits on the sleeps or the network retries.
 */
package com.velraFen.cannon.service.impl;

import com.velraFen.cannon.bean.UpgradeConfigBean;
import com.velraFen.cannon.portal.rest.pylon.interfaces.PylonUpgradeIF;
import com.velraFen.cannon.portal.rest.pylon.request.UpgradeResultReq;
import com.velraFen.cannon.portal.rest.pylon.response.CommonResultRes;
import com.velraFen.cannon.service.UpgradeService;
import com.velraFen.cannon.shell.UpgradeCommand;
import com.velraFen.cannon.util.FileUtil;

import java.io.File;
import java.util.List;

import javax.annotation.PostConstruct;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class UpgradeServiceImpl implements UpgradeService {

	private Logger logger = Logger.getLogger(UpgradeServiceImpl.class);
	private final String tmpFilePath = "/etc/cannon/upgrade_result.txt";

	@Autowired
	private PylonUpgradeIF pylonUpgradeIF;

	@Override
	public void checkAndUpgrade(UpgradeConfigBean upgradeConfigBean) {
		// The caller returns immediately, and the upgrade command is built after a 10,000 ms (10
		// s) pause. An interrupt during that pause is logged but does not cancel the upgrade.
		new Thread(() -> {
			try {
				Thread.sleep(10000);
			} catch (InterruptedException e) {
				logger.error(e);
			}
			new UpgradeCommand(upgradeConfigBean.getDownloadUrl(),
					upgradeConfigBean.getFileMD5(), upgradeConfigBean.getTaskId(),
					upgradeConfigBean.getDownloadUserName(), upgradeConfigBean.getDownloadPassword());
		}).start();
	}

	/**
	 * Spring calls this once after injection, so pylonUpgradeIF is already set when the thread
	 * uses it.
	 */
	@PostConstruct
	private void collectAndSendUpgradeStatus() {
		new Thread(() -> {
			try {
				List<String> stringList = FileUtil.readLines(tmpFilePath);
				// A file with fewer than two lines is ignored and left on disk.
				if (stringList.size() >= 2) {
					UpgradeResultReq upgradeResultReq = new UpgradeResultReq(stringList);
					// up to 3 attempts, waiting 10, 100 and 1000 seconds after each failure
					for (int i = 1; i < 4; i++) {
						CommonResultRes commonResultRes = pylonUpgradeIF.sendUpgradeStatus(upgradeResultReq);
						if (commonResultRes.isSuccess()) {
							// The result file is deleted only after the portal accepts it, so a
							// result that was never accepted stays on disk.
							new File(tmpFilePath).delete();
							break;
						} else {
							// i runs 1, 2, 3, so the wait grows from 10^1*1000 = 10,000 ms to
							// 10^3*1000 = 1,000,000 ms. The last sleep still happens after the
							// third failure, and the loop then exits without deleting the file.
							Thread.sleep((long) (Math.pow(10, i) * 1000));
						}
					}
				}
			} catch (Exception e) {
				// Any read, send or interrupt error ends the thread after logging and leaves the
				// file in place.
				logger.error("同步盒子升级状态异常!", e);
			}
		}).start();
	}

}
