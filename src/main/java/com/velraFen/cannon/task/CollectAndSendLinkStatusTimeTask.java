package com.velraFen.cannon.task;

import com.velraFen.cannon.config.GlobalConfigCache;
import com.velraFen.cannon.service.LinkService;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.scheduling.annotation.Scheduled;
import org.springframework.stereotype.Component;

/**
 * Sends link status every 15 seconds, with a flag set true on every 20th send.
 */
@Component("collectAndSendLinkStatusTimeTask")
public class CollectAndSendLinkStatusTimeTask {
	private Logger logger = Logger.getLogger(CollectAndSendLinkStatusTimeTask.class);
	
	@Autowired
	private LinkService linkService;
	@Autowired
	private GlobalConfigCache globalConfigCache;
	
	/**
	 * Runs with count 1 to 19 send false, then count 20 sends true and resets to 1, so true goes
	 * out about every 300 seconds.
	 */
	private volatile int count = 1;
	
	@Scheduled(fixedRate = 15000)
	public void schedule() {
		if ((boolean) globalConfigCache.getConfig("active")) {
			// Each tick starts its own thread, so a slow send never holds up the scheduler. The
			// sends take turns, so a slow one does not overlap the next on the count.
			new Thread(() -> {
				try {
					synchronized (this) {
						if (count >= 20) {
							linkService.collectAndSendLinkStatusToPortal(true);
							count = 1;
						} else {
							linkService.collectAndSendLinkStatusToPortal(false);
							count++;
						}
					}
				} catch (Exception e) {
					logger.error(e.getMessage() + "，互联状态同步失败", e);
				}
			}).start();
		}
	}
}
