/*
 * Turns box service requests into shell command objects and converts each outcome into a
 * CommonResult through ConvertService. The requests cover speed limits, entry addresses, remote
 * maintenance, the OpenVPN server and the guest Wi-Fi container. Only modifyEntry checks its input
 * before building a command. Only guestWifiInit returns data on success: a JSON string holding the
 * container id read from its command.
 */
package com.velraFen.cannon.service.impl;

import com.google.gson.Gson;
import com.velraFen.cannon.bean.BoxGuestWifiBean;
import com.velraFen.cannon.bean.BusinessModifyBean;
import com.velraFen.cannon.bean.EntryBean;
import com.velraFen.cannon.bean.EntryConfigBean;
import com.velraFen.cannon.bean.OpenVPNServerBean;
import com.velraFen.cannon.bean.RemoteMaintenanceBean;
import com.velraFen.cannon.enums.ErrorInfo;
import com.velraFen.cannon.model.CommonResult;
import com.velraFen.cannon.service.BoxServiceService;
import com.velraFen.cannon.service.ConvertService;
import com.velraFen.cannon.shell.GuestWifiDestroyCommand;
import com.velraFen.cannon.shell.GuestWifiInitCommand;
import com.velraFen.cannon.shell.SetEntryCommand;
import com.velraFen.cannon.shell.SetLimitCommand;
import com.velraFen.cannon.shell.SetOpenvpnServerCommand;
import com.velraFen.cannon.shell.SetRemoteMaintenanceCommand;
import com.velraFen.cannon.vo.BoxDockerContainerVo;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class BoxServiceServiceImpl implements BoxServiceService{

    @Autowired private ConvertService convertService;

    @Autowired
    private Gson gson;

    @Override
    public CommonResult modifyBusiness(BusinessModifyBean businessModifyBean) {
        // Speed up and speed down reach the command in that order.
        SetLimitCommand setLimitCommand = new SetLimitCommand(businessModifyBean.getSpeedUp(),businessModifyBean.getSpeedDown());
        return this.convertService.convertCommandResultToCommonResult(setLimitCommand);
    }

    @Override
    public CommonResult modifyEntry(EntryConfigBean entryConfigBean) {
        // Both branches assign this, so a non-null result is always returned.
        CommonResult commonResult = null;
        EntryBean masterEntry = entryConfigBean.getMasterEntry();
        EntryBean backupEntry = entryConfigBean.getBackupEntry();
        EntryBean mobileEntry = entryConfigBean.getMobileEntry();
        // All three entries are required. If any is missing, no command is built and a failure
        // comes back with ENTRY_INFO_ERROR's name as info and its code as data, the same shape
        // ConvertService gives a failed command.
        if (masterEntry == null || backupEntry == null ||
                mobileEntry == null) {
            commonResult = CommonResult.fail(ErrorInfo.ENTRY_INFO_ERROR.getName());
            commonResult.setData(ErrorInfo.ENTRY_INFO_ERROR.getCode());
        } else {
            // Nine positional arguments: entry ip, operators and protocol for the master entry,
            // then the same three for the backup entry, then for the mobile entry.
            SetEntryCommand setEntryCommand = new SetEntryCommand(masterEntry.getEntryIp(),masterEntry.getOperators(),
                    masterEntry.getProtocol(),backupEntry.getEntryIp(),backupEntry.getOperators(),backupEntry.getProtocol(),
                    mobileEntry.getEntryIp(),mobileEntry.getOperators(),mobileEntry.getProtocol());
            commonResult = this.convertService.convertCommandResultToCommonResult(setEntryCommand);
        }
        return commonResult;
    }

    @Override
    public CommonResult modifyRemoteMaintenance(RemoteMaintenanceBean remoteMaintenanceBean) {
        // Passes the remote-support flag, server ip and server port unchanged.
        SetRemoteMaintenanceCommand setRemoteMaintenanceCommand = new SetRemoteMaintenanceCommand(remoteMaintenanceBean.getSupportRemote(),
                remoteMaintenanceBean.getServerIp(),remoteMaintenanceBean.getServerPort());
        return this.convertService.convertCommandResultToCommonResult(setRemoteMaintenanceCommand);
    }

    @Override
    public CommonResult modifyOpenvpnServer(OpenVPNServerBean openVPNServerBean) {
        SetOpenvpnServerCommand setOpenvpnServerCommand = new SetOpenvpnServerCommand(openVPNServerBean.getTcpIp(),openVPNServerBean.getTcpNetmask(),
                openVPNServerBean.getUdpIp(),openVPNServerBean.getUdpNetmask());
        return this.convertService.convertCommandResultToCommonResult(setOpenvpnServerCommand);
    }

    @Override
    public CommonResult guestWifiInit(BoxGuestWifiBean guestWifiBean) {
        GuestWifiInitCommand guestWifiInitCommand = new GuestWifiInitCommand(guestWifiBean.getAuthServer());
        // The container id is wrapped in BoxDockerContainerVo and serialised to JSON before
        // conversion, whether or not the command succeeded. The converter keeps that string only
        // on success; on failure the data becomes the error code.
        return this.convertService.convertCommandResultToCommonResult(guestWifiInitCommand,
                this.gson.toJson(new BoxDockerContainerVo(guestWifiInitCommand.getContainerId())));
    }

    @Override
    public CommonResult guestWifiDestroy(BoxGuestWifiBean guestWifiBean) {
        // The container is addressed by the id carried in the bean, the same kind of id that
        // guestWifiInit returns in its JSON data.
        GuestWifiDestroyCommand guestWifiDestroyCommand = new GuestWifiDestroyCommand(guestWifiBean.getContainerId());

        return this.convertService.convertCommandResultToCommonResult(guestWifiDestroyCommand);
    }
}
