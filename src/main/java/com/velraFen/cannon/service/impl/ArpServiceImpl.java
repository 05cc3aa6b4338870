/*
 * Reads the ARP table through a shell command and checks it with Validator against ARP_GET_FAIL.
 * It copies each entry's IP, MAC and interface into a request list and sends that list to the
 * portal. The command object is returned as the CommandResult in both outcomes, so portal errors
 * never reach the caller.
 */
package com.velraFen.cannon.service.impl;

import com.velraFen.cannon.exception.BusinessException;
import com.velraFen.cannon.model.CustomerErrorConstants;
import com.velraFen.cannon.model.Validator;
import com.velraFen.cannon.portal.rest.pylon.interfaces.PylonAdvanceSettingIF;
import com.velraFen.cannon.portal.rest.pylon.request.BoxArpReq;
import com.velraFen.cannon.service.ArpService;
import com.velraFen.cannon.shell.GetArpCommand;
import com.velraFen.cannon.util.CommandResult;

import java.util.LinkedList;
import java.util.List;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class ArpServiceImpl implements ArpService {

	private Logger logger = Logger.getLogger(this.getClass());

	@Autowired
	private PylonAdvanceSettingIF pylonAdvanceSettingIF;

	@Override
	public CommandResult collectAndSendArpToPortal() {
		GetArpCommand getArpCommand = new GetArpCommand();
		Validator.isTrue(getArpCommand.isSuccess(), CustomerErrorConstants.ARP_GET_FAIL, BusinessException.class);
		List<BoxArpReq> boxArpReqList = new LinkedList<BoxArpReq>();
		getArpCommand.getArpList().forEach(arpVo -> boxArpReqList
				.add(new BoxArpReq(arpVo.getIp(), arpVo.getMac(), arpVo.getNetworkInterface())));
		try {
			// A failed upload is only logged, so the returned result reflects the local ARP read,
			// not the portal delivery.
			pylonAdvanceSettingIF.updateArp(boxArpReqList);
		} catch (Exception e) {
			logger.error(e);
		}
		return getArpCommand;
	}

}
