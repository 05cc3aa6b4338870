/*
 * Bridges single-port forwarding requests to shell commands and reports the local rules to the
 * portal. Each operation builds one command object from bean fields. Add, remove and sync hand
 * that command to ConvertService to get a CommonResult, while the two listing methods pass the
 * command's success flag to Validator before reading its list. The injected Gson goes only into
 * the sync command, and PylonAdvanceSettingIF is used only to push the collected rules upstream.
 * No state is kept between calls; each method creates its own command.
 */
package com.velraFen.cannon.service.impl;

import com.google.gson.Gson;
import com.velraFen.cannon.bean.PortForwardingBean;
import com.velraFen.cannon.exception.BusinessException;
import com.velraFen.cannon.model.CommonResult;
import com.velraFen.cannon.model.CustomerErrorConstants;
import com.velraFen.cannon.model.Validator;
import com.velraFen.cannon.portal.rest.pylon.interfaces.PylonAdvanceSettingIF;
import com.velraFen.cannon.portal.rest.pylon.request.PortForwardingReq;
import com.velraFen.cannon.service.ConvertService;
import com.velraFen.cannon.service.PortForwardingService;
import com.velraFen.cannon.shell.AddPortForwardingCommand;
import com.velraFen.cannon.shell.ListPortForwardingCommand;
import com.velraFen.cannon.shell.RemovePortForwardingCommand;
import com.velraFen.cannon.shell.SyncPortForwardingCommand;
import com.velraFen.cannon.vo.PortForwardingVo;

import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class PortForwardingServiceImpl implements PortForwardingService {
    private Logger logger = Logger.getLogger(getClass());

    @Autowired
    private PylonAdvanceSettingIF pylonAdvanceSettingIF;

    @Autowired
    private ConvertService convertService;

    @Autowired
    private Gson gson;

    @Override
    public CommonResult modifyPortForwarding(PortForwardingBean portForwardingBean) {
        // No separate run call is made: the freshly built command goes straight to ConvertService,
        // which derives the CommonResult from it. The fields are passed as protocol, external IP,
        // external port, internal IP, internal port.
        AddPortForwardingCommand addPortForwardingCommand =
                new AddPortForwardingCommand(portForwardingBean.getProtocol(),
                        portForwardingBean.getExternalIp(),
                        portForwardingBean.getExternalPort(),
                        portForwardingBean.getInternalIp(),
                        portForwardingBean.getInternalPort());
        return convertService.convertCommandResultToCommonResult(addPortForwardingCommand);
    }

    @Override
    public CommonResult removePortForwarding(PortForwardingBean portForwardingBean) {
        // A rule is picked for removal by protocol, external IP and external port alone; the
        // bean's internal IP and internal port are not passed.
        RemovePortForwardingCommand removePortForwardingCommand =
                new RemovePortForwardingCommand(portForwardingBean.getProtocol(),
                        portForwardingBean.getExternalIp(),
                        portForwardingBean.getExternalPort());
        return convertService.convertCommandResultToCommonResult(removePortForwardingCommand);
    }

    @Override
    public List<PortForwardingVo> listPortForwarding() {
        ListPortForwardingCommand listPortForwardingCommand = new ListPortForwardingCommand();
        // The list is read only after Validator is given the success flag with
        // SINGLE_NAT_LIST_FAIL and BusinessException, so a failed listing takes that error path
        // instead of returning whatever list the command holds.
        Validator.isTrue(listPortForwardingCommand.isSuccess(),
                CustomerErrorConstants.SINGLE_NAT_LIST_FAIL,
                BusinessException.class);
        return listPortForwardingCommand.getPortForwardingList();
    }

    @Override
    public CommonResult syncPortForwarding(List<PortForwardingBean> portForwardingBeanList) {
        // The whole bean list and the shared Gson go into one command, so a sync is a single
        // command call and not one add per bean.
        SyncPortForwardingCommand syncPortForwardingCommand = new SyncPortForwardingCommand(portForwardingBeanList, gson);
        return convertService.convertCommandResultToCommonResult(syncPortForwardingCommand);
    }

    @Override
    public void collectAndSendPortForwardingToPortal() {
        ListPortForwardingCommand listPortForwardingCommand = new ListPortForwardingCommand();
        // This check sits outside the try below, so a listing failure reaches the caller, while
        // only failures of the portal push are swallowed.
        Validator.isTrue(listPortForwardingCommand.isSuccess(),
                CustomerErrorConstants.SINGLE_NAT_LIST_FAIL,
                BusinessException.class);
        List<PortForwardingReq> portForwardingReqList = new ArrayList<>();
        // Each local rule becomes one request with the same five fields in the same order; two
        // rules give two requests, and an empty listing gives an empty list that is still sent.
        listPortForwardingCommand.getPortForwardingList().forEach(portForwardingVo ->
                portForwardingReqList.add(new PortForwardingReq(portForwardingVo.getProtocol(),
                        portForwardingVo.getExternalIp(), portForwardingVo.getExternalPort(),
                        portForwardingVo.getInternalIp(), portForwardingVo.getInternalPort())));
        // A push failure is only logged; the method returns normally and the caller gets no sign
        // that the portal was not updated.
        try {
            pylonAdvanceSettingIF.updatePortForwarding(portForwardingReqList);
        } catch (Exception e) {
            logger.error(e);
        }
    }
}
