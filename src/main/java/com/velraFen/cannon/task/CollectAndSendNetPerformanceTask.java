/*
 * At minutes 1, 6, 11 and so on of each hour, sends network performance to the portal while the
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

@Component("collectAndSendNetPerformanceTask")
public class CollectAndSendNetPerformanceTask {
	private Logger logger = Logger.getLogger(CollectAndSendNetPerformanceTask.class);
	
	@Autowired
	private PerformanceService performanceService;
	@Autowired
	GlobalConfigCache globalConfigCache;
	
	@Scheduled(cron = "0 1/5 * * * ?")
	public void schedule() {
		try {
			if ((boolean) globalConfigCache.getConfig("active")) {
				// Milliseconds since the epoch, read once before collection begins, so a slow
				// collection does not shift the recorded sample time.
				long currentSamplingTime = new Date().getTime(); 
				performanceService.collectAndSendNetPerformanceToPortal(currentSamplingTime);			
			}			
		} catch (Exception e) {
			logger.error(e);
		}
	}
}
