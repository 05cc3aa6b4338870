/*
 * Each method builds a log or NAT-status query command from a single filter argument, serializes
 * the command's result list to JSON with the injected Gson, and passes both to ConvertService to
 * produce a CommonResult. The JSON is built before conversion whether or not the command
 * succeeded, so it reflects whatever list the command holds at that point.
 */
package com.velraFen.cannon.service.impl;

import com.google.gson.Gson;
import com.velraFen.cannon.model.CommonResult;
import com.velraFen.cannon.service.ConvertService;
import com.velraFen.cannon.service.SysLogService;
import com.velraFen.cannon.shell.ListDhcpLogCommand;
import com.velraFen.cannon.shell.ListNatStatusCommand;
import com.velraFen.cannon.shell.ListNetworkInterfaceLogCommand;
import com.velraFen.cannon.shell.ListPppoeLogCommand;

import java.util.Date;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class SysLogServiceImpl implements SysLogService {

	private Logger logger = Logger.getLogger(getClass());

	@Autowired
	private ConvertService convertService;
	@Autowired
	private Gson gson;

	@Override
	public CommonResult listPppoeLog(Date startTime) {
		// The start time is the only filter passed; the PPPoE log list is read from the same
		// command object after construction.
		ListPppoeLogCommand listPppoeLogCommand = new ListPppoeLogCommand(startTime);
		return convertService.convertCommandResultToCommonResult(listPppoeLogCommand,
				gson.toJson(listPppoeLogCommand.getPppoeLogVoList()));
	}

	@Override
	public CommonResult listDhcpLog(String logLine) {
		// DHCP logs are filtered by a string argument rather than by a start time, unlike the
		// PPPoE and interface log queries.
		ListDhcpLogCommand listDhcpLogCommand = new ListDhcpLogCommand(logLine);
		return convertService.convertCommandResultToCommonResult(listDhcpLogCommand,
				gson.toJson(listDhcpLogCommand.getDhcpLogVoList()));
	}

	@Override
	public CommonResult listNetworkInterfaceLog(Date startTime) {
		ListNetworkInterfaceLogCommand listNetworkInterfaceLogCommand = new ListNetworkInterfaceLogCommand(
				startTime);
		return convertService.convertCommandResultToCommonResult(
				listNetworkInterfaceLogCommand,
				gson.toJson(listNetworkInterfaceLogCommand.getNetworkInterfaceLogVoList()));
	}

	@Override
	public CommonResult listNATStatus(String originalSrcIP) {
		// NAT status is queried by the original source IP and then follows the same
		// serialize-then-convert path as the log queries.
		ListNatStatusCommand listNatStatusCommand = new ListNatStatusCommand(originalSrcIP);
		return convertService.convertCommandResultToCommonResult(listNatStatusCommand,
				gson.toJson(listNatStatusCommand.getNatStatusVoList()));
	}
}
