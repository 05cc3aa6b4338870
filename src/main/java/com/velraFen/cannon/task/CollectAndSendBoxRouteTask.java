/*
 * Two hourly jobs forward the box's BGP and OSPF routes to the portal through their own services,
 * each only while the global "active" flag is set. The two schedules are independent, so a failure
 * in one does not skip the other.
 */
package com.velraFen.cannon.task;

import com.velraFen.cannon.config.GlobalConfigCache;
import com.velraFen.cannon.service.BGPService;
import com.velraFen.cannon.service.OSPFService;
import com.velraFen.cannon.service.RouteService;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.scheduling.annotation.Scheduled;
import org.springframework.stereotype.Component;

@Component("collectAndSendBoxRouteTask")
public class CollectAndSendBoxRouteTask {
	private Logger logger = Logger.getLogger(getClass());
	@Autowired
	private RouteService routeService;
	@Autowired
	private BGPService bgpService;

	@Autowired
	private OSPFService ospfService;
	@Autowired
	GlobalConfigCache globalConfigCache;

	/**
	 * 收集转发BGP路由
	 */
	@Scheduled(fixedRate = 3600000)
	public void scheduleBGPRoute() {
		try {
			if ((boolean) globalConfigCache.getConfig("active")) {
				bgpService.collectAndSendBoxBGPRouteToPortal();
			}
		}catch (Exception e) {
			// Log4j's error(Object) records only the exception's toString, so the stack trace is
			// not kept.
			logger.error(e);
		}
		
	}
	
	/**
	 * 收集转发OSPF路由
	 */
	@Scheduled(fixedRate = 3600000)
	public void scheduleOSPFRoute() {
		try {
			if ((boolean) globalConfigCache.getConfig("active")) {
				ospfService.collectAndSendBoxOSPFRouteToPortal();
			}
		}catch (Exception e) {
			logger.error(e);
		}
		
	}
}
