/*
 * At minutes 2, 7, 12 and so on of each hour, sends system performance to the portal while the
 * global "active" flag is set, stamped with the run's start time.
 */
package com.velraFen.cannon.task;

import com.velraFen.cannon.config.GlobalConfigCache;
import com.velraFen.cannon.service.PerformanceService;

import java.util.Date;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.scheduling.annotation.Scheduled;
import org.springframework.stereotype.Component;

@Component("collectAndSendSysPerformanceTask")
public class CollectAndSendSysPerformanceTask {
	private Logger logger = Logger.getLogger(CollectAndSendSysPerformanceTask.class);
	
	@Autowired
	private PerformanceService performanceService;
	@Autowired
	GlobalConfigCache globalConfigCache;
	
	/**
	 * These are the same minutes as the container performance job, so both jobs fire together.
	 */
	@Scheduled(cron = "0 2/5 * * * ?")
	public void schedule() {
		try {
			if ((boolean) globalConfigCache.getConfig("active")) {
				// Read before collection, in milliseconds since the epoch.
				long currentSamplingTime = new Date().getTime(); 
				performanceService.collectAndSendSysPerformanceToPortal(currentSamplingTime);			
			}			
		} catch (Exception e) {
			logger.error(e);
		}
	}
}
