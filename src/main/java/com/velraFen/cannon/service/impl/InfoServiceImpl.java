/*
 * Assembles the device's global information by running GetGlobalInfoCommand once and copying its
 * serial number, versions, WAN count, mobile support and model into a GlobalInfoVo. The active
 * flag comes from GlobalConfigCache instead. Validator.isTrue is checked with
 * INFO_GLOBAL_NOT_EXIST before any field is copied.
 */
package com.velraFen.cannon.service.impl;

import com.velraFen.cannon.config.GlobalConfigCache;
import com.velraFen.cannon.exception.BusinessException;
import com.velraFen.cannon.model.CustomerErrorConstants;
import com.velraFen.cannon.model.Validator;
import com.velraFen.cannon.service.InfoService;
import com.velraFen.cannon.shell.GetGlobalInfoCommand;
import com.velraFen.cannon.vo.GlobalInfoVo;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class InfoServiceImpl implements InfoService {

    @Autowired
    GlobalConfigCache globalConfigCache;

    @Override
    public GlobalInfoVo getGlobalInfo() {
        GetGlobalInfoCommand getGlobalInfoCmd = new GetGlobalInfoCommand();
        Validator.isTrue(getGlobalInfoCmd.isSuccess(), CustomerErrorConstants.INFO_GLOBAL_NOT_EXIST
            , BusinessException.class);
        GlobalInfoVo globalInfoVo = new GlobalInfoVo();
        globalInfoVo.setSerialNumber(getGlobalInfoCmd.getSerialNumber());
        globalInfoVo.setSoftwareVersion(getGlobalInfoCmd.getSoftwareVersion());
        globalInfoVo.setHardwareVersion(getGlobalInfoCmd.getHardwareVersion());
        globalInfoVo.setWanCount(getGlobalInfoCmd.getWanCount());
        // The cached "active" value is cast to Boolean: a null entry stays null, and a value of
        // another type throws ClassCastException.
        globalInfoVo.setActive((Boolean)globalConfigCache.getConfig("active"));
        globalInfoVo.setSupportMobile(getGlobalInfoCmd.isSupportMobile());
        globalInfoVo.setModel(getGlobalInfoCmd.getModel());
        return globalInfoVo;
    }
}
