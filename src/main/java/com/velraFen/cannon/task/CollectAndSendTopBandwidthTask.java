/*
 * Sends top bandwidth data to the portal through TopBandwidthService while the global "active"
 * flag is set; a failure is logged and the schedule goes on.
 */
package com.velraFen.cannon.task;

import com.velraFen.cannon.config.GlobalConfigCache;
import com.velraFen.cannon.service.TopBandwidthService;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.scheduling.annotation.Scheduled;
import org.springframework.stereotype.Component;

@Component
public class CollectAndSendTopBandwidthTask {
	private Logger logger = Logger.getLogger(CollectAndSendTopBandwidthTask.class);
	
	@Autowired
	private TopBandwidthService topBandwidthService;
	@Autowired
	GlobalConfigCache globalConfigCache;
	
	/**
	 * Each run starts five minutes after the previous one ends, so a slow collection stretches the
	 * interval.
	 */
	@Scheduled(fixedDelay = 300000) 
	public void schedule() {
		try {
			if ((boolean) globalConfigCache.getConfig("active")) {
				topBandwidthService.collectAndSendTopBandwidthToPortal();			
			}			
		} catch (Exception e) {
			logger.error(e);
		}
	}
}
