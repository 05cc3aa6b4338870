/*
 * Refreshes the Pylon token through PylonOauthIF on a repeating schedule.
 */
package com.velraFen.cannon.task;

import com.velraFen.cannon.portal.rest.pylon.interfaces.PylonOauthIF;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.scheduling.annotation.Scheduled;
import org.springframework.stereotype.Component;

@Component
public class TokenTask {
	private final Logger logger = Logger.getLogger(getClass());
	@Autowired
	PylonOauthIF pylonOauthIF;
	
	@Scheduled(fixedDelay = 300000)
	public void reloadPortalToken() {
		try {
			// The 30 s wait inside the run adds to the 300 s fixedDelay, so refreshes come about
			// every 330 s; an interrupt during the wait lands in the catch and skips that refresh.
			Thread.sleep(30000);
			pylonOauthIF.refreshToken();
		} catch (Exception e) {
			logger.error("Pylon Token Reload Error", e);
		}
	}
}
