/*
 * Reads and changes LAN port settings through shell command objects. getLan turns each field map
 * from GetLANCommand into a LANVo, and modifyLan passes a LANBean's fields to SetLANCommand. Both
 * run Validator.isTrue on the command's success flag with a LAN error constant and
 * BusinessException.
 */
package com.velraFen.cannon.service.impl;

import com.velraFen.cannon.bean.LANBean;
import com.velraFen.cannon.exception.BusinessException;
import com.velraFen.cannon.model.CommonResult;
import com.velraFen.cannon.model.CustomerErrorConstants;
import com.velraFen.cannon.model.Validator;
import com.velraFen.cannon.service.ConvertService;
import com.velraFen.cannon.service.LANService;
import com.velraFen.cannon.shell.GetLANCommand;
import com.velraFen.cannon.shell.SetLANCommand;
import com.velraFen.cannon.vo.LANVo;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class LANServiceImpl implements LANService {

    private Logger logger = Logger.getLogger(LANServiceImpl.class);

    @Autowired
    private ConvertService convertService;

    @Override
    public List<LANVo> getLan() {
        GetLANCommand getLanCmd = new GetLANCommand();
        Validator.isTrue(getLanCmd.isSuccess(), CustomerErrorConstants.LAN_NOT_EXIST, BusinessException.class);
        List<LANVo> lanVoList = new LinkedList<>();
        GetLANCommand getLANCommand = new GetLANCommand();
        for (Map<String, String> lanFieldMap : getLANCommand.getLanList()) {
            // nativeVlan is parsed only when its key is present, so "10" becomes 10 and a missing
            // key gives null. A present but non-numeric value throws NumberFormatException.
            lanVoList.add(
                new LANVo(lanFieldMap.get("ifName"), lanFieldMap.get("ifMode"), lanFieldMap.get("vlanList")
                    , lanFieldMap.containsKey("nativeVlan") ? Integer.valueOf(lanFieldMap.get("nativeVlan")) : null));
        }
        return lanVoList;
    }

    @Override
    public CommonResult modifyLan(LANBean lanBean) {
        // A null nativeVlan is passed on as null rather than as a string.
        SetLANCommand setLanCmd = new SetLANCommand(lanBean.getIfName(), lanBean.getIfMode(), lanBean.getVlanList(),
            lanBean.getNativeVlan() != null ? lanBean.getNativeVlan().toString() : null);
        // The CommonResult is built from the command before the success check, so the check only
        // decides whether it is returned.
        CommonResult commonResult = convertService.convertCommandResultToCommonResult(setLanCmd);
        Validator.isTrue(setLanCmd.isSuccess(), CustomerErrorConstants.LAN_MODIFY_FAIL, BusinessException.class);
        return commonResult;
    }
}
