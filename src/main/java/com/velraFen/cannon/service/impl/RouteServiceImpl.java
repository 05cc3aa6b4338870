/*
 * Turns static route requests into shell commands keyed by destination IP, netmask and next hop.
 * Add, remove and sync each build one command and turn it into a CommonResult through
 * ConvertService. Listing passes the command's success flag to Validator before returning its
 * route list. Nothing here is pushed to the portal.
 */
package com.velraFen.cannon.service.impl;

import com.google.gson.Gson;
import com.velraFen.cannon.bean.RouteBean;
import com.velraFen.cannon.exception.BusinessException;
import com.velraFen.cannon.model.CommonResult;
import com.velraFen.cannon.model.CustomerErrorConstants;
import com.velraFen.cannon.model.Validator;
import com.velraFen.cannon.service.ConvertService;
import com.velraFen.cannon.service.RouteService;
import com.velraFen.cannon.shell.AddRouteCommand;
import com.velraFen.cannon.shell.ListRouteCommand;
import com.velraFen.cannon.shell.RemoveRouteCommand;
import com.velraFen.cannon.shell.SyncRouteCommand;
import com.velraFen.cannon.vo.RouteVo;

import java.util.List;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class RouteServiceImpl implements RouteService {
    private Logger logger = Logger.getLogger(getClass());

    @Autowired
    private ConvertService convertService;

    @Autowired
    private Gson gson;

    @Override
    public CommonResult modifyRoute(RouteBean routeBean) {
        // Add and remove take the same three values, so a route added with a given ip, netmask and
        // next hop is removed by passing that same triple.
        AddRouteCommand addRouteCommand = new AddRouteCommand(routeBean.getIp(), routeBean.getNetmask(), routeBean.getNextHop());
        return convertService.convertCommandResultToCommonResult(addRouteCommand);
    }

    @Override
    public CommonResult removeRoute(String ip, String netmask, String nextHop) {
        RemoveRouteCommand removeRouteCommand = new RemoveRouteCommand(ip, netmask, nextHop);
        return convertService.convertCommandResultToCommonResult(removeRouteCommand);
    }

    @Override
    public List<RouteVo> listRoute() {
        ListRouteCommand routeCommand = new ListRouteCommand();
        // The route list is returned only after Validator has seen a successful command under
        // ROUTE_LIST_FAIL.
        Validator.isTrue(routeCommand.isSuccess(), CustomerErrorConstants.ROUTE_LIST_FAIL, BusinessException.class);
        return routeCommand.getRouteVoList();
    }

    @Override
    public CommonResult syncRoute(List<RouteBean> routeList) {
        // The full list and the shared Gson go to a single sync command.
        SyncRouteCommand syncRouteCommand = new SyncRouteCommand(routeList, gson);
        return convertService.convertCommandResultToCommonResult(syncRouteCommand);
    }
}
