/*
 * Bridges link requests and periodic status reporting to shell commands and the portal. Each
 * request method copies fields from its bean into a network command and lets convertService turn
 * that command's outcome into a CommonResult; the command is consulted right after it is
 * constructed, with no separate run call here. collectAndSendLinkStatusToPortal reads every link's
 * status from one command and keeps either all links or only those with a disconnected state. It
 * pushes them to the portal in batches of nine, reporting the box entry IP through serviceService
 * once before the first batch goes out.
 */
package com.velraFen.cannon.service.impl;

import com.velraFen.cannon.bean.LinkBgpBean;
import com.velraFen.cannon.bean.LinkConnectBean;
import com.velraFen.cannon.bean.LinkDisconnectBean;
import com.velraFen.cannon.bean.LinkInitializeBean;
import com.velraFen.cannon.bean.LinkUpdateBean;
import com.velraFen.cannon.model.CommonResult;
import com.velraFen.cannon.portal.rest.pylon.interfaces.PylonLinkIF;
import com.velraFen.cannon.portal.rest.pylon.request.LinkStatusReq;
import com.velraFen.cannon.service.ConvertService;
import com.velraFen.cannon.service.LinkService;
import com.velraFen.cannon.service.ServiceService;
import com.velraFen.cannon.shell.ConnectNetworkCommand;
import com.velraFen.cannon.shell.DisconnectNetworkCommand;
import com.velraFen.cannon.shell.GetNetworkStatusCommand;
import com.velraFen.cannon.shell.InitializeNetworkCommand;
import com.velraFen.cannon.shell.NetworkBgpCommand;
import com.velraFen.cannon.shell.UpdateNetworkCommand;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 连接服务类
 *
 */
@Service
public class LinkServiceImpl implements LinkService {
    private Logger logger = Logger.getLogger(getClass());

    @Autowired
    private ConvertService convertService;

    @Autowired
    private ServiceService serviceService;

    /**
     * Portal client that receives the batched LinkStatusReq lists built in
     * collectAndSendLinkStatusToPortal.
     */
    @Autowired
    private PylonLinkIF pylonLinkIF;

    /**
     * 收集上报线路状态
     *
     * @param isFull true：全量上报所有线路、false：仅上报异常线路
     * @throws InterruptedException
     * @throws InstantiationException
     * @throws IllegalAccessException
     */
    @Override
    public void collectAndSendLinkStatusToPortal(final boolean isFull) throws InterruptedException, InstantiationException, IllegalAccessException {
        // If the status command failed, nothing is reported at all, not even the entry IP.
        GetNetworkStatusCommand getNetworkStatusCommand = new GetNetworkStatusCommand();
        if (!getNetworkStatusCommand.isSuccess()) {
            return;
        }

        // Makes sure the entry IP goes to the portal once per run, ahead of the first link batch.
        boolean entryReport = false;//入口上报标识

        List<LinkStatusReq> linkStatusReqList = new LinkedList<>();
        // index is one more than the number of entries waiting in the list, so index reaching 10
        // means nine are queued; it only moves when an entry is added.
        int index = 1;
        for (Map<String, String> statusMap : getNetworkStatusCommand.getNetworkList()) {
            if (isFull//全量上报
                    || (statusMap.get("status").equals("disconnected")//链接断开
                    || statusMap.get("internetStatus").equals("disconnected")//互联网断开
                    || statusMap.get("sdnStatus").equals("disconnected"))) {//骨干网断开
                // id goes through Long.valueOf and latency and lossRate through Integer.valueOf,
                // so a non-numeric value throws NumberFormatException and ends the run, leaving
                // later batches unsent.
                linkStatusReqList.add(new LinkStatusReq(
                        Long.valueOf(statusMap.get("id")),
                        statusMap.get("status"),
                        Integer.valueOf(statusMap.get("latency")),
                        Integer.valueOf(statusMap.get("lossRate")),
                        statusMap.get("internetStatus"),
                        statusMap.get("sdnStatus"),
                        statusMap.get("internetOpenvpnIp"),
                        statusMap.get("wanName")
                ));
                index++;
            }
            // Example with 20 qualifying links: a batch is sent after the 9th and after the 18th,
            // and the last 2 are sent after the loop. Resetting index to 1 keeps later
            // non-matching entries from triggering another send.
            if (index % 10 == 0) {
                if (!entryReport) {//首次上报时，同时上报入口IP
                    serviceService.collectAndSendBoxEntryIPToPortal();
                    entryReport = true;
                }
                pylonLinkIF.updateLinksStatus(linkStatusReqList);//每满9条上报一次门户
                linkStatusReqList.clear();
                index = 1;
            }
        }
        // Sends the remainder; when fewer than nine links qualified, this is the only send and it
        // also carries the entry IP report. With no qualifying links nothing is sent.
        if (!linkStatusReqList.isEmpty()) {
            if (!entryReport) {//首次上报时，同时上报入口IP
                serviceService.collectAndSendBoxEntryIPToPortal();
            }
            pylonLinkIF.updateLinksStatus(linkStatusReqList);
        }
    }

    /**
     * SPN链接VPN通道
     *
     * @param linkConnectBean 前端请求数据
     * @return 执行结果
     */
    @Override
    public CommonResult connectLink(LinkConnectBean linkConnectBean) {
        // Only the id and the two VPN addresses are passed on; the returned result reflects only
        // what convertService reads from the command.
        ConnectNetworkCommand connectNetworkCommand = new ConnectNetworkCommand(
                linkConnectBean.getId(),
                linkConnectBean.getLocalVpnIp(),
                linkConnectBean.getRemoteVpnIp()
        );
        return convertService.convertCommandResultToCommonResult(connectNetworkCommand);
    }

    /**
     * SPN断开VPN通道
     *
     * @param linkDisconnectBean 前端请求数据
     * @return 执行结果
     */
    @Override
    public CommonResult disconnectLink(LinkDisconnectBean linkDisconnectBean) {
        DisconnectNetworkCommand disconnectNetworkCommand = new DisconnectNetworkCommand(
                linkDisconnectBean.getId()
        );
        return convertService.convertCommandResultToCommonResult(disconnectNetworkCommand);
    }

    /**
     * 初始化连接
     *
     * @param linkInitializeBean 前端请求数据
     * @return 执行结果
     */
    @Override
    public CommonResult initializeLink(LinkInitializeBean linkInitializeBean) {
        // The local role is passed together with both the internet and the SDN endpoint address
        // pairs, in this order.
        InitializeNetworkCommand initializeNetworkCommand = new InitializeNetworkCommand(
                linkInitializeBean.getId(),
                linkInitializeBean.getLocalRole(),
                linkInitializeBean.getInternetLocalConnectionIp(),
                linkInitializeBean.getInternetRemoteConnectionIp(),
                linkInitializeBean.getSdnLocalConnectionIp(),
                linkInitializeBean.getSdnRemoteConnectionIp()
        );
        return convertService.convertCommandResultToCommonResult(initializeNetworkCommand);
    }

    /**
     * 更新连接
     *
     * @param linkUpdateBean 前端请求数据
     * @return 执行结果
     */
    @Override
    public CommonResult updateLink(LinkUpdateBean linkUpdateBean) {
        UpdateNetworkCommand updateNetworkCommand = new UpdateNetworkCommand(
                linkUpdateBean.getId(),
                linkUpdateBean.getLocalEntryIp(),
                linkUpdateBean.getRemoteEntryIp(),
                linkUpdateBean.getRemoteServerIp(),
                linkUpdateBean.getConnectionProtocol()
        );
        return convertService.convertCommandResultToCommonResult(updateNetworkCommand);
    }

    /**
     * Link Bgp
     *
     * @param linkBgpBean 前端请求
     * @return 执行结果
     */
    @Override
    public CommonResult linkBgp(LinkBgpBean linkBgpBean) {
        // The BGP remote AS and the two priorities are passed through untouched; no range check
        // happens here.
        NetworkBgpCommand networkBgpCommand = new NetworkBgpCommand(
                linkBgpBean.getId(),
                linkBgpBean.getBgpRemoteAs(),
                linkBgpBean.getConnectionPriority(),
                linkBgpBean.getNetworkPriority()
        );
        return convertService.convertCommandResultToCommonResult(networkBgpCommand);
    }
}
