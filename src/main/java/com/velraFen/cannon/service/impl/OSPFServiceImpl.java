/*
 * Applies OSPF settings by building shell commands from request beans and turning each command's
 * outcome into a CommonResult through convertService. It also reports the box's OSPF routes to the
 * portal. loadOSPFRoute delegates to collectAndSendBoxOSPFRouteToPortal, which lists routes with a
 * shell command, maps each one to an OSPFRouteReq of ip, netmask and next hop, and sends the full
 * list in one call. The configuration methods keep no state between calls; each one stands alone.
 */
package com.velraFen.cannon.service.impl;

import com.velraFen.cannon.bean.OSPFAreaBean;
import com.velraFen.cannon.bean.OSPFBean;
import com.velraFen.cannon.bean.OSPFPrefixListBean;
import com.velraFen.cannon.bean.OSPFRouteMapBean;
import com.velraFen.cannon.exception.BusinessException;
import com.velraFen.cannon.model.CommonResult;
import com.velraFen.cannon.model.CustomerErrorConstants;
import com.velraFen.cannon.model.Validator;
import com.velraFen.cannon.portal.rest.pylon.interfaces.PylonAdvanceSettingIF;
import com.velraFen.cannon.portal.rest.pylon.request.OSPFRouteReq;
import com.velraFen.cannon.portal.rest.pylon.response.CommonResultRes;
import com.velraFen.cannon.service.ConvertService;
import com.velraFen.cannon.service.OSPFService;
import com.velraFen.cannon.shell.AddOSPFNetworkCommand;
import com.velraFen.cannon.shell.AddOSPFPrefixListCommand;
import com.velraFen.cannon.shell.AddOSPFRouteMapCommand;
import com.velraFen.cannon.shell.ListOSPFRouteCommand;
import com.velraFen.cannon.shell.RemoveOSPFNetworkCommand;
import com.velraFen.cannon.shell.RemoveOSPFPrefixListCommand;
import com.velraFen.cannon.shell.RemoveOSPFRouteMapCommand;
import com.velraFen.cannon.shell.SetOSPFCommand;

import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class OSPFServiceImpl implements OSPFService {

    @Autowired
    private ConvertService convertService;

    @Autowired
    private PylonAdvanceSettingIF pylonAdvanceSettingIF;
    
    /**
     * Used only for errors from the portal call in collectAndSendBoxOSPFRouteToPortal.
     */
    private Logger logger = Logger.getLogger(getClass());

    /**
     * 配置OSPF
     */
    @Override
    public CommonResult updateOSPF(OSPFBean ospfBean) {
        // The router id and both redistribution switches are sent together, so each call restates
        // all three.
        SetOSPFCommand setOSPFCommand = new SetOSPFCommand(
                ospfBean.getRouterId(),
                ospfBean.getRedistributeBgp(),
                ospfBean.getRedistributeStatic()
        );
        return convertService.convertCommandResultToCommonResult(setOSPFCommand);
    }

    /**
     * 添加 OSPF Area
     */
    @Override
    public CommonResult createOSPFArea(OSPFAreaBean ospfAreaBean) {
        // An area entry is given by its CIDR and area pair; removeOSPFArea passes the same pair.
        AddOSPFNetworkCommand addOSPFNetworkCommand = new AddOSPFNetworkCommand(
                ospfAreaBean.getCidr(),
                ospfAreaBean.getArea()
        );
        return convertService.convertCommandResultToCommonResult(addOSPFNetworkCommand);
    }

    /**
     * 删除 OSPF Area
     */
    @Override
    public CommonResult removeOSPFArea(OSPFAreaBean ospfAreaBean) {
        RemoveOSPFNetworkCommand removeOSPFNetworkCommand = new RemoveOSPFNetworkCommand(
                ospfAreaBean.getCidr(),
                ospfAreaBean.getArea()
        );
        return convertService.convertCommandResultToCommonResult(removeOSPFNetworkCommand);
    }

    /**
     * 新增OSPF Prefix List
     */
    @Override
    public CommonResult createOSPFPrefixList(OSPFPrefixListBean ospfPrefixListBean) {
        // Name, sequence, action and CIDR together describe one prefix-list entry.
        AddOSPFPrefixListCommand addOSPFPrefixListCommand = new AddOSPFPrefixListCommand(
                ospfPrefixListBean.getName(),
                ospfPrefixListBean.getSeq(),
                ospfPrefixListBean.getAction(),
                ospfPrefixListBean.getCidr()
        );
        return convertService.convertCommandResultToCommonResult(addOSPFPrefixListCommand);
    }

    /**
     * 删除OSPF Prefix List
     */
    @Override
    public CommonResult removeOSPFPrefixList(OSPFPrefixListBean ospfPrefixListBean) {
        // Removal passes the same four fields as creation, not the name alone.
        RemoveOSPFPrefixListCommand removeOSPFPrefixListCommand = new RemoveOSPFPrefixListCommand(
                ospfPrefixListBean.getName(),
                ospfPrefixListBean.getSeq(),
                ospfPrefixListBean.getAction(),
                ospfPrefixListBean.getCidr()
        );
        return convertService.convertCommandResultToCommonResult(removeOSPFPrefixListCommand);
    }

    /**
     * 创建OSPF Route Map
     */
    @Override
    public CommonResult createOSPFRouteMap(OSPFRouteMapBean ospfRouteMapBean) {
        AddOSPFRouteMapCommand addOSPFRouteMapCommand = new AddOSPFRouteMapCommand(
                ospfRouteMapBean.getName(),
                ospfRouteMapBean.getSeq(),
                ospfRouteMapBean.getPrefixListName(),
                ospfRouteMapBean.getAction(),
                ospfRouteMapBean.getActionValue()
        );
        return convertService.convertCommandResultToCommonResult(addOSPFRouteMapCommand);
    }

    /**
     * 移除OSPF Route Map
     */
    @Override
    public CommonResult removeOSPFRouteMap(OSPFRouteMapBean ospfRouteMapBean) {
        // As with prefix-list removal, the route map entry is described by all five fields used to
        // create it.
        RemoveOSPFRouteMapCommand removeOSPFRouteMapCommand = new RemoveOSPFRouteMapCommand(
                ospfRouteMapBean.getName(),
                ospfRouteMapBean.getSeq(),
                ospfRouteMapBean.getPrefixListName(),
                ospfRouteMapBean.getAction(),
                ospfRouteMapBean.getActionValue()
        );
        return convertService.convertCommandResultToCommonResult(removeOSPFRouteMapCommand);
    }

    @Override
    public CommonResult loadOSPFRoute() {
        // A null response means the portal call threw. Both a null and an unsuccessful response
        // become the same fail message. A route-listing failure is not caught here.
        CommonResultRes commonResultRes = collectAndSendBoxOSPFRouteToPortal();
        if (commonResultRes != null && commonResultRes.isSuccess()) {
            return CommonResult.success();
        }
        return CommonResult.fail("OSPF Route上报失败!");
    }

    /**
     * 收集上报OSPF路由信息
     */
    @Override
    public CommonResultRes collectAndSendBoxOSPFRouteToPortal() {
        ListOSPFRouteCommand ospfRouteCommand = new ListOSPFRouteCommand();
        // A failed listing goes through Validator with BusinessException and OSPF_ROUTE_LIST_FAIL
        // instead of the null return used for portal errors.
        Validator.isTrue(ospfRouteCommand.isSuccess(), CustomerErrorConstants.OSPF_ROUTE_LIST_FAIL, BusinessException.class);

        // An empty route list is still sent, so the portal receives an empty update rather than no
        // call.
        List<OSPFRouteReq> ospfRouteReqs = new ArrayList<>();
        ospfRouteCommand.getOspfRouteList().forEach(ospfRouteVo ->
                ospfRouteReqs.add(new OSPFRouteReq(ospfRouteVo.getIp(), ospfRouteVo.getNetmask(), ospfRouteVo.getNextHop()))
        );
        // Any exception from the portal call is logged and turned into null, which callers have to
        // check; loadOSPFRoute does.
        try {
            return pylonAdvanceSettingIF.updateOSPFRoute(ospfRouteReqs);
        } catch (Exception e) {
            logger.error(e);
            return null;
        }
    }

}
