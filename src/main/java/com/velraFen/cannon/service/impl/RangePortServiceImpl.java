/*
 * Manages port-range forwarding rules through shell commands and mirrors them to the portal. Add,
 * remove and list each build one command and pass its success flag to Validator with a
 * range-specific error constant, so they report failure only through that path and return no
 * CommonResult. Sync instead converts its command with ConvertService. Collection lists the local
 * ranges, maps each to a request and pushes the list through PylonAdvanceSettingIF. Gson is shared
 * only with the sync command.
 */
package com.velraFen.cannon.service.impl;

import com.google.gson.Gson;
import com.velraFen.cannon.bean.RangePortBean;
import com.velraFen.cannon.exception.BusinessException;
import com.velraFen.cannon.model.CommonResult;
import com.velraFen.cannon.model.CustomerErrorConstants;
import com.velraFen.cannon.model.Validator;
import com.velraFen.cannon.portal.rest.pylon.interfaces.PylonAdvanceSettingIF;
import com.velraFen.cannon.portal.rest.pylon.request.RangePortForwardingReq;
import com.velraFen.cannon.service.ConvertService;
import com.velraFen.cannon.service.RangePortService;
import com.velraFen.cannon.shell.AddRangePortFWCommand;
import com.velraFen.cannon.shell.ListRangePortFWCommand;
import com.velraFen.cannon.shell.RemoveRangePortFWCommand;
import com.velraFen.cannon.shell.SyncRangePortForwardingCommand;
import com.velraFen.cannon.vo.RangePortVo;

import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class RangePortServiceImpl implements RangePortService {

    private Logger logger = Logger.getLogger(getClass());

    @Autowired
    private PylonAdvanceSettingIF pylonAdvanceSettingIF;

    @Autowired
    private ConvertService convertService;

    @Autowired
    private Gson gson;

    @Override
    public void modifyRangePort(RangePortBean rangePortBean) {
        // The argument order here is protocol, start port, end port, internal IP, external IP; the
        // request built in collectAndSendRangePortToPortal uses a different order, so the two
        // calls must not be matched up by position.
        AddRangePortFWCommand addRangePortFWCommand =
                new AddRangePortFWCommand(rangePortBean.getProtocol(),
                        rangePortBean.getStartPort(), rangePortBean.getEndPort(),
                        rangePortBean.getInternalIp(), rangePortBean.getExternalIp());
        Validator.isTrue(addRangePortFWCommand.isSuccess(),
                CustomerErrorConstants.RANGE_NAT_ADD_FAIL,
                BusinessException.class);
    }

    @Override
    public void removeRangePort(String protocol, int startPort, int endPort) {
        // A range is removed by protocol plus its start and end port only, for example tcp with
        // 8000 and 8010; no address is passed.
        RemoveRangePortFWCommand removeRangePortFWCommand = new RemoveRangePortFWCommand(protocol, startPort, endPort);
        Validator.isTrue(removeRangePortFWCommand.isSuccess(),
                CustomerErrorConstants.RANGE_NAT_REMOVE_FAIL,
                BusinessException.class);
    }

    @Override
    public List<RangePortVo> listRangePort() {
        ListRangePortFWCommand listRangePortFWCommand = new ListRangePortFWCommand();
        // The range list is returned only after Validator has seen a successful command under
        // RANGE_NAT_LIST_FAIL.
        Validator.isTrue(listRangePortFWCommand.isSuccess(),
                CustomerErrorConstants.RANGE_NAT_LIST_FAIL,
                BusinessException.class);
        return listRangePortFWCommand.getRangePortVoList();
    }

    @Override
    public CommonResult syncRangePortForwarding(List<RangePortBean> rangePortForwardingList) {
        SyncRangePortForwardingCommand syncRangePortForwardingCommand =
                new SyncRangePortForwardingCommand(rangePortForwardingList, gson);
        return convertService.convertCommandResultToCommonResult(syncRangePortForwardingCommand);
    }

    @Override
    public void collectAndSendRangePortToPortal() {
        ListRangePortFWCommand rangePortFWCommand = new ListRangePortFWCommand();
        // This check is outside the try, so a failed listing is not swallowed the way a portal
        // error is.
        Validator.isTrue(rangePortFWCommand.isSuccess(),
                CustomerErrorConstants.RANGE_NAT_LIST_FAIL,
                BusinessException.class);
        List<RangePortForwardingReq> rangePortForwardingReqList = new ArrayList<>();
        // RangePortForwardingReq takes protocol, start port, internal IP, external IP and then end
        // port, so the end port comes last here, unlike in the add command.
        rangePortFWCommand.getRangePortVoList().forEach(rangePortVo ->
                rangePortForwardingReqList.add(new RangePortForwardingReq(rangePortVo.getProtocol(),
                        rangePortVo.getStartPort(), rangePortVo.getInternalIp(), rangePortVo.getExternalIp(), rangePortVo.getEndPort())));
        // Portal errors are logged and dropped, and the method still returns normally.
        try {
            pylonAdvanceSettingIF.updateRangePort(rangePortForwardingReqList);
        } catch (Exception e) {
            logger.error(e);
        }
    }
}
