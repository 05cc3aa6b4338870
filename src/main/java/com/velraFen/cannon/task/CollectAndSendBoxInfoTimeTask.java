/*
 * Two scheduled jobs push this box's state to the portal through ServiceService while the global
 * "active" flag is set: every minute a GlobalInfoVo read from InfoService, and every five minutes
 * the entry IP. The flag is read on each run, so a change to it takes effect at the next tick.
 */
package com.velraFen.cannon.task;

import com.velraFen.cannon.config.GlobalConfigCache;
import com.velraFen.cannon.service.InfoService;
import com.velraFen.cannon.service.ServiceService;
import com.velraFen.cannon.vo.GlobalInfoVo;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.scheduling.annotation.Scheduled;
import org.springframework.stereotype.Component;

@Component("collectAndSendBoxInfoTimeTask")
public class CollectAndSendBoxInfoTimeTask {
	private Logger logger = Logger.getLogger(CollectAndSendBoxInfoTimeTask.class);
	
	@Autowired
	private ServiceService serviceService;
	@Autowired
	private InfoService infoService;
	@Autowired
	GlobalConfigCache globalConfigCache;
		
	
	/**
	 * 盒子信息同步
	 */	
	@Scheduled(fixedRate = 60000)
	public void collectAndSendBoxInfoToPortal() {
		// Unlike the entry IP job, this flag lookup sits outside the try, so an exception from the
		// lookup or the cast escapes this method instead of being logged here.
		if ((boolean) globalConfigCache.getConfig("active")) {
		    try {
				GlobalInfoVo globalInfoVo = infoService.getGlobalInfo(); 
				serviceService.collectAndSendBoxInfoToPortal(globalInfoVo);
			} catch (Exception e) {
				logger.error(e.getMessage() + "WAN1:同步失败", e);
			}
		}
	}
	
	/**
	 * EntryIp同步
	 */	
	@Scheduled(fixedRate = 300000)
	public void collectAndSendBoxEntryIPToPortal() {
		try {
			if ((boolean) globalConfigCache.getConfig("active")) {
				serviceService.collectAndSendBoxEntryIPToPortal();
			}
		} catch (Exception e) {
			logger.error(e.getMessage() + "EntryIp同步失败", e);
		}
	}
}
