/*
 * Sends a heartbeat to the main Pylon while the global "active" flag is set, and logs any failure.
 */
package com.velraFen.cannon.task;

import com.velraFen.cannon.config.GlobalConfigCache;
import com.velraFen.cannon.service.ServiceService;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.scheduling.annotation.Scheduled;
import org.springframework.stereotype.Component;

@Component("collectAndSendPylonHeartBeatTask")
public class CollectAndSendPylonHeartBeatTask {
	private Logger logger = Logger.getLogger(CollectAndSendPylonHeartBeatTask.class);
	
	@Autowired
	private ServiceService serviceService;
	@Autowired
	private GlobalConfigCache globalConfigCache;
	
	/**
	 * fixedDelay counts the 60 s from the end of the previous beat, so a slow send pushes the next
	 * beat back instead of stacking runs.
	 */
	@Scheduled(fixedDelay = 60000)
	public void schedule() {
		try {
			if((boolean) globalConfigCache.getConfig("active")) {
				serviceService.collectAndSendPylonHeartBeat();
			}
		} catch (Exception e) {
			logger.error(e.getMessage() + "主Pylon无法连接", e);
		}
	}
}
