/*
 * Manages single-port forwarding rules by building shell command objects and checking their
 * outcome. Add, remove and list report failure through Validator.isTrue with a SINGLE_NAT_*
 * constant, while the sync path hands its command to ConvertService and returns a CommonResult
 * instead. The collect method reuses the list command and forwards every listed rule to the portal
 * client, so the portal receives the same rules listSinglePort would return at that moment. No
 * state is kept between calls beyond the injected collaborators.
 */
package com.velraFen.cannon.service.impl;

import com.google.gson.Gson;
import com.velraFen.cannon.bean.SinglePortBean;
import com.velraFen.cannon.exception.BusinessException;
import com.velraFen.cannon.model.CommonResult;
import com.velraFen.cannon.model.CustomerErrorConstants;
import com.velraFen.cannon.model.Validator;
import com.velraFen.cannon.portal.rest.pylon.interfaces.PylonAdvanceSettingIF;
import com.velraFen.cannon.portal.rest.pylon.request.SinglePortForwardingReq;
import com.velraFen.cannon.service.ConvertService;
import com.velraFen.cannon.service.SinglePortService;
import com.velraFen.cannon.shell.AddSinglePortFWCommand;
import com.velraFen.cannon.shell.ListSinglePortFWCommand;
import com.velraFen.cannon.shell.RemoveSinglePortFWCommand;
import com.velraFen.cannon.shell.SyncSinglePortForwardingCommand;
import com.velraFen.cannon.vo.SinglePortVo;

import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class SinglePortServiceImpl implements SinglePortService {

	private Logger logger = Logger.getLogger(getClass());

	@Autowired
	private PylonAdvanceSettingIF pylonAdvanceSettingIF;
	@Autowired
	private ConvertService convertService;
	@Autowired
	private Gson gson;

	@Override
	public void modifySinglePort(SinglePortBean singlePortBean) {
		// 添加端口映射
		AddSinglePortFWCommand addSinglePortFWCommand = new AddSinglePortFWCommand(singlePortBean.getProtocol(),
				singlePortBean.getExternalPort(), singlePortBean.getInternalIp(), singlePortBean.getInternalPort(),
				singlePortBean.getExternalIp());
		// The command is checked right after it is constructed, and no separate run call is made
		// here. The method returns nothing, so this check against SINGLE_NAT_ADD_FAIL is the
		// caller's only failure signal.
		Validator.isTrue(addSinglePortFWCommand.isSuccess(), CustomerErrorConstants.SINGLE_NAT_ADD_FAIL,
				BusinessException.class);
	}

	@Override
	public void removeSinglePort(String protocol, int externalPort) {
		// 删除端口映射
		RemoveSinglePortFWCommand removeSinglePortFWCommand = new RemoveSinglePortFWCommand(protocol, externalPort);
		// Removal is keyed only by protocol and external port; the internal IP and port are not
		// passed.
		Validator.isTrue(removeSinglePortFWCommand.isSuccess(), CustomerErrorConstants.SINGLE_NAT_REMOVE_FAIL,
				BusinessException.class);
	}

	@Override
	public List<SinglePortVo> listSinglePort() {
		// 列出端口映射
		ListSinglePortFWCommand listSinglePortFWCommand = new ListSinglePortFWCommand();
		Validator.isTrue(listSinglePortFWCommand.isSuccess(), CustomerErrorConstants.SINGLE_NAT_LIST_FAIL,
				BusinessException.class);
		// The list is returned only after the success check passes, so a caller never receives a
		// list from a failed command.
		return listSinglePortFWCommand.getSinglePortVoList();
	}

	@Override
	public CommonResult syncSinglePortForwarding(List<SinglePortBean> singlePortForwardingList) {
		// Unlike the other methods, success is not checked here; the command is built with the
		// shared Gson instance, and ConvertService turns its outcome into the returned
		// CommonResult.
		SyncSinglePortForwardingCommand syncSinglePortForwardingCommand = new SyncSinglePortForwardingCommand(
				singlePortForwardingList, gson);
		return convertService
				.convertCommandResultToCommonResult(syncSinglePortForwardingCommand);
	}

	@Override
	public void collectAndSendSinglePortToPortal() {
		ListSinglePortFWCommand singlePortFWCommand = new ListSinglePortFWCommand();
		Validator.isTrue(singlePortFWCommand.isSuccess(), CustomerErrorConstants.SINGLE_NAT_LIST_FAIL,
				BusinessException.class);

		List<SinglePortForwardingReq> singlePortForwardingReqs = new ArrayList<>();
		singlePortFWCommand.getSinglePortVoList().forEach(singlePortVo -> singlePortForwardingReqs
				.add(new SinglePortForwardingReq(singlePortVo.getProtocol(), singlePortVo.getExternalPort(),
						singlePortVo.getInternalIp(), singlePortVo.getInternalPort(), singlePortVo.getExternalIp())));

		try {
			// Portal errors are logged and swallowed so a failed upload does not reach the caller,
			// whereas a failed listing above goes through the validator before anything is sent.
			pylonAdvanceSettingIF.updateSinglePort(singlePortForwardingReqs);
		} catch (Exception e) {
			logger.error(e);
		}

	}
}
