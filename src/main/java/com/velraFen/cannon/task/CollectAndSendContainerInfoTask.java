/*
 * Two cron jobs send Docker container data to the portal while the global "active" flag is set:
 * status at minutes 3, 8, 13 and so on of each hour, and performance at minutes 2, 7, 12 and so
 * on, both at second zero.
 */
package com.velraFen.cannon.task;

import com.velraFen.cannon.config.GlobalConfigCache;
import com.velraFen.cannon.service.DockerContainerService;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.scheduling.annotation.Scheduled;
import org.springframework.stereotype.Component;

@Component
public class CollectAndSendContainerInfoTask {
	private Logger logger = Logger.getLogger(CollectAndSendContainerInfoTask.class);

	@Autowired
	DockerContainerService dockerContainerService;
	@Autowired
	GlobalConfigCache globalConfigCache;

	/**
	 * With "3/5" in the minute field, the status run lands one minute after the performance run.
	 */
	@Scheduled(cron = "0 3/5 * * * ?")
	public void collectAndSendContainerStatusToPortal() {
		try {
			if ((boolean) globalConfigCache.getConfig("active")) {
				dockerContainerService.collectAndSendContainerInfoToPortal();//定时获取容器数据
			}
		} catch (Exception e) {
			logger.error(e);
		}
	}

	@Scheduled(cron = "0 2/5 * * * ?")
	public void collectAndSendContainerPerformanceToPortal() {
		try {
			if ((boolean) globalConfigCache.getConfig("active")) {
				dockerContainerService.collectAndSendContainerPerformanceToPortal();//定时获取性能数据
			}
		} catch (Exception e) {
			logger.error(e);
		}
	}
}
