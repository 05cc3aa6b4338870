/*
 * Two hourly jobs send the box's SNAT CIDRs and its port forwarding rules to the portal through
 * their own services, each only while the global "active" flag is set.
 */
package com.velraFen.cannon.task;

import com.velraFen.cannon.config.GlobalConfigCache;
import com.velraFen.cannon.service.PortForwardingService;
import com.velraFen.cannon.service.SNATService;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.scheduling.annotation.Scheduled;
import org.springframework.stereotype.Component;

@Component
public class CollectAndSendSNATCidrTask {
	private Logger logger = Logger.getLogger(getClass());
	@Autowired
	private SNATService snatService;
	@Autowired
	private PortForwardingService portForwardingService;
	
	@Autowired
	private GlobalConfigCache globalConfigCache;
	
	/**
	 * With fixedDelay the hour is counted from the end of the previous run, so runs of the same
	 * job never overlap.
	 */
	@Scheduled(fixedDelay = 3600000)
	public void schedule() {
		try {
			if ((boolean)globalConfigCache.getConfig("active")) {
				snatService.collectAndSendSNATCidrToPortal();
			}
		} catch (Exception e) {
			logger.error(e);
		}
	}
	
	@Scheduled(fixedDelay = 3600000)	
	public void collectAndSendPortForwardingToPortal() {
		try {
			if ((boolean)globalConfigCache.getConfig("active")) {
				portForwardingService.collectAndSendPortForwardingToPortal();
			}
		} catch (Exception e) {
			logger.error(e);
		}			
	}
}
