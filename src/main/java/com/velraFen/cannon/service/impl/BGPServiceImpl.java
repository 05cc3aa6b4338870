/*
 * Translates BGP configuration requests into shell commands and converts each one to a
 * CommonResult through ConvertService. Removals pass only identifying names, while creations pass
 * the full set of fields. CIDR sync joins the list into one pipe-separated string for a single
 * command. Route reporting lists the live BGP routes and sends them to the portal. loadBGPRoute
 * then turns the portal reply, or its absence, into success or failure.
 */
package com.velraFen.cannon.service.impl;

import com.velraFen.cannon.bean.BoxBGPBean;
import com.velraFen.cannon.bean.BoxBGPGroupBean;
import com.velraFen.cannon.bean.BoxBGPNeighborBean;
import com.velraFen.cannon.bean.BoxBGPRouteMapBean;
import com.velraFen.cannon.exception.BusinessException;
import com.velraFen.cannon.model.CommonResult;
import com.velraFen.cannon.model.CustomerErrorConstants;
import com.velraFen.cannon.model.Validator;
import com.velraFen.cannon.portal.rest.pylon.interfaces.PylonAdvanceSettingIF;
import com.velraFen.cannon.portal.rest.pylon.request.BGPRouteReq;
import com.velraFen.cannon.portal.rest.pylon.response.CommonResultRes;
import com.velraFen.cannon.service.BGPService;
import com.velraFen.cannon.service.ConvertService;
import com.velraFen.cannon.shell.AddBGPGroupCommand;
import com.velraFen.cannon.shell.AddBGPNeighborCommand;
import com.velraFen.cannon.shell.ListBGPRouteCommand;
import com.velraFen.cannon.shell.RemoveBGPGroupCommand;
import com.velraFen.cannon.shell.RemoveBGPNeighborCommand;
import com.velraFen.cannon.shell.RemoveBGPRouteMapCommand;
import com.velraFen.cannon.shell.SetBGPCommand;
import com.velraFen.cannon.shell.SetBGPRouteMapCommand;
import com.velraFen.cannon.shell.SyncBGPCidrCommand;

import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class BGPServiceImpl implements BGPService {

	@Autowired
	private ConvertService convertService;

	/**
	 * Portal client used only by the route report.
	 */
	@Autowired
	private PylonAdvanceSettingIF pylonAdvanceSettingIF;

	private Logger logger = Logger.getLogger(this.getClass());

	@Override
	public CommonResult updateBGP(BoxBGPBean boxBGPBean) {
		// Only the local AS and router ID are read from the bean.
		SetBGPCommand setBGPCommand = new SetBGPCommand(boxBGPBean.getLocalAs(), boxBGPBean.getRouterId());
		return convertService.convertCommandResultToCommonResult(setBGPCommand);
	}

	@Override
	public CommonResult createBGPGroup(BoxBGPGroupBean boxBGPGroupBean) {
		AddBGPGroupCommand addBGPGroupCommand = new AddBGPGroupCommand(boxBGPGroupBean.getGroupName(),
				boxBGPGroupBean.getRemoteAs(), boxBGPGroupBean.getKey());
		return convertService.convertCommandResultToCommonResult(addBGPGroupCommand);
	}

	@Override
	public CommonResult removeBGPGroup(BoxBGPGroupBean boxBGPGroupBean) {
		// Removal keys the group by name alone, so the group name is what ties create and remove
		// together.
		RemoveBGPGroupCommand removeBGPGroupCommand = new RemoveBGPGroupCommand(boxBGPGroupBean.getGroupName());
		return convertService.convertCommandResultToCommonResult(removeBGPGroupCommand);
	}

	@Override
	public CommonResult createBGPRouteMap(BoxBGPRouteMapBean boxBGPRouteMapBean) {
		// Create and modify build the identical SetBGPRouteMapCommand, so setting a route map by
		// name serves both cases.
		SetBGPRouteMapCommand setBGPRouteMapCommand = new SetBGPRouteMapCommand(boxBGPRouteMapBean.getName(),
				boxBGPRouteMapBean.getAction(), boxBGPRouteMapBean.getActionValue());
		return convertService.convertCommandResultToCommonResult(setBGPRouteMapCommand);
	}

	@Override
	public CommonResult modifyBGPRouteMap(BoxBGPRouteMapBean boxBGPRouteMapBean) {
		// Mirrors createBGPRouteMap exactly, so a change to one should be matched in the other.
		SetBGPRouteMapCommand setBGPRouteMapCommand = new SetBGPRouteMapCommand(boxBGPRouteMapBean.getName(),
				boxBGPRouteMapBean.getAction(), boxBGPRouteMapBean.getActionValue());
		return convertService.convertCommandResultToCommonResult(setBGPRouteMapCommand);
	}

	@Override
	public CommonResult removeBGPRouteMap(BoxBGPRouteMapBean boxBGPRouteMapBean) {
		RemoveBGPRouteMapCommand removeBGPRouteMapCommand = new RemoveBGPRouteMapCommand(boxBGPRouteMapBean.getName());
		return convertService.convertCommandResultToCommonResult(removeBGPRouteMapCommand);
	}

	@Override
	public CommonResult createBGPNeighbor(BoxBGPNeighborBean boxBGPNeighborBean) {
		// The neighbor links to its group and its route map only through their names.
		AddBGPNeighborCommand addBGPNeighborCommand = new AddBGPNeighborCommand(boxBGPNeighborBean.getBoxBgpGroupName(),
				boxBGPNeighborBean.getNeighborIp(), boxBGPNeighborBean.getRouteMapName());
		return convertService.convertCommandResultToCommonResult(addBGPNeighborCommand);
	}

	@Override
	public CommonResult removeBGPNeighbor(BoxBGPNeighborBean boxBGPNeighborBean) {
		// Removal needs only the group name and neighbor IP; the route map name is not passed.
		RemoveBGPNeighborCommand removeBGPNeighborCommand = new RemoveBGPNeighborCommand(
				boxBGPNeighborBean.getBoxBgpGroupName(), boxBGPNeighborBean.getNeighborIp());
		return convertService.convertCommandResultToCommonResult(removeBGPNeighborCommand);
	}

	@Override
	public CommonResult syncBGPCidr(List<String> bgpCidrList) {
		StringBuffer cidrs = new StringBuffer();
		for (int i = 0; i < bgpCidrList.size(); i++) {
			cidrs.append(bgpCidrList.get(i));
			// The separator is skipped at the last index: with two items, i=0 appends '|' and i=1
			// does not, so there is no trailing pipe.
			if (i < bgpCidrList.size() - 1) {
				cidrs.append("|");
			}
		}
		SyncBGPCidrCommand syncBGPCidrCommand = new SyncBGPCidrCommand(cidrs.toString());
		return convertService.convertCommandResultToCommonResult(syncBGPCidrCommand);
	}

	@Override
	public CommonResult loadBGPRoute() {
		// A null reply (the portal call threw) and a reply whose success flag is false map to the
		// same failure message.
		CommonResultRes commonResultRes = collectAndSendBoxBGPRouteToPortal();
		if (commonResultRes != null && commonResultRes.isSuccess()) {
			return CommonResult.success();
		} else {
			return CommonResult.fail("BGP Route上报失败!");
		}
	}

	@Override
	public CommonResultRes collectAndSendBoxBGPRouteToPortal() {
		ListBGPRouteCommand bgpRouteCommand = new ListBGPRouteCommand();
		// Only the portal call below is caught, so anything Validator throws for a failed listing
		// also passes out of loadBGPRoute uncaught.
		Validator.isTrue(bgpRouteCommand.isSuccess(), CustomerErrorConstants.BGP_ROUTE_LIST_FAIL,
				BusinessException.class);
		List<BGPRouteReq> bgpRouteReqs = new ArrayList<BGPRouteReq>();
		bgpRouteCommand.getBgpRouteList().forEach(bgpRouteVo -> bgpRouteReqs
				.add(new BGPRouteReq(bgpRouteVo.getIp(), bgpRouteVo.getNetmask(), bgpRouteVo.getNextHop())));
		try {
			// Any exception from the portal is logged and swallowed, which leaves null as the
			// return value.
			return pylonAdvanceSettingIF.updateBGPRoute(bgpRouteReqs);
		} catch (Exception e) {
			logger.error(e);
		}
		// Null means the portal call failed, and callers must treat it as failure, as loadBGPRoute
		// does.
		return null;
	}

}
